/*
 * Static pass-throughs to Glide.with. The overload chosen by the argument's static type decides
 * which lifecycle the loads follow: a Fragment's requests pause when it stops, while a plain
 * non-activity Context gets the application-wide manager.
 */
package com.zallero.findmee.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: a request manager tied to the given host's lifecycle.
 */
public final class GlideInstance {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
