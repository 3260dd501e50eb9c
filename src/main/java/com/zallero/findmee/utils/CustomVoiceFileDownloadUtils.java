/*
 * Downloads the voice file whose URL is in a message's video_path into the cache's custom_voice
 * folder and reports the local path through callback.success. FileDownloader is asked to deliver
 * its callbacks through ThreadManager.runOnUiThread. A failed download also calls success, with an
 * empty path.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.callback.CustomVoiceCallback;
import com.zallero.findmee.new_message_db.MessageBean;

import java.io.File;

/**
 * 下载自定义语音（地址在消息的video_path里），回调本地路径，失败时为空串
 */
public class CustomVoiceFileDownloadUtils {
    private static final CustomVoiceFileDownloadUtils INSTANCE = new CustomVoiceFileDownloadUtils();

    public static CustomVoiceFileDownloadUtils getInstance() {
        return INSTANCE;
    }

    public void downloadFileAndPlay(MessageBean msg, CustomVoiceCallback callback) {
        String url = msg.getVideo_path();
        // Keeps the text after the last slash; for ".../v/ab.mp3?t=1" this is "ab.mp3?t=1", which
        // the next step trims to "ab.mp3".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        File dir = new File(MiChatApplication.getContext().getCacheDir(), "custom_voice");
        // The message id prefix keeps two messages with the same file name apart; message 42 with
        // "ab.mp3" saves as "42_ab.mp3".
        String savePath = new File(dir, msg.getMsg_id() + "_" + name).getPath();
        FileDownloader downloader = new FileDownloader(url, new FileDownloader.DownloaderCallback() {
            @Override
            public void downloadComplete(String path) {
                callback.success(msg, path);
            }

            @Override
            public void downloading(int percent) {
            }

            @Override
            public void downloadFailed(int cause) {
                // Failure arrives as success with "", so callers must check for an empty path.
                callback.success(msg, "");
            }
        }, true);
        downloader.setSavePath(savePath);
        downloader.downFile();
    }
}
