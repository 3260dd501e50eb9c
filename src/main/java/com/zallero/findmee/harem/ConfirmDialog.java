/*
 * Builds a confirmation dialog through getInstance, which stores the title, medal image url and
 * gift name in the fragment arguments. initView fills the bound views from those arguments. The
 * gift name and its separator are hidden together when the name is empty, and the medal loads only
 * when a url is present. onViewClicked hides the dialog on every click, and for the submit view it
 * first passes the title to the listener.
 */
package com.zallero.findmee.harem;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.utils.StringUtil;

/**
 * Asks to confirm a conferment: the title given, its medal and the gift that goes with it.
 * Submit hands the title to the opener; close just closes.
 */
public class ConfirmDialog extends BaseDialog {
    /**
     * Package-private so the generated Butter Knife binding can assign them.
     */
    TextView titleTv;
    ImageView medalIv;
    View view1;
    TextView giftNameTv;

    /**
     * Not kept in arguments; if it is unset when submit is clicked, the dialog just hides.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(String title);
    }

    public static ConfirmDialog getInstance(String title, String medalUrl, String giftName) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("medal", medalUrl);
        bundle.putString("giftName", giftName);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_harem_confirm;
    }

    @Override
    public void initView() {
        titleTv.setText(getArguments().getString("title"));
        String giftName = getArguments().getString("giftName");
        giftNameTv.setText(giftName);
        // Both views share one visibility, so the separator view1 never shows without a gift name;
        // an empty name, for example, sets both to GONE.
        int giftVisibility = StringUtil.isEmpty(giftName) ? View.GONE : View.VISIBLE;
        giftNameTv.setVisibility(giftVisibility);
        view1.setVisibility(giftVisibility);
        String medal = getArguments().getString("medal");
        // Without a url the medal view keeps whatever the layout gives it.
        if (!StringUtil.isEmpty(medal)) {
            GlideInstance.with(this).load(medal).into(medalIv);
        }
    }

    void onViewClicked(View view) {
        // The listener runs before hideDialog, while this dialog is still showing.
        if (view.getId() == R.id.submit_tv && onConfirmListener != null) {
            onConfirmListener.onConfirm(getArguments().getString("title"));
        }
        hideDialog();
    }
}
