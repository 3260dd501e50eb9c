/*
 * Static helpers that answer questions about installed packages and the running application,
 * through PackageManager and the application object. Each PackageManager lookup catches
 * NameNotFoundException and returns false or an empty string instead of throwing.
 */
package com.zallero.findmee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zallero.findmee.app.MiChatApplication;

public class AppUtil {

    /**
     * Flags 0 asks for no extra package details; only existence matters, so a found package means
     * true.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Version name of this app itself, or empty if the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The "UMENG_CHANNEL" meta-data of the application, "" when the manifest has none.
     */
    public static String getChannelName() {
        Context context = MiChatApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // GET_META_DATA is needed for metaData to be filled; a null bundle or a missing key
            // falls through to the empty result.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package
        }
        return "";
    }

    /**
     * Class name of the activity started last, "" when none is.
     */
    public static String getTopActivity(Context context) {
        Activity top = MiChatApplication.getContext().TopActivity;
        return top == null ? "" : top.getClass().getName();
    }
}
