/*
 * Shows the activity_honors_recommend layout under the base activity's title bar, titled 我的勋章;
 * Companion.start opens it with an explicit Intent from whatever Context the caller holds.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * Tells the signed-in user how to get medals.
 */
public class HonorsRecommendActivity extends MichatBaseActivity {

    /**
     * One shared Companion instance, so callers write
     * HonorsRecommendActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, HonorsRecommendActivity.class));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honors_recommend;
    }

    @Override
    protected String getBarTitle() {
        return "我的勋章";
    }
}
