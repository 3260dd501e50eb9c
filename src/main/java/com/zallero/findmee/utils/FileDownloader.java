/*
 * Downloads one URL to a file with HttpURLConnection on a ThreadManager pool, reporting progress,
 * completion or failure through DownloaderCallback. setSavePath must be called before downFile,
 * because download opens new File(savePath). Every callback goes through deliver, which either
 * posts it via ThreadManager.runOnUiThread or runs it on the download thread. A non-200 response
 * or an IOException deletes the partly written file and reports a cause code.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.common.share.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载；失败时删除未下完的文件
 */
public class FileDownloader {
    public static final int FAILED_NETWORK = 1;
    public static final int FAILED_IO = 2;

    private final String url;
    private final DownloaderCallback callback;
    private final boolean callbackOnUiThread;
    private String savePath;

    public FileDownloader(String url, DownloaderCallback callback, boolean callbackOnUiThread) {
        this.url = url;
        this.callback = callback;
        this.callbackOnUiThread = callbackOnUiThread;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void downFile() {
        ThreadManager.getLongPool().execute(this::download);
    }

    private void download() {
        File file = new File(savePath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status but 200 fails as FAILED_NETWORK before the folder or file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fail(file, FAILED_NETWORK);
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Is -1 when the server sends no length; then no progress is reported, only
            // completion.
            long total = conn.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Long arithmetic keeps done * 100 from overflowing; 4096 of 8192 bytes
                        // gives 50. A percent is sent only when it changes, so there are at most
                        // 101 progress calls.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            deliver(() -> callback.downloading(percent));
                        }
                    }
                }
            }
            // Runs after try-with-resources has closed both streams, so the file is fully written
            // when completion is reported.
            deliver(() -> callback.downloadComplete(savePath));
        } catch (java.io.IOException e) {
            // A null connection means the URL could not be parsed or opened, giving FAILED_IO.
            // Once connected, any IOException, including a disk write error, is reported as
            // FAILED_NETWORK.
            fail(file, conn == null ? FAILED_IO : FAILED_NETWORK);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(File file, int cause) {
        // Removes a partial file so that a failed download leaves nothing at savePath.
        file.delete();
        deliver(() -> callback.downloadFailed(cause));
    }

    private void deliver(Runnable r) {
        if (callbackOnUiThread) {
            ThreadManager.runOnUiThread(r);
        } else {
            r.run();
        }
    }

    public interface DownloaderCallback {
        void downloadComplete(String savePath);

        void downloading(int percent);

        void downloadFailed(int cause);
    }
}
