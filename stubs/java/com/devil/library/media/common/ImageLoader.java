package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for DVMediaSelector's image loader hook: shows the image at path in an ImageView.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
