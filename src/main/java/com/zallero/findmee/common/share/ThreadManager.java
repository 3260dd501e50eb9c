/*
 * Holds process-wide static executors and a main-looper Handler. A fixed pool of three threads
 * serves short jobs and an unbounded cached pool serves long ones, both using daemon threads.
 * Helpers run work on the main thread now or after a delay.
 */
package com.zallero.findmee.common.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Background pools (short tasks, long tasks) and the main-thread handler.
 */
public class ThreadManager {

    private static final ThreadFactory DAEMON = r -> {
        Thread thread = new Thread(r);
        // Daemon threads do not keep the JVM alive on their own.
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService SHORT_POOL = Executors.newFixedThreadPool(3, DAEMON);
    private static final ExecutorService LONG_POOL = Executors.newCachedThreadPool(DAEMON);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ExecutorService getShortPool() {
        return SHORT_POOL;
    }

    public static ExecutorService getLongPool() {
        return LONG_POOL;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously and finishes before this call
        // returns; on any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
