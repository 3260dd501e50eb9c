/*
 * Names the active network type from ConnectivityManager, or "NONE" when there is none.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallero.findmee.app.MiChatApplication;

public class NetworkUtil {

    /**
     * The active network's type name ("WIFI", "MOBILE"...), "NONE" without a connection.
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
