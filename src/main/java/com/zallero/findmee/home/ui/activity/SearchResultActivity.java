/*
 * Shows the users that match search criteria passed in as intent extras. It hands ListPager a
 * loader that calls UserService.searchUser, together with noneDataView, and starts the first load
 * with refresh.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.adapter.ListPager;
import com.zallero.findmee.personal.service.UserService;

/**
 * Results of a user search (the criteria come as extras); 暂无数据 when nobody matches.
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
        Intent intent = getIntent();
        // The extras are read inside the loader, so every load sends the same four strings. Their
        // keys must match the ones SearchScreenActivity puts, and an absent extra arrives as null.
        ListPager.users(recyclerView, noneDataView, false, (page, callback) -> new UserService().searchUser(intent.getStringExtra("userid"),
                intent.getStringExtra("marital_status"), intent.getStringExtra("age"), intent.getStringExtra("address"), callback)).refresh();
    }

    void OnClick(View view) {
        finish();
    }
}
