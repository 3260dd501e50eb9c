package com.zallero.findmee.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zallero.findmee.R;
import com.zallero.findmee.app.InitEvent;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页: asks the application for its late init, then opens home for a saved session or the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().post(new InitEvent("event_init"));
        UserSession.initSession();
        if (!TextUtils.isEmpty(UserSession.getUserid()) && !TextUtils.isEmpty(UserSession.getUsersig())) {
            HomeIntentManager.navToHomeActivity(this, 0);
        } else {
            HomeIntentManager.navToLoginActivity(this, "", "");
        }
        finish();
    }
}
