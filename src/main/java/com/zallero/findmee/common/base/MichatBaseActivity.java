/*
 * Gives every screen one creation sequence: a pre-create hook, then registration with the
 * application's activity list, then content set with or without a title bar, then view binding,
 * initView and initData. Subclasses supply the layout and may override the hooks. The title bar's
 * left button finishes the screen, and its right button does nothing unless a subclass overrides
 * it.
 */
package com.zallero.findmee.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.framework.titlebar.TitleBar;
import com.mm.framework.titlebar.barHelper.TitleBarCallBack;
import com.zallero.findmee.app.MiChatApplication;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout (under a title bar unless hasTitleBar() says no),
 * binds the views, then runs initView() and initData(). Tracked in the application's activity list
 * from onCreate to onDestroy.
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements TitleBarCallBack {

    protected TitleBar titleBar;

    protected abstract int getLayoutResId();

    protected void beforeCreate(Bundle savedInstanceState) {
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected String getBarTitle() {
        return null;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass can act before the framework sets anything up
        // or any content view exists.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        MiChatApplication.getContext().addActivity(this);
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            titleBar.setTitle(getBarTitle());
            titleBar.setTitleBarCall(this);
            root.addView(titleBar);
            View content = getLayoutInflater().inflate(getLayoutResId(), root, false);
            // A height of 0 with weight 1 makes the content fill whatever space the title bar
            // leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutResId());
        }
        // Binding must follow setContentView so that the views exist to be found.
        ButterKnife.bind(this);
        // initView runs before initData, so data loading can rely on the views already being set
        // up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiChatApplication.getContext().getAllActivity().remove(this);
    }

    protected String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    protected void setImmersive(int color, boolean lightStatusBar) {
        getWindow().setStatusBarColor(color);
        if (lightStatusBar) {
            // This replaces all system UI flags with the light-status-bar flag; passing false
            // leaves the flags as they were.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void left_1_click() {
        finish();
    }

    @Override
    public void right_1_click() {
    }
}
