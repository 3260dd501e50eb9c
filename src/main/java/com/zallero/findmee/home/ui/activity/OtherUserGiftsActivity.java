/*
 * Lists a user's received gifts for the "userid" and "type" extras through
 * GiftsService.getOtherGiftsList. initData fetches page 1, and a footer under the list fetches
 * pageNum + 1. Each successful reply either replaces the gifts list (page 1) or appends to it. The
 * inline BaseAdapter draws its rows from that same list through GiftShopActivity.bindGiftItem.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.entity.OtherUserInfoGifts;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收到的礼物，按页加载，点底部“加载更多”取下一页
 */
public class OtherUserGiftsActivity extends MichatBaseActivity {
    String userid, type;
    ListView lvGifts;
    TextView tvMore;
    final List<OtherUserInfoGifts> gifts = new ArrayList<>();
    BaseAdapter adapter;
    /**
     * Last page that loaded successfully; it changes only in onSuccess, so a failed request can be
     * retried by tapping the footer again.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_gifts;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.other_user_gifts);
    }

    @Override
    protected void initView() {
        super.initView();
        userid = getIntent().getStringExtra("userid");
        type = getIntent().getStringExtra("type");
        lvGifts = findViewById(R.id.lv_gifts);
        // The cast requires the root of item_choosegiftcount_forcount to be a TextView.
        tvMore = (TextView) View.inflate(this, R.layout.item_choosegiftcount_forcount, null);
        tvMore.setText(R.string.load_more);
        tvMore.setOnClickListener(v -> loadPage(pageNum + 1));
        // Added before setAdapter, which ListView needs on older Android releases.
        lvGifts.addFooterView(tvMore);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return gifts.size();
            }

            @Override
            public Object getItem(int position) {
                return gifts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                OtherUserInfoGifts gift = gifts.get(position);
                // The count label is "x" plus num, e.g. num 3 shows x3.
                return GiftShopActivity.bindGiftItem(convertView, parent, gift.url, gift.name, "x" + gift.num);
            }
        };
        lvGifts.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage(1);
    }

    void loadPage(int page) {
        new GiftsService().getOtherGiftsList(userid, page, "", type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> list) {
                pageNum = page;
                if (page == 1) {
                    gifts.clear();
                }
                gifts.addAll(list);
                // An empty page hides the footer: if page 2 returns nothing, pageNum becomes 2 and
                // no further load is offered.
                tvMore.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }
}
