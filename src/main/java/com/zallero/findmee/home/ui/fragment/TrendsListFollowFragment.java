package com.zallero.findmee.home.ui.fragment;

import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;

/**
 * 大厅关注动态页
 */
public class TrendsListFollowFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.hall_page_text)).setText(R.string.no_list_data);
    }

    @Override
    protected void initData() {
    }
}
