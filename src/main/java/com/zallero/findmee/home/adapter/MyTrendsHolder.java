/*
 * Passes the trend list, activity and fragment manager to UserTrendsPhotoViewHolder2 unchanged and
 * adds no behaviour, so the user's own trends show exactly as that class shows them.
 */
package com.zallero.findmee.home.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zallero.findmee.personal.model.TrendsModel;

import java.util.List;

/**
 * Rows of the signed-in user's own trends.
 */
public class MyTrendsHolder extends UserTrendsPhotoViewHolder2 {

    public MyTrendsHolder(List<TrendsModel> data, FragmentActivity activity, FragmentManager fragmentManager) {
        super(data, activity, fragmentManager);
    }
}
