/*
 * Keeps one static progress dialog: showing a new one closes the previous, and closing can be
 * called from any thread.
 */
package com.zallero.findmee.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One progress dialog at a time; closing may be asked from any thread.
 */
public class ProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog2(Context context, String msg) {
        showProgressDialog2(context, msg, true);
    }

    public static void showProgressDialog2(Context context, String msg, boolean cancelable) {
        // Closing first keeps the old dialog from staying on screen with no reference left to it.
        closeDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void closeProgressDialog() {
        // Dialog dismissal must happen on the main thread, so calls from other threads are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            closeDialog();
        } else {
            new Handler(Looper.getMainLooper()).post(ProgressDialogUtils::closeDialog);
        }
    }

    private static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        // The reference is cleared even when the dialog was not showing, so it is dropped in any
        // case.
        dialog = null;
    }
}
