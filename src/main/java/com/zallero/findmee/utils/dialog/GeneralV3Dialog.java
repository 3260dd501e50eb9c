/*
 * Reuses GeneralV2Dialog's arguments, listener and handlers with its own layout. onViewCreated
 * also labels commit_tv with "right_title". onCommit goes through onSubmitTvClicked, so the
 * listener gets OnRightClick and the dialog closes.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallero.findmee.R;

/**
 * GeneralV2Dialog with a single wide commit button, which shows "right_title" and confirms like
 * the right button.
 */
public class GeneralV3Dialog extends GeneralV2Dialog {

    public static GeneralV3Dialog getInstance(Bundle args) {
        GeneralV3Dialog dialog = new GeneralV3Dialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_general_v3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.commit_tv)).setText(getArguments().getString("right_title"));
    }

    void onCommit() {
        onSubmitTvClicked();
    }
}
