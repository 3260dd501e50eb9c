package com.zallero.findmee.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zallero.findmee.R;
import com.zallero.findmee.app.InitEvent;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.SettingService;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页: asks the application for its late init, forgets a session the backend no longer accepts, fetches the
 * system parameters and popups (SettingService publishes and caches them), then opens home for a saved session or
 * the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().post(new InitEvent("event_init"));
        if (MiChatApplication.loginStatusInvalid) {
            MiChatApplication.loginStatusInvalid = false;
            UserSession.clearSession();
        }
        UserSession.initSession();
        SettingService settingService = new SettingService();
        settingService.getSysParam(true, "", HomeActivity2.STR_LATITUDE, HomeActivity2.STR_LONGITUDE, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        settingService.getAllPopup();
        if (!TextUtils.isEmpty(UserSession.getUserid()) && !TextUtils.isEmpty(UserSession.getUsersig())) {
            HomeIntentManager.navToHomeActivity(this, 0);
        } else {
            HomeIntentManager.navToLoginActivity(this, "", "");
        }
        finish();
    }
}
