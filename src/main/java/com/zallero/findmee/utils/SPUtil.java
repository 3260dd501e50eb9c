/*
 * Wraps a private SharedPreferences file opened by name. put chooses the typed setter from the
 * value's runtime class and saves with apply. The static helpers read and write int switches in
 * "system_setting" (default 1) and boolean flags in "first_setting" (default false), which are
 * separate files from "sys_setting".
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallero.findmee.app.MiChatApplication;

/**
 * A named SharedPreferences file.
 */
public class SPUtil {

    public static final String KEY_CURRENTHOST = "current_host";
    public static final String KEY_ISLOCK = "is_lock";
    public static final String NEW_MESSAGE_VOICE = "new_message_voice";
    /** The quiet hours' start and end hour (0-23), system settings. */
    public static final String QUIET_START = "quiet_start";
    public static final String QUIET_END = "quiet_end";

    private final SharedPreferences sp;

    public SPUtil(String name) {
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text, so a Double 1.5 becomes "1.5" and must be read
            // with getString. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so reads right after
        // see the new value.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    /** A system setting switch (1 on, 0 off); on until set. */
    public static int readSystemSettingSP(String key) {
        return new SPUtil("system_setting").getInt(key, 1);
    }

    public static void saveSystemSettingSP(String key, int value) {
        // An int value goes through putInt, matching the getInt in readSystemSettingSP.
        new SPUtil("system_setting").put(key, value);
    }

    /** A flag in the "first run" settings file; false until set. */
    public static boolean readIsFristSP(String key) {
        return new SPUtil("first_setting").getBoolean(key, false);
    }
}
