package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.event.NetWorkEvent;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：搜索栏与速配状态
 */
public class MainFragment extends BaseFragment {
    ScaleTabLayout mainTab;
    ImageView mSearchImage;
    ConstraintLayout mSearchLayout;
    TextView mSearchCancel;
    TextView editText;
    View startLL;
    TextView toSettingStartTv;
    TextView toSettingStartTvs;
    LinearLayout llNet;
    LinearLayout fol_ll;
    LinearLayout llSpeed;
    RecyclerView mHeadRecycler;
    HorizontalScrollView scrollView;
    ViewPager bottomViewPager;
    ImageView speedVideoView;
    ImageView speedVoiceView;
    LinearLayout statusLl;
    ImageView iv_on_video_speed;
    ImageView iv_on_voice_speed;

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        mSearchLayout.setVisibility(View.GONE);
        mSearchImage.setOnClickListener(v -> mSearchLayout.setVisibility(View.VISIBLE));
        mSearchCancel.setOnClickListener(v -> {
            editText.setText("");
            mSearchLayout.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        iv_on_video_speed.setVisibility(MiChatApplication.isOnSpeed ? View.VISIBLE : View.GONE);
        iv_on_voice_speed.setVisibility(MiChatApplication.isOnSpeedAudio ? View.VISIBLE : View.GONE);
        onNetWorkEvent(MiChatApplication.netWorkEvent);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** 网络不可用 shows while the last network event tells no network is up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetWorkEvent event) {
        llNet.setVisibility(event == null || event.isOpenNet() || event.isConnect() ? View.GONE : View.VISIBLE);
    }
}
