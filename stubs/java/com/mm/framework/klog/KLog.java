package com.mm.framework.klog;

import android.util.Log;

/**
 * Stand-in for the maker's framework logger (KLog style): android.util.Log with a default tag,
 * silent until init(true).
 */
public class KLog {
    private static final String TAG = "KLog";
    private static boolean showLog;

    public static void init(boolean show) {
        showLog = show;
    }

    public static void d(Object msg) {
        if (showLog) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        if (showLog) Log.d(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        if (showLog) Log.w(TAG, String.valueOf(msg));
    }
}
