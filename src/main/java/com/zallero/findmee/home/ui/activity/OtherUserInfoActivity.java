/*
 * Shows another user's profile for the "userid" extra. The ID label and the tabs are set at once
 * by reusing MyselfUserInfoActivity.showTabs, while the nickname and head photo are filled in when
 * UserService.getUserInfo replies.
 */
package com.zallero.findmee.home.ui.activity;

import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

/**
 * 查看个人资料: another user's profile ("userid" extra): head, nickname, id, and the photo and trend
 * tabs of MyselfUserInfoActivity.
 */
public class OtherUserInfoActivity extends MichatBaseActivity {
    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
        findViewById(R.id.myself_break).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.myself_id)).setText("ID:" + userId);
        // findViewById's generic return types this view as ScaleTabLayout, so the layout must hold
        // one under otheruerifo_tab.
        MyselfUserInfoActivity.showTabs(this, findViewById(R.id.otheruerifo_tab), userId);
    }

    @Override
    protected void initData() {
        // Until this reply, the name view keeps its layout text; on failure only a toast is shown
        // and nothing else changes.
        UserService.getInstance().getUserInfo(userId, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                ((TextView) findViewById(R.id.myself_name)).setText(info.nickname);
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(OtherUserInfoActivity.this, info.headpho,
                        findViewById(R.id.myself_head_image));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
