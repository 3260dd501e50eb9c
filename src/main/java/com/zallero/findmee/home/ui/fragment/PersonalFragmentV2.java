package com.zallero.findmee.home.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.widget.RevampSwitchButton;
import com.zallero.findmee.home.HomeIntentManager;

/**
 * 我的：编辑资料入口与视频/语音速配开关
 */
public class PersonalFragmentV2 extends BaseFragment {
    RecyclerView mRecyclerView;
    RevampSwitchButton speedSwitch;
    RevampSwitchButton speedSwitchAudio;
    View editInfoView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_v2;
    }

    @Override
    protected void initView() {
        speedSwitch.setChecked(MiChatApplication.isOnSpeed);
        speedSwitchAudio.setChecked(MiChatApplication.isOnSpeedAudio);
        speedSwitch.setOnCheckedChangeListener((button, checked) -> MiChatApplication.isOnSpeed = checked);
        speedSwitchAudio.setOnCheckedChangeListener((button, checked) -> MiChatApplication.isOnSpeedAudio = checked);
    }

    @Override
    protected void initData() {
    }

    void toEditInfo() {
        HomeIntentManager.navToMyselfUserInfoActivity(getActivity(), AppConstants.SELF_ID);
    }
}
