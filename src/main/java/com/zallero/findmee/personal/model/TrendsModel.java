package com.zallero.findmee.personal.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A trend (post) of a user. Rows with pictures use TYPE_PHOTO, the others TYPE_TEXT.
 */
public class TrendsModel implements MultiItemEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PHOTO = 2;

    public String trendid;
    public String userid;
    public String content;
    public String timestr;
    public List<String> pictures;

    @Override
    public int getItemType() {
        return pictures == null || pictures.isEmpty() ? TYPE_TEXT : TYPE_PHOTO;
    }
}
