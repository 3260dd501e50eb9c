package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.HomeIntentManager;

/**
 * The harem list page: back closes it, the home link goes to the home screen.
 */
public class MoMoActivity extends MichatBaseActivity {
    RecyclerView mRecyclerView;
    LinearLayout userHeadLl;
    ImageView rightIv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_momo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.to_home_tv:
                HomeIntentManager.navToHomeActivity(this, 0);
                break;
            default:
                break;
        }
    }
}
