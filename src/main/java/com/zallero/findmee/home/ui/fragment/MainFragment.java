/*
 * Builds the home screen: a search bar that opens SearchScreenActivity, two user-list pages under
 * a scaling tab strip, a horizontal bar of avatars, speed-match markers and a no-network banner.
 * initView wires the views and adapters, and initData fills them. initData reads the static speed
 * flags that PersonalFragmentV2's switches write into MiChatApplication, loads the first "recomm"
 * page into the avatar bar and registers on EventBus. Network state reaches the banner through
 * onNetWorkEvent, first from the last stored event and then from each posted one until
 * onDestroyView unregisters.
 */
package com.zallero.findmee.home.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.event.NetWorkEvent;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.adapter.FragmentPagerAdapter;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.params.UserlistReqParam;
import com.zallero.findmee.home.service.HomeService;
import com.zallero.findmee.home.ui.activity.SearchScreenActivity;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：搜索栏（打开搜索页）、速配状态、头像栏与用户列表标签页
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
    private BaseQuickAdapter<UserlistInfo, BaseViewHolder> headAdapter;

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
        // Not focusable, so a tap never brings up the keyboard here; it only fires the click
        // listener that opens SearchScreenActivity.
        editText.setFocusable(false);
        editText.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchScreenActivity.class)));

        // HomeService 用户列表的两个 tab，各一页用户列表
        List<Fragment> pages = new ArrayList<>();
        // Page order fixes tab order: index 0 is "recomm" and index 1 is "diandian", matching the
        // titles given to mainTab below, so a new tab needs a page and a title at the same index.
        for (String tab : new String[]{"recomm", "diandian"}) {
            SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
            menuBean.type = tab;
            pages.add(HallMatchFragment.newInstance(menuBean));
        }
        // The child fragment manager nests the pages inside this fragment's lifecycle.
        bottomViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), pages));
        // Swiping the pager selects the matching tab, and selecting a tab moves the pager with
        // smooth scrolling, so the two stay in step from either side.
        bottomViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mainTab.selectPosition(position);
            }
        });
        mainTab.setTitleList(Arrays.asList("推荐", "点点"));
        mainTab.setDefaultSelectPosition(0);
        mainTab.addOnScaleTabSelectedListener((position, tabIndex) -> bottomViewPager.setCurrentItem(tabIndex, true));

        mHeadRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headAdapter = new BaseQuickAdapter<UserlistInfo, BaseViewHolder>(R.layout.item_main_head) {
            @Override
            protected void convert(BaseViewHolder helper, UserlistInfo item) {
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(mContext, item.headpho, helper.getView(R.id.iv_headpho));
            }
        };
        // Only the userid of the tapped item goes into the request param that opens the chat.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = headAdapter.getItem(position).userid;
            ChatIntentManager.navToMiChatActivity(getActivity(), param);
        });
        mHeadRecycler.setAdapter(headAdapter);
    }

    @Override
    protected void initData() {
        // The markers show the flags as they stand when initData runs; this fragment does not read
        // them anywhere else.
        iv_on_video_speed.setVisibility(MiChatApplication.isOnSpeed ? View.VISIBLE : View.GONE);
        iv_on_voice_speed.setVisibility(MiChatApplication.isOnSpeedAudio ? View.VISIBLE : View.GONE);
        // 头像栏：推荐的第一页用户
        UserlistReqParam param = new UserlistReqParam();
        // The avatar bar uses the same "recomm" tab as the first pager page, stamped with the
        // current time in milliseconds as lasttime.
        param.tab = "recomm";
        param.page = 1;
        param.lasttime = System.currentTimeMillis();
        new HomeService().getUserList(param, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                // This replaces the bar's contents rather than appending, so each run of initData
                // leaves only the newest page.
                headAdapter.replaceData(result.dataList);
            }

            // A failed request leaves the avatar bar unchanged, which on the first load means it
            // stays empty.
            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        // Applies the stored network state before registering, because EventBus only hands a
        // non-sticky subscriber the events posted after it registers; a null stored event hides
        // the banner.
        onNetWorkEvent(MiChatApplication.netWorkEvent);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in initData, so no event reaches llNet once the view
        // is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** 网络不可用 shows while the last network event tells no network is up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetWorkEvent event) {
        // MAIN thread mode lets this touch views. Example: a null event, meaning nothing has been
        // received yet, hides the banner; the banner shows only when both isOpenNet() and
        // isConnect() are false.
        llNet.setVisibility(event == null || event.isOpenNet() || event.isConnect() ? View.GONE : View.VISIBLE);
    }
}
