/*
 * A shared singleton whose three loaders first ask gone and then build a Glide request for the
 * url, tied to the given context, into the ImageView. glideLoad adds an optional placeholder,
 * glideLoadHead crops the image to a circle, and glideLoadNoDefaultActivity loads it as is.
 */
package com.zallero.findmee.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zallero.findmee.utils.LifeCycleUtil;

/**
 * Loads images with Glide, skipping screens that are already closing.
 */
public class GlideLoadUtil {
    private static final GlideLoadUtil INSTANCE = new GlideLoadUtil();

    public static GlideLoadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Only Activity contexts are checked, against what LifeCycleUtil.isFinishing reports; any
     * other Context, such as the application's, always passes.
     */
    private static boolean gone(Context context) {
        return context instanceof Activity && LifeCycleUtil.isFinishing((Activity) context);
    }

    public void glideLoad(Context context, String url, ImageView iv, int placeholder) {
        if (gone(context)) return;
        RequestBuilder<?> request = Glide.with(context).load(url);
        // 0 means no placeholder; Android never assigns 0 as a resource id.
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(iv);
    }

    public void glideLoadHead(Context context, String url, ImageView iv) {
        if (gone(context)) return;
        Glide.with(context).load(url).circleCrop().into(iv);
    }

    public void glideLoadNoDefaultActivity(Context context, String url, ImageView iv) {
        if (gone(context)) return;
        Glide.with(context).load(url).into(iv);
    }
}
