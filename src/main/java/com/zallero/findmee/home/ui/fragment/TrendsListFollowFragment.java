package com.zallero.findmee.home.ui.fragment;

/**
 * 大厅关注动态页：关注的人的动态
 */
public class TrendsListFollowFragment extends TrendsListFragment {
}
