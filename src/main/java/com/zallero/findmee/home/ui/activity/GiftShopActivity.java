/*
 * Lists the gifts for the mode extra and sends a chosen gift to the userid extra. initView reads
 * six extras, wires the grid to an adapter over the shared gifts list and registers for events.
 * initData fetches the gift lists and the balance, then flattens every category into gifts and
 * refreshes the grid. Tapping a cell opens ChooseGiftCountDialog for that gift, and each
 * RefreshOtherUserInfoEvent updates the balance label.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.fragment.ChooseGiftCountDialog;
import com.zallero.findmee.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物商城：列出 mode 下的礼物，点礼物选数量后送给 userid
 */
public class GiftShopActivity extends MichatBaseActivity {
    /**
     * All six are read once from the Intent; a missing extra stays null and is passed on as null.
     */
    String mode, immode, userid, type, timetype, fromuserid;
    TextView tvMoney;
    GridView gvGifts;
    /**
     * Final and shared with GiftAdapter, which keeps this same list, so the grid updates by
     * refilling it and calling notifyDataSetChanged.
     */
    final List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    GiftAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.gift_shop);
    }

    @Override
    protected void initView() {
        super.initView();
        mode = getIntent().getStringExtra("mode");
        immode = getIntent().getStringExtra("immode");
        userid = getIntent().getStringExtra("userid");
        type = getIntent().getStringExtra("type");
        timetype = getIntent().getStringExtra("timetype");
        fromuserid = getIntent().getStringExtra("fromuserid");
        tvMoney = findViewById(R.id.tv_money);
        gvGifts = findViewById(R.id.gv_gifts);
        adapter = new GiftAdapter(gifts);
        gvGifts.setAdapter(adapter);
        // position indexes gifts directly, which matches the adapter because both read the same
        // list.
        gvGifts.setOnItemClickListener((parent, view, position, id) ->
                new ChooseGiftCountDialog(this, gifts.get(position), userid, immode, timetype)
                        .show(getSupportFragmentManager()));
        // Registered here and unregistered in onDestroy, so each activity instance pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        new GiftsService().getGiftsListByMode2(timetype, mode, userid, fromuserid, type,
                new ReqCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo info) {
                        // A null result leaves the balance and the grid as they were.
                        if (info == null) {
                            return;
                        }
                        tvMoney.setText(getString(R.string.gift_money, info.money));
                        // Clearing first means a second load replaces the grid instead of
                        // appending duplicates.
                        gifts.clear();
                        if (info.allgifts != null) {
                            // Gifts are added one category at a time in the map's iteration order,
                            // so the cell order follows whatever order allgifts yields.
                            for (List<GiftsListsInfo.GiftBean> list : info.allgifts.values()) {
                                gifts.addAll(list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        ToastUtil.showShortToastCenter(errmsg);
                    }
                });
    }

    /**
     * Runs on the main thread, so the label can be set directly; an event without a send result
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent event) {
        if (event.sendGiftBean != null) {
            tvMoney.setText(getString(R.string.gift_money, event.sendGiftBean.money));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 礼物格子：图、名字、价格
     */
    static class GiftAdapter extends BaseAdapter {
        final List<GiftsListsInfo.GiftBean> list;

        GiftAdapter(List<GiftsListsInfo.GiftBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftsListsInfo.GiftBean gift = list.get(position);
            // The price text fills the info line of the shared gift cell.
            return GiftShopActivity.bindGiftItem(convertView, parent, gift.url, gift.name, gift.price);
        }
    }

    static View bindGiftItem(View convertView, ViewGroup parent, String url, String name, String info) {
        // Reuses convertView when one is given, so every field must be set on each call or a
        // recycled cell would keep the previous gift.
        View v = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_gift, null);
        ((TextView) v.findViewById(R.id.tv_gift_name)).setText(name);
        ((TextView) v.findViewById(R.id.tv_gift_info)).setText(info);
        // A failed load shows the recycleview_giftsenpty image in place of the gift.
        Glide.with(parent.getContext()).load(url).error(R.mipmap.recycleview_giftsenpty)
                .into((ImageView) v.findViewById(R.id.iv_gift));
        return v;
    }
}
