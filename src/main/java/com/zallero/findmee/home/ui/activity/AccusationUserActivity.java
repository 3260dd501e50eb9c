package com.zallero.findmee.home.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.ui.fragment.AccusationDialog;

/**
 * Reports a user: shows the reason dialog and closes once it is done.
 */
public class AccusationUserActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected String getBarTitle() {
        return "举报";
    }

    @Override
    protected void initView() {
        AccusationDialog dialog = new AccusationDialog();
        dialog.setOnAccusationListener(reason -> finish());
        dialog.show(getSupportFragmentManager());
    }
}
