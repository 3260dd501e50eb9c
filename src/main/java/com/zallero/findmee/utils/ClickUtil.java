package com.zallero.findmee.utils;

public class ClickUtil {
    private static final int MIN_DELAY = 500;
    private static long lastClickTime;

    /**
     * True when the previous call came less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY;
        lastClickTime = now;
        return fast;
    }
}
