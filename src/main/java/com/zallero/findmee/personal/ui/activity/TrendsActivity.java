/*
 * Hosts OtherTrendsFragment for the user in the "userid" extra, under a fixed title.
 */
package com.zallero.findmee.personal.ui.activity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.ui.fragment.OtherTrendsFragment;

/**
 * The trends of the user in the "userid" extra.
 */
public class TrendsActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected String getBarTitle() {
        return "动态";
    }

    @Override
    protected void initView() {
        // replace puts the fragment into fragment_container, and a missing extra reaches
        // newInstance as null. commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, OtherTrendsFragment.newInstance(getIntent().getStringExtra("userid")))
                .commit();
    }
}
