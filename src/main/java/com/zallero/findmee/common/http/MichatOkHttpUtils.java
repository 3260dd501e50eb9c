/*
 * Keeps one process-wide OkHttpClient, created lazily unless initClient installs one first. It
 * hands out a new form-post builder for each request and posts work to the main thread through a
 * main-looper Handler.
 */
package com.zallero.findmee.common.http;

import android.os.Handler;
import android.os.Looper;

import com.zallero.findmee.common.http.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: form posts on one OkHttpClient, answers on the main thread.
 */
public class MichatOkHttpUtils {

    private static volatile OkHttpClient mOkHttpClient;
    private static final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        // Double-checked locking on the volatile field creates a default client only when none has
        // been set.
        if (mOkHttpClient == null) {
            synchronized (MichatOkHttpUtils.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient();
                }
            }
        }
        return mOkHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static void runOnMain(Runnable runnable) {
        mDelivery.post(runnable);
    }
}
