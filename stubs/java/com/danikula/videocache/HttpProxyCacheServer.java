/*
 * Serves cached videos from a file directory, not through a local HTTP proxy. Each file is named
 * by the URL's last path segment, and the library names its files by a hash of the URL instead.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for AndroidVideoCache's proxy: getProxyUrl() answers the local file of a URL once it is
 * cached under the app's cache dir ("video-cache", named by the URL's last path segment); until
 * then it answers the URL itself and caches it in the background. The least recently used files
 * go when the cache outgrows maxCacheSize.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        cacheDir = new File(builder.context.getCacheDir(), "video-cache");
        maxCacheSize = builder.maxCacheSize;
        cacheDir.mkdirs();
    }

    /**
     * Once a file is cached this returns a bare absolute path, whereas the library returns a file
     * URI. Before that it returns the original URL and starts a download thread, where the library
     * returns a localhost proxy URL.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return file.getAbsolutePath();
        }
        new Thread(() -> cache(url, file)).start();
        return url;
    }

    private File cacheFile(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        return new File(cacheDir, q >= 0 ? name.substring(0, q) : name);
    }

    private synchronized void cache(String url, File file) {
        if (file.exists()) {
            return;
        }
        File temp = new File(file.getPath() + ".download");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            conn.disconnect();
            temp.renameTo(file);
            trim();
        } catch (Exception e) {
            temp.delete();
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxCacheSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    public static final class Builder {
        private final Context context;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
