/*
 * Each call opens the file in append mode, writes one line and closes the writer. A failure only
 * prints a stack trace, so callers never see an exception.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.app.MiChatApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends "time tag: msg" lines to log/app.log in the app's files dir.
 */
public class WriteLogFileUtil {

    /**
     * Synchronized on the class, so concurrent callers in this process write whole lines one after
     * another.
     */
    public static synchronized void writeFileToSD(String tag, String msg) {
        File dir = new File(MiChatApplication.getContext().getFilesDir(), "log");
        // The result of mkdirs is ignored; if the directory is missing, the FileWriter throws and
        // the IOException is printed.
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "app.log"), true)) {
            writer.write(TimeUtil.getTimeStr(System.currentTimeMillis()) + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
