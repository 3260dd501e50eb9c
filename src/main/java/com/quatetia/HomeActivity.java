/*
 * Hides the base class's title bar and places MainFragment02, created with an empty argument, into
 * the home container of activity_home.
 */
package com.quatetia;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * 首页：承载 MainFragment02
 */
public class HomeActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // After the activity is recreated, the fragment manager restores the fragment already in
        // the container, so adding it again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.home_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, MainFragment02.newInstance(""))
                    .commit();
        }
    }
}
