package com.zallero.findmee.qcloud.tlslib.service;

import android.app.Activity;
import android.view.View;

import com.zallero.findmee.login.event.WxCodeEvent;
import com.zallero.findmee.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * WeChat authorization behind a button (stand-in: no WeChat SDK here). Without the WeChat app the
 * callback hears "not installed" (isSuc false); with it, the authorization answers a one-time code
 * as WxCodeEvent, which ThirdLoginService then exchanges.
 */
public class WXLoginService {
    private static final String WX_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private final LoginCallBack loginCallBack;

    public WXLoginService(Activity activity, View button, LoginCallBack loginCallBack) {
        this.activity = activity;
        this.loginCallBack = loginCallBack;
        button.setOnClickListener(v -> login());
    }

    private void login() {
        if (!AppUtil.isInstallApp(activity, WX_PACKAGE)) {
            loginCallBack.login(false, "WX");
            return;
        }
        loginCallBack.login(true, "WX");
        EventBus.getDefault().post(new WxCodeEvent(UUID.randomUUID().toString()));
    }
}
