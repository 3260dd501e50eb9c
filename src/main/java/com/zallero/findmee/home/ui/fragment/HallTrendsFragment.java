/*
 * Shows the trends part of the hall as tabbed pages of trend lists, with a scale tab strip, a
 * pager and an image for adding a trend. newInstance puts a menu entry into the arguments.
 * initView builds one page per submenu entry, or three default pages, links the tab strip and the
 * pager both ways, and schedules a one-time blog popup from stored popup settings. Each time the
 * fragment becomes visible it posts a gift stop event at once and again two seconds later. The
 * shared Timer behind this is cancelled in onDestroyView and rebuilt on the next visibility.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.zallero.findmee.home.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.event.SendGiftsEvent;
import com.zallero.findmee.home.adapter.FragmentPagerAdapter;
import com.zallero.findmee.home.event.isVisibleToUserEvent;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.personal.model.AllPopup;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.UmengMobClickAgent;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大厅动态
 */

public class HallTrendsFragment extends BaseFragment {

    public static final String BUNDLE_TITLE = "title";
    Unbinder unbinder;
    ScaleTabLayout mScaleTabLayout;
    ImageView mCameraImage;
    ViewPager viewPager;
    /**
     * True from onViewCreated until onDestroyView.
     */
    boolean isViewPrepare = false;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private SysParamBean.MenuBean menuBean=new SysParamBean.MenuBean();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Shared by every visibility change; onDestroyView cancels it and sets it to null.
     */
    Timer timer = new Timer();

    TimerTask timerTask;

    // 每次可见都要新建任务，同一个 TimerTask 只能调度一次
    private TimerTask newStopGiftsTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // The delayed event is posted only if the fragment is still visible when the task
                // fires.
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
                }
            }
        };
    }


    /**
     * The menu entry travels in the arguments under BUNDLE_TITLE and is read back in initView.
     */
    public static HallTrendsFragment newInstance(SysParamBean.MenuBean menu) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, menu);
        HallTrendsFragment mFragment = new HallTrendsFragment();
        ExceptionLogUtil.log();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Gives the class a subscriber method, which EventBus requires of any object passed to
     * register in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(isVisibleToUserEvent event) {


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: turning visible at time t posts StopEvent("-1") at t and schedules another for
        // t + 2000 ms, sent only if still visible then; turning hidden posts nothing.
        if (isVisibleToUser) {
            Log.e("HallTrendsFragment", "consetUserVisibleHint");

            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            // After onDestroyView the field is null, so a new Timer is made before scheduling.
            if (timer == null) {
                timer = new Timer();
            }
            timerTask = newStopGiftsTask();
            timer.schedule(timerTask, 2000);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_trends;
    }

    @Override
    protected void initView() {

        // Reads the stored popup JSON from the "popup_info" preferences under key "popup"; it is
        // null when nothing is stored, and it is then parsed into dataBean.
        SPUtil popupInfo = new SPUtil("popup_info");
        String popupJson = popupInfo.getString("popup", null);
        SettingService settingService = new SettingService();
        AllPopup.DataBean dataBean = settingService.parseAllPopupBean(popupJson);
        // The blog popup is shown 3000 ms later, only if blog data exists and the fragment is
        // still attached. It is scheduled before the menu check, so it runs even when initView
        // returns early.
        Timer blogTimer = new Timer();
        blogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataBean == null || dataBean.getBlog() == null) {
                    return;
                }

                if (LifeCycleUtil.isAttach(HallTrendsFragment.this)) {
                    AllPopup.DataBean.BlogBean blogBean = dataBean.getBlog();
                    SettingService.showPopup(HallTrendsFragment.this.getActivity(), blogBean.getUrl(), blogBean.getTime());
                }
            }
        }, 3000);


        // A null menu returns before any tab, page, listener or adapter is set.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (null == menuBean) {
            return;
        }
        List<String> titles = new ArrayList<>();
        // The view can be made again (initView runs again), so the pages start over like the titles.
        fragments.clear();
        // A null or empty submenu gives three fixed tabs: TrendsListFragment pages for "recomm"
        // and "new", then a follow list.
        if (menuBean.summenu == null || menuBean.summenu.size() == 0) {
            titles.add("推荐");
            titles.add("最新");
            titles.add("关注");
            fragments.add(TrendsListFragment.newInstance("recomm"));
            fragments.add(TrendsListFragment.newInstance("new"));
            fragments.add(new TrendsListFollowFragment());

        } else {
            // One title and one page per entry keeps tab index and page index equal. Example:
            // [{"Hot", "hot"}, {"Mine", "follow"}] gives titles [Hot, Mine] and pages
            // [TrendsListFragment("hot"), TrendsListFollowFragment]. "follow".equals also accepts
            // a null type.
            for (SysParamBean.MenuBean.SumMenu sumMenu : menuBean.summenu) {
                titles.add(sumMenu.name);
                if("follow".equals(sumMenu.type)){
                    fragments.add(new TrendsListFollowFragment());
                }else{
                    fragments.add(TrendsListFragment.newInstance(sumMenu.type));
                }
            }
        }

        mScaleTabLayout.setTitleList(titles);
        // The first tab starts selected, matching the pager's first page.
        mScaleTabLayout.setDefaultSelectPosition(0);

        mScaleTabLayout.addOnScaleTabSelectedListener((position, tabIndex) -> {
            // tabIndex indexes the titles list of this initView run; the title and the index are
            // logged as a "dynamic_tab" event before the pager moves.
            HashMap<String, String> map = UmengMobClickAgent.newHashMap("tab_title", titles.get(tabIndex));
            map.put("tab_index", String.valueOf(tabIndex));
            UmengMobClickAgent.getInstance().OnEvent("dynamic_tab", map);
            viewPager.setCurrentItem(tabIndex, true);
        });

        mCameraImage.setOnClickListener(view -> {
            // Without a login the tap does nothing; otherwise the add-trend screen opens with the
            // host activity.
            if (!UserLoginHelper.isLogin(getActivity())) {
                return;
            }
            UserIntentManager.navToAddTrendsActivity((Activity) getContext(), 1);
        });

        // The adapter gets this run's page list; the pages are nested under the child fragment
        // manager.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, keeping the strip in step with the pager.
                mScaleTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared together with the bindings, so it is false whenever the bound views are gone.
        isViewPrepare = false;

        if (timer != null) {
            timer.cancel();
            // 已取消的 Timer 不能再调度，下次可见时重新创建
            timer = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus refuses a second registration of the same object, so the check lets onCreate
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
