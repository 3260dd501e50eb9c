/*
 * Shows one hall feed, chosen by the type string that newInstance stores in the arguments, as a
 * vertical paged list. initView reads that type and wraps a UserTrendsPhotoViewHolder2 adapter and
 * the refresh layout in a ListPager, then calls refresh. Every page the pager asks for is fetched
 * by UserService.getHallTrends with that type and the page number.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.home.adapter.ListPager;
import com.zallero.findmee.home.adapter.UserTrendsPhotoViewHolder2;
import com.zallero.findmee.personal.service.UserService;

import java.util.ArrayList;

/**
 * 大厅动态列表页（按类型：recomm、new 全部用户的动态，follow 关注的人的动态），分页，下拉刷新
 */
public class TrendsListFragment extends BaseFragment {
    private static final String BUNDLE_TYPE = "type";

    /**
     * The type goes into the arguments Bundle, so Android restores it when it re-creates the
     * fragment.
     */
    public static TrendsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TYPE, type);
        TrendsListFragment fragment = new TrendsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        // A fragment built with the plain constructor, such as a TrendsListFollowFragment, has no
        // arguments and loads "follow". Arguments without the key give a null type.
        String type = getArguments() == null ? "follow" : getArguments().getString(BUNDLE_TYPE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The loader lambda captures type and creates a new UserService for each page request.
        new ListPager<>(new UserTrendsPhotoViewHolder2(new ArrayList<>(), getActivity(), getChildFragmentManager()), recyclerView,
                null, true, 0, (page, callback) -> new UserService().getHallTrends(type, page, callback))
                .setRefreshLayout((SwipeRefreshLayout) findViewById(R.id.refresh_layout)).refresh();
    }

    @Override
    protected void initData() {
    }
}
