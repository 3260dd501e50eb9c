/*
 * Static helper that starts the service described by intent through the given context.
 */
package com.zallero.findmee.base;

import android.content.Context;
import android.content.Intent;

public class ServiceUtil {

    public static void startService(Intent intent, Context context) {
        context.startService(intent);
    }
}
