/*
 * Builds a hall screen whose pages come from the hall menu of a SysParamBean passed in as an
 * argument. newInstance puts the bean into the arguments, and initView reads it back. initView
 * turns each menu entry of type "trends" or "random" into a child page and, when there is more
 * than one entry, fills a multi-button switcher with the titles. The switcher and the pager drive
 * each other through mCurrentItem: a switch moves the pager, and a swipe selects the matching tab.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.SwitchMultiButton;
import com.zallero.findmee.home.adapter.FragmentPagerAdapter;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the bean and initView reads it back.
     */
    public static final String BUNDLE_TITLE = "title";
    private String mTitle = "DefaultValue";
    private int mCurrentItem = 0;
    private List<String> titleList = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    Unbinder unbinder;
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> hallMenuList = new ArrayList<>();
    SysParamBean sysParamBean =new SysParamBean();
    SwitchMultiButton switchMultiButton;
    ViewPager viewPager;

    /**
     * The bean travels in the arguments bundle, which Android keeps when it recreates the
     * fragment, rather than only in a field.
     */
    public static HallFragment newInstance(SysParamBean sysParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, sysParam);
        HallFragment mFragment = new HallFragment();
        ExceptionLogUtil.log();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {

        // A null bean skips the menu and installs an adapter over an empty page list; a bean
        // without a hall menu returns before the pager gets any adapter or listener.
        sysParamBean =getArguments().getParcelable(BUNDLE_TITLE);

        if (null != sysParamBean) {
            if (null == sysParamBean.hallmenu) {
                return;
            }

            hallMenuList=sysParamBean.hallmenu;
            // initView runs again when the view is made again: start the tabs and pages over.
            titleList.clear();
            typelist.clear();
            fragments.clear();

            // An empty menu adds no pages and leaves the switcher's visibility as it was.
            if (hallMenuList.size() ==0) {
            }else  if (hallMenuList.size() > 1) {
                // Example: entries [trends "A", random "B"] give titles [A, B] and pages
                // [HallTrendsFragment, HallMatchFragment], so tab i matches page i.
                for (SysParamBean.MenuBean itembean : hallMenuList) {
                    titleList.add(itembean.titlename);
                    typelist.add(itembean.type);
                    if (itembean.type.equals("trends")) {
                        fragments.add(HallTrendsFragment.newInstance(itembean));
                    }

                    if (itembean.type.equals("random")) {
                        fragments.add(HallMatchFragment.newInstance(itembean));
                    }
                }
                switchMultiButton.setVisibility(View.VISIBLE);
                //设置文字
                switchMultiButton.setText(titleList).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, String tabText) {
                        // A tapped tab moves the pager to the same index with a smooth scroll and
                        // records it as the current item.
                        mCurrentItem=position;
                        viewPager.setCurrentItem(mCurrentItem, true);

                    }
                });
            }else if(hallMenuList.size() ==1){
                // A single entry hides the switcher and adds a page only for the types "trends" or
                // "random".
                switchMultiButton.setVisibility(View.GONE);
                if (hallMenuList.get(0).type.equals("trends")) {
                    fragments.add(HallTrendsFragment.newInstance(hallMenuList.get(0)));
                }

                if (hallMenuList.get(0).type.equals("random")) {
                    fragments.add(HallMatchFragment.newInstance(hallMenuList.get(0)));
                }
            }
        }

        // The adapter gets the page list built above; child pages live under this fragment's child
        // fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching switcher tab, which keeps the tabs and the pages in
                // step.
                mCurrentItem = position;
                switchMultiButton.setSelectedTab(mCurrentItem);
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
    protected int getContentView() {
        return R.layout.fragment_hall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has created the view; the Unbinder is kept so
        // onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onCreate");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the next onCreateView binds them again.
        unbinder.unbind();
        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onDestroyView");
    }
}
