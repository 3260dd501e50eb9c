/*
 * Gives single checks for whether an activity or fragment can still take UI work; null counts as
 * unable.
 */
package com.zallero.findmee.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Tells whether a screen can still show things.
 */
public class LifeCycleUtil {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isAttach(Fragment fragment) {
        // A fragment must be added and its activity alive; a detached fragment has a null activity
        // and gives false.
        return fragment != null && fragment.isAdded() && !isFinishing(fragment.getActivity());
    }
}
