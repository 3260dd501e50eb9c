/*
 * Shows a fixed list of users from the RandSendUserBean passed under RANDSENDUSERLIST, with the
 * bean's title on the bar and each user's nickname and head photo in a row; nothing is fetched
 * from the network.
 */
package com.zallero.findmee.home.ui.activity;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.entity.RandSendUserBean;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

/**
 * Lists the users a random send reached (the RandSendUserBean under RANDSENDUSERLIST).
 */
public class RandSendUserActivity extends MichatBaseActivity {
    /**
     * Intent extra key; whoever starts this screen must put the RandSendUserBean under it.
     */
    public static final String RANDSENDUSERLIST = "randsenduserlist";

    private RandSendUserBean bean;

    @Override
    protected int getLayoutResId() {
        return R.layout.recycler_layout;
    }

    @Override
    protected void beforeCreate(android.os.Bundle savedInstanceState) {
        // getBarTitle and initView both dereference bean, so the activity must be started with
        // this parcelable extra.
        bean = getIntent().getParcelableExtra(RANDSENDUSERLIST);
    }

    @Override
    protected String getBarTitle() {
        return bean.title;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.all_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<RandSendUserBean.UserBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<RandSendUserBean.UserBean, BaseViewHolder>(R.layout.item_rand_send_user, bean.list) {
                    @Override
                    protected void convert(BaseViewHolder helper, RandSendUserBean.UserBean item) {
                        helper.setText(R.id.tv_nickname, item.nickname);
                        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(RandSendUserActivity.this, item.headpho,
                                helper.getView(R.id.iv_headpho));
                    }
                };
        recyclerView.setAdapter(adapter);
    }
}
