/*
 * Shows the app name and the installed version name under a title bar with a back arrow.
 */
package com.zallero.findmee.personal.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.setting_about);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        String version;
        try {
            // Asks the PackageManager for this package's versionName; flags 0 requests no extra
            // package details.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, an empty version is shown.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
    }
}
