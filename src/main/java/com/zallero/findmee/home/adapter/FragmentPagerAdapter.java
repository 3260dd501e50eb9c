/*
 * Serves pages straight from the caller's Fragment list, held by reference, with its size as the
 * page count. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint calls as pages
 * change, instead of limiting off-screen pages to STARTED.
 */
package com.zallero.findmee.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 以固定的 Fragment 列表为页面的 ViewPager 适配器
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
