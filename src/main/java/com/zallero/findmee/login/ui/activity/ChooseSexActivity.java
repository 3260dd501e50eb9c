/*
 * The two sex buttons act as a toggle pair that stores "1" or "2" in sex, and confirm requires a
 * choice before LoginService.setSex is sent. On success the value the server returned, not the
 * local choice, goes into UserSession, which is saved and reloaded so AppConstants.SELF_SEX
 * updates. Then home opens and this screen finishes. On failure the error message is shown as a
 * toast and the user can confirm again.
 */
package com.zallero.findmee.login.ui.activity;

import android.view.View;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.login.service.LoginService;
import com.zallero.findmee.utils.ToastUtil;

/**
 * A new account picks its sex once; the choice is stored on the account and in the session, then
 * home opens.
 */
public class ChooseSexActivity extends MichatBaseActivity implements View.OnClickListener {
    private String sex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_sex;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.choose_man).setOnClickListener(this);
        findViewById(R.id.choose_girl).setOnClickListener(this);
        findViewById(R.id.choose_sex_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is neither sex button is the confirm button.
        if (v.getId() == R.id.choose_man || v.getId() == R.id.choose_girl) {
            sex = v.getId() == R.id.choose_man ? "1" : "2";
            // Both buttons are set from sex, so only the chosen one appears selected.
            findViewById(R.id.choose_man).setSelected("1".equals(sex));
            findViewById(R.id.choose_girl).setSelected("2".equals(sex));
        } else if (sex == null) {
            ToastUtil.showShortToastCenter(this, getString(R.string.register_sex_empty));
        } else {
            new LoginService().setSex(sex, new ReqCallback<String>() {
                @Override
                public void onSuccess(String saved) {
                    UserSession.setUserSex(saved);
                    UserSession.saveSession();
                    // Reloading after the save republishes SELF_ID and SELF_SEX from what was just
                    // written.
                    UserSession.initSession();
                    HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                    finish();
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    ToastUtil.showShortToastCenter(ChooseSexActivity.this, errmsg);
                }
            });
        }
    }
}
