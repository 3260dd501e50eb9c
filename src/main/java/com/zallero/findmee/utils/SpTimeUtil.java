package com.zallero.findmee.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallero.findmee.app.MiChatApplication;

/**
 * Remembers when a prompt was last shown, so it can wait a whole interval before showing again.
 */
public class SpTimeUtil {
    public static final long PUSH_OPEN_DIALOG_TIME = 24 * 60 * 60 * 1000L;
    private static final SpTimeUtil INSTANCE = new SpTimeUtil();

    public static SpTimeUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MiChatApplication.getContext().getSharedPreferences("sp_time", Context.MODE_PRIVATE);
    }

    public boolean isBeyond(String key, long interval) {
        return System.currentTimeMillis() - sp().getLong(key, 0) > interval;
    }

    public void saveBeyondTime(String key) {
        sp().edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
