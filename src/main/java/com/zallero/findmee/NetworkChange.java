/*
 * Turns each connectivity broadcast into a NetWorkEvent whose openNet is true only when an active
 * network reports connected. The event is stored in MiChatApplication.netWorkEvent and then posted
 * on the default EventBus. getInstance always returns the same receiver instance.
 */
package com.zallero.findmee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.event.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * CONNECTIVITY_ACTION receiver: posts a NetWorkEvent telling whether a network is open now.
 */
public class NetworkChange extends BroadcastReceiver {
    private static final NetworkChange instance = new NetworkChange();

    public static NetworkChange getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager or an active network, info stays null, so openNet becomes
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        NetWorkEvent event = new NetWorkEvent();
        event.setOpenNet(info != null && info.isConnected());
        // The event is stored before the post, so a subscriber that reads
        // MiChatApplication.netWorkEvent during delivery already sees this event.
        MiChatApplication.netWorkEvent = event;
        EventBus.getDefault().post(event);
    }
}
