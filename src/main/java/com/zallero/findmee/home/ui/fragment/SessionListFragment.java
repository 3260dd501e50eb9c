package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.zallero.findmee.R;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.utils.IntentUtil;

/**
 * 会话页：通知权限提示条与动态、访客、密友、关注、粉丝入口
 */
public class SessionListFragment extends BaseFragment {
    RoundButton gotoSetting;
    TextView tvPersionhint;
    RelativeLayout noticeLayout;
    EasyRecyclerView recyclerView;
    WebView webview;
    LinearLayout llNet;
    TextView tvDynamic;
    TextView tvVisitor;
    TextView tvHoney;
    TextView tvFollow;
    TextView tvFans;

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initView() {
        llNet.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (noticeLayout != null) {
            noticeLayout.setVisibility(NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
                    ? View.GONE : View.VISIBLE);
        }
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.goto_setting || id == R.id.tv_persionhint) {
            IntentUtil.startNotificationSetting(getActivity());
        } else if (id == R.id.tv_dynamic) {
            HomeIntentManager.navToOtherUserInfoThends(getActivity(), AppConstants.SELF_ID);
        } else {
            for (View tab : new View[]{tvVisitor, tvHoney, tvFollow, tvFans}) {
                tab.setSelected(tab == view);
            }
        }
    }
}
