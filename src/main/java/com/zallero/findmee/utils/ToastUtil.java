/*
 * Shows short toasts centred on the screen. The one-argument form uses the context from
 * MiChatApplication. showToast only builds a toast with the given duration.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zallero.findmee.app.MiChatApplication;

/**
 * Short toasts, centred on the screen.
 */
public class ToastUtil {

    public static void showShortToastCenter(String msg) {
        showShortToastCenter(MiChatApplication.getContext(), msg);
    }

    public static void showShortToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the toast without showing it, so the caller must call show() on the result and set
     * any gravity itself.
     */
    public static Toast showToast(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }
}
