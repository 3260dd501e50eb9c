/*
 * Tells the device maker by comparing Build.MANUFACTURER with a fixed name, ignoring case.
 */
package com.zallero.findmee.utils.rom;

import android.os.Build;

public class RomUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
