/*
 * Uses the shared fragment container layout but places no fragment in it, so the report dialog is
 * the whole interaction. One AccusationDialog instance is reused for every attempt, which keeps
 * its listener attached on each retry. The userid extra is read when a reason is sent, not when
 * the screen starts.
 */
package com.zallero.findmee.home.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.ui.fragment.AccusationDialog;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;

/**
 * Reports the user in the "userid" extra: shows the reason dialog, sends the reason and closes once
 * the backend has it; a failure shows the dialog again.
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
        dialog.setOnAccusationListener(reason -> UserService.getInstance().accuseUser(getIntent().getStringExtra("userid"), reason,
                new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.showShortToastCenter(msg);
                        // The screen closes only on success; a failed report leaves it open behind
                        // the dialog, which is shown again.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showShortToastCenter(msg);
                        dialog.show(getSupportFragmentManager());
                    }
                }));
        // The first show; any later shows come only from onFail.
        dialog.show(getSupportFragmentManager());
    }
}
