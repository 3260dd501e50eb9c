/*
 * Screen listing the users the signed-in user has blocked, each row with an avatar, a nickname and
 * an unblock button. initView sets the heading and an empty adapter. initData then fetches the
 * list from UserService and replaces the adapter's data, and remove asks FriendshipService to
 * revert a block before dropping that row. All three steps share the adapter field, so it must
 * exist before the list arrives.
 */
package com.zallero.findmee.personal.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.List;

/**
 * A titled settings sub-list (the title comes in the "title" extra): the users the signed-in user
 * blocked, each with a remove that unblocks them.
 */
public class SystemSettingItemActivity extends MichatBaseActivity {
    EasyRecyclerView easyrectclerview;
    ImageView ivback;
    TextView tvtitle;
    RelativeLayout rltitle;

    private BaseQuickAdapter<OtherUserInfoReqParam, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_item;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvtitle.setText(getIntent().getStringExtra("title"));
        easyrectclerview.setLayoutManager(new LinearLayoutManager(this));
        // Rows are rebuilt on each bind, so each remove listener refers to the user now shown in
        // that row.
        adapter = new BaseQuickAdapter<OtherUserInfoReqParam, BaseViewHolder>(R.layout.item_black_user) {
            @Override
            protected void convert(BaseViewHolder helper, OtherUserInfoReqParam item) {
                helper.setText(R.id.tv_nickname, item.nickname);
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(SystemSettingItemActivity.this, item.headpho,
                        (ImageView) helper.getView(R.id.iv_headpho));
                helper.getView(R.id.btn_remove).setOnClickListener(v -> remove(item));
            }
        };
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        UserService.getInstance().getBlackList(new ReqCallback<List<OtherUserInfoReqParam>>() {
            @Override
            public void onSuccess(List<OtherUserInfoReqParam> users) {
                // Replaces rather than appends, so a repeated load never duplicates rows.
                adapter.setNewData(users);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure shows the server message and leaves the list as it was.
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    private void remove(OtherUserInfoReqParam user) {
        // The row is dropped only after the server confirms, so a failed unblock leaves it in
        // place.
        new FriendshipService().revertDenial(user.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // Removes the same object the row was bound with, then redraws the whole list.
                adapter.getData().remove(user);
                adapter.notifyDataSetChanged();
                ToastUtil.showShortToastCenter(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    void onViewClicked() {
        finish();
    }
}
