/*
 * Returns the device model name that the platform reports in Build.MODEL.
 */
package com.zallero.findmee.utils;

import android.os.Build;

public class DeviceUtil {

    public static String getModel() {
        return Build.MODEL;
    }
}
