/*
 * Shows the custom gifts from the "custom" entry of GiftsService.getGiftsListByMode for
 * UserSession's userid, and reloads them on every onResume. A row tap or the tv_add button opens
 * the tailor-gift compile screen through HomeIntentManager. Each row's delete button removes that
 * gift through deleteCustomGift and then reloads. Because loading runs in onResume, the list is
 * also refreshed when the user returns from the compile screen.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的定制礼物：列表（礼物列表里 "custom" 分类）、新建、编辑、删除
 */
public class PersonalTailorGiftActivity extends MichatBaseActivity {
    static final String CUSTOM = "custom";
    ListView lvGifts;
    final List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_tailor_gift;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.tailor_gift);
    }

    @Override
    protected void initView() {
        super.initView();
        lvGifts = findViewById(R.id.lv_gifts);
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
                GiftsListsInfo.GiftBean gift = gifts.get(position);
                View v = GiftShopActivity.bindGiftItem(convertView, parent, gift.url, gift.name, gift.price);
                View delete = v.findViewById(R.id.tv_delete);
                // Visibility and the listener are set on every bind because the row view may come
                // from convertView; rebinding keeps a reused row from deleting the gift it showed
                // before.
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(view -> delete(gift));
                return v;
            }
        };
        lvGifts.setAdapter(adapter);
        lvGifts.setOnItemClickListener((parent, view, position, id) -> {
            GiftsListsInfo.GiftBean gift = gifts.get(position);
            // Passes 1 with the gift's price and id converted by toInt, while tv_add below passes
            // 0, price 0, id -1 and an empty name and url.
            HomeIntentManager.navtoTailorGiftCompileActivity(this, 1, toInt(gift.price), toInt(gift.id),
                    gift.name, gift.url, GiftsService.MODE_detail);
        });
        findViewById(R.id.tv_add).setOnClickListener(v -> HomeIntentManager.navtoTailorGiftCompileActivity(
                this, 0, 0, -1, "", "", GiftsService.MODE_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in initData, also covers the first display and every return from the
        // compile screen.
        load();
    }

    void load() {
        new GiftsService().getGiftsListByMode("", GiftsService.MODE_detail, UserSession.getUserid(),
                new ReqCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo info) {
                        // The list is cleared before the guards, so a reply with no allgifts map
                        // or no custom entry leaves an empty list on screen.
                        gifts.clear();
                        if (info != null && info.allgifts != null && info.allgifts.get(CUSTOM) != null) {
                            gifts.addAll(info.allgifts.get(CUSTOM));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        ToastUtil.showShortToastCenter(errmsg);
                    }
                });
    }

    void delete(GiftsListsInfo.GiftBean gift) {
        // Deletes only this gift's id, with no confirmation step, then reloads the whole list.
        new GiftsService().deleteCustomGift(Collections.singletonList(gift.id), new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                load();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    static int toInt(String s) {
        // Empty text maps to 0, e.g. "" gives 0 and "12" gives 12; any other text must be a whole
        // number, since parseInt throws NumberFormatException on "9.9".
        return StringUtil.isEmpty(s) ? 0 : Integer.parseInt(s);
    }
}
