package com.zallero.findmee.personal.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.dialog.DialogUtil;

/**
 * Account management: cancelling the account asks for a confirmation (the backend offers no
 * cancellation, so confirming goes no further).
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

    void unRegister() {
        DialogUtil.ShowDefine(this, getResourceString(R.string.setting_unregister_msg), getResourceString(R.string.setting_confirm),
                getResourceString(R.string.setting_cancel), new DialogUtil.CallBack() {
                    @Override
                    public void define() {
                    }

                    @Override
                    public void cancels() {
                    }
                });
    }
}
