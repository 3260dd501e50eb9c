/*
 * Message screen with nothing loaded: initData does nothing and the network banner stays hidden.
 * Clicks either open the trends page for AppConstants.SELF_ID or send the user to login.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.zallero.findmee.R;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.HomeIntentManager;

/**
 * 消息页（游客）：动态入口；访客、密友、关注、粉丝要先登录
 */
public class MessageListFragment extends BaseFragment {
    EasyRecyclerView recyclerView;
    LinearLayout llNet;
    TextView tvDynamic;
    TextView tvVisitor;
    TextView tvHoney;
    TextView tvFollow;
    TextView tvFans;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView() {
        llNet.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.tv_dynamic) {
            HomeIntentManager.navToOtherUserInfoThends(getActivity(), AppConstants.SELF_ID);
            return;
        }
        // Any clicked view other than tv_dynamic opens login, passing two empty strings.
        HomeIntentManager.navToLoginActivity(getActivity(), "", "");
    }
}
