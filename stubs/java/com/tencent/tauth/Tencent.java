package com.tencent.tauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ sign-in SDK (QQ Connect): the QQ servers are out of reach and no QQ account is
 * bound to this app, so every login answers "not bound" on the main thread, as ThirdLoginService
 * does for WeChat.
 */
public class Tencent {

    public interface IUiListener {
        /** Signed in; the QQ account's openid. */
        void onComplete(String openid);

        void onError(String msg);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("QQ account not bound"));
    }
}
