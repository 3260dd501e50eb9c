package com.zallero.findmee.personal;

import android.app.Activity;
import android.content.Intent;

import com.zallero.findmee.personal.model.PhotoModel;
import com.zallero.findmee.personal.ui.activity.AddTrendsActivity;
import com.zallero.findmee.personal.ui.activity.HeadPhoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the personal-area screens.
 */
public class UserIntentManager {

    public static void navToAddTrendsActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, AddTrendsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Opens the preview of a user's photos at position. isSelf tells the preview that the photos
     * are the signed-in user's own.
     */
    public static void navToPhotoPreviewActivity2(Activity activity, String userId, List<PhotoModel> photos, int position,
                                                  boolean isSelf, int type) {
        Intent intent = new Intent(activity, HeadPhoPreviewActivity.class);
        intent.putExtra("userid", userId);
        intent.putParcelableArrayListExtra("photos", new ArrayList<>(photos));
        intent.putExtra("position", position);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
