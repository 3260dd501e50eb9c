package com.zallero.findmee.utils;

import com.zallero.findmee.app.MiChatApplication;

import java.io.File;

public class FileUtil {
    /**
     * Where played videos are kept, ending in "/": the video cache's directory, so a video the
     * cache already holds plays from there.
     */
    public static String VIDEO_PATH = videoDir();

    private static String videoDir() {
        return new File(MiChatApplication.getContext().getCacheDir(), "video-cache").getAbsolutePath() + "/";
    }

    public static void createCacheDir() {
        VIDEO_PATH = videoDir();
        new File(VIDEO_PATH).mkdirs();
    }

    public static boolean isFileExists(String path) {
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    public static long getFileLen(File file) {
        return file == null || !file.exists() ? 0 : file.length();
    }

    /**
     * The extension without the dot, "" when the name has none.
     */
    public static String getExtensionName(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    public static File getFileByPath(String path) {
        return StringUtil.isEmpty(path) ? null : new File(path);
    }
}
