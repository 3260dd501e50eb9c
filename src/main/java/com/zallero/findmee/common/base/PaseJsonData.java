package com.zallero.findmee.common.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles a web page link that is not http(s): hands it to whatever activity answers its scheme.
 */
public class PaseJsonData {

    public static boolean parseWebViewTag(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
