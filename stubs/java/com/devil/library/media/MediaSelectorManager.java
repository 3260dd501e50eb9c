package com.devil.library.media;

import com.devil.library.media.common.ImageLoader;

/**
 * Stand-in for DVMediaSelector's manager: holds the image loader the selector screens draw with.
 */
public class MediaSelectorManager {
    private static final MediaSelectorManager INSTANCE = new MediaSelectorManager();
    ImageLoader imageLoader;

    public static MediaSelectorManager getInstance() {
        return INSTANCE;
    }

    public void initImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
