/*
 * A BaseDialog filled in initView from the Bundle given to getInstance: title, body text
 * ("content_text") and two button labels. Each button handler notifies the optional listener and
 * then dismisses. onClickListener and the handlers are package-private, so GeneralV3Dialog reuses
 * them.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * A title, a text and two buttons: cancel_tv shows "left_title" and calls OnLeftClick, submit_tv
 * shows "right_title" and calls OnRightClick. The close icon only closes.
 */
public class GeneralV2Dialog extends BaseDialog {
    TextView title_tv;
    TextView submitTv;
    TextView cancelTv;
    TextView contentTv;
    View closeView;

    OnClickListener onClickListener;

    public interface OnClickListener {
        void OnLeftClick();

        void OnRightClick();
    }

    public static GeneralV2Dialog getInstance(Bundle args) {
        GeneralV2Dialog dialog = new GeneralV2Dialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_general_v2;
    }

    @Override
    public void initView() {
        // Expects the arguments that getInstance sets. Any missing key shows as empty text.
        Bundle args = getArguments();
        title_tv.setText(args.getString("content_title"));
        contentTv.setText(args.getString("content_text"));
        cancelTv.setText(args.getString("left_title"));
        submitTv.setText(args.getString("right_title"));
    }

    /**
     * Submit reports OnRightClick and cancel reports OnLeftClick, which is the reverse of
     * GeneralDialog's pairing of submit with left.
     */
    void onSubmitTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnRightClick();
        }
        dismiss();
    }

    void onCancelTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnLeftClick();
        }
        dismiss();
    }

    /**
     * Only dismisses, so neither listener callback runs when the dialog is closed this way.
     */
    void onClose() {
        dismiss();
    }
}
