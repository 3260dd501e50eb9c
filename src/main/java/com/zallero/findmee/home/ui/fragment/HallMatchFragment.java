/*
 * Shows a paged, pull-to-refresh list of users for one menu tab. newInstance stores the menu in
 * the arguments. initView turns the menu's type into the tab of a UserlistReqParam and hands
 * ListPager a loader that fetches each page from HomeService and passes on only dataList.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.adapter.ListPager;
import com.zallero.findmee.home.params.UserlistReqParam;
import com.zallero.findmee.home.service.HomeService;
import com.zallero.findmee.personal.model.SysParamBean;

/**
 * 用户列表页：菜单的 type 是 HomeService 用户列表的 tab（大厅速配页、首页各标签页）
 */
public class HallMatchFragment extends BaseFragment {
    /**
     * Argument key under which the whole MenuBean is stored, not only its title.
     */
    private static final String BUNDLE_TITLE = "title";

    public static HallMatchFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, menuBean);
        HallMatchFragment fragment = new HallMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        SysParamBean.MenuBean menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        UserlistReqParam param = new UserlistReqParam();
        // A missing menu sends an empty tab.
        param.tab = menuBean == null ? "" : menuBean.type;
        // lasttime is fixed once per view creation and the same param object is reused. Every
        // page, refreshes included, therefore sends the same lasttime with only page changed.
        param.lasttime = System.currentTimeMillis();
        // A null empty-state view is passed here, whereas the search results screen passes one.
        ListPager.users((RecyclerView) findViewById(R.id.all_recycler), null, true, (page, callback) -> {
            param.page = page;
            new HomeService().getUserList(param, new ReqCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam result) {
                    callback.onSuccess(result.dataList);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    callback.onFail(errno, errmsg);
                }
            });
        }).setRefreshLayout((SwipeRefreshLayout) findViewById(R.id.refresh_layout)).refresh();
    }

    @Override
    protected void initData() {
    }
}
