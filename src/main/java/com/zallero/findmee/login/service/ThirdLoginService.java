package com.zallero.findmee.login.service;

import android.os.Handler;
import android.os.Looper;

import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.login.entity.WxOpenInfo;
import com.zallero.findmee.login.entity.WxUserInfo;

/**
 * WeChat OAuth (stand-in: the WeChat servers are out of reach, and no WeChat account is bound to
 * this app), so every exchange answers "not bound" on the main thread.
 */
public class ThirdLoginService {
    public static final int ERRNO_NOT_BOUND = 40029;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getWxAccessToken(String code, ReqCallback<WxOpenInfo> reqCallback) {
        handler.post(() -> reqCallback.onFail(ERRNO_NOT_BOUND, "WeChat account not bound: " + code));
    }

    public void getWxUserinfo(String openid, String accessToken, ReqCallback<WxUserInfo> reqCallback) {
        handler.post(() -> reqCallback.onFail(ERRNO_NOT_BOUND, "WeChat account not bound: " + openid));
    }
}
