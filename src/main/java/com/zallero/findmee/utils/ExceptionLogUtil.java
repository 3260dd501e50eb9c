/*
 * Writes a single stack frame of the current thread to the debug log.
 */
package com.zallero.findmee.utils;

import android.util.Log;

public class ExceptionLogUtil {

    /**
     * Logs which method called it.
     */
    public static void log() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // A stack shorter than four frames logs nothing instead of indexing past the end.
        if (trace.length > 3) {
            Log.d("ExceptionLogUtil", trace[3].toString());
        }
    }
}
