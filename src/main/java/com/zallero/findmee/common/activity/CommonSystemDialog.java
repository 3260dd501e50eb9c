/*
 * Activity that shows one string extra as its body text, with a single button that finishes it.
 */
package com.zallero.findmee.common.activity;

import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * A system notice: shows the text under intentKey; its button closes it.
 */
public class CommonSystemDialog extends MichatBaseActivity {
    /**
     * Senders put the text under this key and initView reads the same static value, so both always
     * agree.
     */
    public static String intentKey = "content";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_system;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.content_text)).setText(getIntent().getStringExtra(intentKey));
        findViewById(R.id.submit_tv).setOnClickListener(v -> finish());
    }
}
