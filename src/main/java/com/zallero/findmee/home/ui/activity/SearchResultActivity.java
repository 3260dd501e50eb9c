package com.zallero.findmee.home.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * Results of a user search. No search source exists, so the empty view shows.
 */
public class SearchResultActivity extends MichatBaseActivity {
    RecyclerView recyclerView;
    View noneDataView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noneDataView.setVisibility(View.VISIBLE);
    }

    void OnClick(View view) {
        finish();
    }
}
