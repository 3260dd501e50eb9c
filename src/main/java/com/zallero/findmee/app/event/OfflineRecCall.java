package com.zallero.findmee.app.event;

/**
 * Start-up flag for offline call records: set once the app has been up for appLunchTime ms.
 */
public class OfflineRecCall {
    public static boolean initFlag = false;
    public static long appLunchTime = 5000L;
}
