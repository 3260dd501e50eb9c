/*
 * Reads three string extras in initView. The two text extras go straight into the title and body
 * views, and permissionType is captured once for the confirm button. Both buttons finish the
 * activity, the confirm one right after launching a settings screen.
 */
package com.zallero.findmee.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.IntentUtil;

/**
 * A permission hint ("hintTitle", "hintContent"). Its button opens the settings page of the
 * permission named by "permissionType": "type=window" the overlay permission, any other the app's
 * permission settings.
 */
public class CommonPermissionDialog extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_permission;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("hintTitle"));
        ((TextView) findViewById(R.id.content_text)).setText(getIntent().getStringExtra("hintContent"));
        String permissionType = getIntent().getStringExtra("permissionType");
        findViewById(R.id.cancel_tv).setOnClickListener(v -> finish());
        findViewById(R.id.submit_tv).setOnClickListener(v -> {
            // This is a substring check, so any value containing "type=window" counts. A null type
            // falls through to the app settings branch.
            if (permissionType != null && permissionType.contains("type=window")) {
                // ACTION_MANAGE_OVERLAY_PERMISSION with a package: URI opens the overlay page for
                // this app itself.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } else {
                IntentUtil.recordingSettingIntent(this);
            }
            // Finishing here means returning from settings lands on the screen behind this hint.
            finish();
        });
    }
}
