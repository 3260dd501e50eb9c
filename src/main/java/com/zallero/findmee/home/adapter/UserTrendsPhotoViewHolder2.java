/*
 * Binds another user's trends rows through a multi-type adapter. Each TrendsModel's item type
 * picks the text or photo layout registered in the constructor. convert fills the content and time
 * views on every row, and for photo rows it also loads the first entry of pictures into the photo
 * view through GlideLoadUtil with the stored activity.
 */
package com.zallero.findmee.home.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.personal.model.TrendsModel;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.List;

/**
 * Rows of another user's trends: text, time and, for photo trends, the first picture.
 */
public class UserTrendsPhotoViewHolder2 extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder> {
    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;

    public UserTrendsPhotoViewHolder2(List<TrendsModel> data, FragmentActivity activity, FragmentManager fragmentManager) {
        super(data);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // Both layouts need trends_content_tv and trends_time_tv because convert sets them on
        // every row; only the photo layout needs trends_photo_iv.
        addItemType(TrendsModel.TYPE_TEXT, R.layout.item_trends_text);
        addItemType(TrendsModel.TYPE_PHOTO, R.layout.item_trends_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsModel item) {
        helper.setText(R.id.trends_content_tv, item.content);
        helper.setText(R.id.trends_time_tv, item.timestr);
        if (item.getItemType() == TrendsModel.TYPE_PHOTO) {
            ImageView iv = helper.getView(R.id.trends_photo_iv);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(activity, item.pictures.get(0), iv);
        }
    }
}
