/*
 * A BaseDialog that takes its layout from getLayoutRes and its three texts from the Bundle handed
 * to getInstance. initView copies the "content_title", "left_title" and "right_title" strings into
 * the text views. The listener is optional and set separately, so clicks work without one.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * A title with two buttons. submit_tv shows "left_title" and calls OnLeftClick, cancel_tv shows
 * "right_title" and calls OnRightClick; either then closes the dialog.
 */
public class GeneralDialog extends BaseDialog {
    TextView title_tv;
    TextView submitTv;
    TextView cancelTv;

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void OnLeftClick();

        void OnRightClick();
    }

    public static GeneralDialog getInstance(Bundle args) {
        GeneralDialog dialog = new GeneralDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_general;
    }

    @Override
    public void initView() {
        // The arguments must be set, as getInstance does. A missing key yields a null string,
        // which setText shows as empty text.
        Bundle args = getArguments();
        title_tv.setText(args.getString("content_title"));
        submitTv.setText(args.getString("left_title"));
        cancelTv.setText(args.getString("right_title"));
    }

    /**
     * The listener is notified first and the dialog is dismissed after it. With no listener set,
     * the click still closes the dialog.
     */
    void onSubmitTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnLeftClick();
        }
        dismiss();
    }

    void onCancelTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnRightClick();
        }
        dismiss();
    }
}
