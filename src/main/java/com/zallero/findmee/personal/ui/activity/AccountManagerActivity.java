/*
 * Handles account removal behind a confirm/cancel dialog. Nothing is sent to the server unless the
 * user confirms. On success the session is cleared, the login screen opens and this screen closes.
 * On failure the message is shown as a toast and the user stays on this screen.
 */
package com.zallero.findmee.personal.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;

/**
 * Account management: cancelling the account asks for a confirmation, then removes the account,
 * forgets the session and opens the login screen.
 */
public class AccountManagerActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.setting_account_manager);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
    }

    /**
     * Shows the dialog only; UserService.unregister runs later, inside define, after the user
     * confirms.
     */
    void unRegister() {
        DialogUtil.ShowDefine(this, getResourceString(R.string.setting_unregister_msg), getResourceString(R.string.setting_confirm),
                getResourceString(R.string.setting_cancel), new DialogUtil.CallBack() {
                    @Override
                    public void define() {
                        UserService.getInstance().unregister(new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String msg) {
                                // The session is cleared before navigating, so the login screen
                                // starts with no signed-in user.
                                UserSession.clearSession();
                                HomeIntentManager.navToLoginActivity(AccountManagerActivity.this, "", "");
                                // Closes this screen so pressing back cannot return to the
                                // settings of a removed account.
                                finish();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // msg is either the server's content or, for a network or parse
                                // error, the exception text from UserService.
                                ToastUtil.showShortToastCenter(msg);
                            }
                        });
                    }

                    @Override
                    public void cancels() {
                    }
                });
    }
}
