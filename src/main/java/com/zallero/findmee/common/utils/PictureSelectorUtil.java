/*
 * Starts a system picker or the camera for a chat attachment; each method fires one intent for a
 * result, and the caller's requestCode comes back in onActivityResult to tell which request
 * answered.
 */
package com.zallero.findmee.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 聊天里选图片、拍照、选视频；结果的Uri在onActivityResult的data里
 */
public class PictureSelectorUtil {

    public static void selectPictureForChat(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME type limits the picker to images; ACTION_GET_CONTENT returns a single item.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void TakePictureForChat(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void selectVideoForChat(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
