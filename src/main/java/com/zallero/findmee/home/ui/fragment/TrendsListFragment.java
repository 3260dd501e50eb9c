package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;

/**
 * 大厅动态列表页（按类型）
 */
public class TrendsListFragment extends BaseFragment {
    private static final String BUNDLE_TYPE = "type";

    public static TrendsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TYPE, type);
        TrendsListFragment fragment = new TrendsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
