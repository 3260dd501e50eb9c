/*
 * Opens the system camera to record a video for a result under request code 910, and the caller's
 * onActivityResult picks it out by that code.
 */
package com.zallero.findmee.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 拍摄视频；结果和选视频一样回到请求码910
 */
public class MediaSelectorUtil {
    public static final int REQUEST_RECORD_VIDEO = 910;

    public static final class Companion {
        public static void selectFromCamara(Activity activity) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD_VIDEO);
        }
    }
}
