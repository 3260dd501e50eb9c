/*
 * Full-screen pager over the PhotoModel list from the intent, opened at a chosen index under a
 * "current/total" counter. initView fills the shared photos field and installs an adapter that
 * builds one Glide-loaded ImageView per page. It then jumps to the start page, and the page
 * listener and a direct showPager call keep the counter in step. The tvPager and viewPager fields
 * must be filled in before initView runs.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.widget.ninegrid.preview.HackyViewPager;
import com.zallero.findmee.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a user's photos ("photos"), starting at "position"; the counter shows
 * "current/total".
 */
public class HeadPhoPreviewActivity extends MichatBaseActivity {
    RoundButton tvPager;
    ImageView ivTopback;
    HackyViewPager viewPager;

    private List<PhotoModel> photos;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_head_pho_preview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ArrayList<PhotoModel> list = getIntent().getParcelableArrayListExtra("photos");
        // A missing extra becomes an empty list, so getCount and the counter never read a null
        // field.
        photos = list == null ? new ArrayList<>() : list;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, so an identity check is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(HeadPhoPreviewActivity.this).load(photos.get(position).url).into(imageView);
                // The page must be added to the container here, and destroyItem later removes that
                // same view when the pager drops the page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPager(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position, false);
        // ViewPager clamps an out-of-range index, so the counter reads getCurrentItem rather than
        // the raw extra; position 2 of 5 photos shows "3/5".
        showPager(viewPager.getCurrentItem());
    }

    private void showPager(int position) {
        tvPager.setText((position + 1) + "/" + photos.size());
    }

    void onViewClicked() {
        finish();
    }
}
