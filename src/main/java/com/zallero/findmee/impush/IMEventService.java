/*
 * A service that is both started and bound and does no work of its own. On Android 8 and later it
 * posts a notification and moves to the foreground. onStartCommand asks the system to restart it
 * after it is killed. Binding returns a plain Binder that has no methods.
 */
package com.zallero.findmee.impush;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zallero.findmee.R;

/**
 * Keep-alive service for IM: goes foreground on the "zallero" channel that MiChatApplication creates.
 */
public class IMEventService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android 8 the service stays in the background and shows no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this, "zallero")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // startForeground needs a nonzero notification id.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
