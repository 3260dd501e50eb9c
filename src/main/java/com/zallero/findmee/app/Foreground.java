/*
 * After every activity start and stop, sets MiChatApplication.isBackground from the shared
 * started-activity count mCount: true when the count is zero, false otherwise. init registers a
 * single instance with the application and returns that same instance on later calls. The other
 * lifecycle callbacks do nothing.
 */
package com.zallero.findmee.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台切换: keeps MiChatApplication.isBackground in step with the application's started-activity count
 * (MiChatApplication.mCount, which its own callbacks, registered earlier, have already updated).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;

    public static Foreground init(Application application) {
        // A later init call skips registration, so each start or stop is handled once.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MiChatApplication.isBackground = MiChatApplication.mCount == 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: the only started activity stops, mCount drops from 1 to 0 and isBackground
        // becomes true; if a second activity was already started, mCount stays at 1 and
        // isBackground stays false.
        MiChatApplication.isBackground = MiChatApplication.mCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
