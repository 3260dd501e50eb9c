package com.zallero.findmee.utils;

public class StringUtil {

    /**
     * True for null, "" and text that is only whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
