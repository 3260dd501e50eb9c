/*
 * Loads the image at url into iv, with the request bound to the fragment's lifecycle.
 */
package com.zallero.findmee.common.utils;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class GlideUtils {

    public static void loadImageView(Fragment fragment, String url, ImageView iv) {
        GlideInstance.with(fragment).load(url).into(iv);
    }
}
