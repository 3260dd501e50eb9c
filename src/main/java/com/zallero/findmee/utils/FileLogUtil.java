package com.zallero.findmee.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Writes message-sending records, one JSON object per line, through WriteLogFileUtil.
 */
public class FileLogUtil {
    private static final FileLogUtil INSTANCE = new FileLogUtil();
    private final Gson gson = new Gson();

    public static FileLogUtil getInstance() {
        return INSTANCE;
    }

    public void log(Map<String, Object> map) {
        WriteLogFileUtil.writeFileToSD("FileLogUtil", gson.toJson(map));
    }
}
