/*
 * Puts an OtherPhotoFragment, built from the userid extra, into the shared fragment container.
 */
package com.zallero.findmee.home.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.ui.fragment.OtherPhotoFragment;

/**
 * The photo album of the user in the "userid" extra.
 */
public class BannerActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected String getBarTitle() {
        return "相册";
    }

    @Override
    protected void initView() {
        // replace removes any fragment already in the container before adding this one, so only
        // one album shows at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, OtherPhotoFragment.newInstance(getIntent().getStringExtra("userid")))
                .commit();
    }
}
