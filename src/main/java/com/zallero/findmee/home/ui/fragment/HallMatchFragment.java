package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.personal.model.SysParamBean;

/**
 * 大厅速配页
 */
public class HallMatchFragment extends BaseFragment {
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
        return R.layout.fragment_hall_page;
    }

    @Override
    protected void initView() {
        SysParamBean.MenuBean menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        ((TextView) findViewById(R.id.hall_page_text)).setText(menuBean == null ? "" : menuBean.titlename);
    }

    @Override
    protected void initData() {
    }
}
