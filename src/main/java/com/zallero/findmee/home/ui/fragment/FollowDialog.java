/*
 * An activity styled as a prompt to follow one user, whose id comes from the "userid" extra.
 * initView fetches that user's nickname and head picture for display. The follow button calls
 * FriendshipService.followUser; on success it records the follow locally, broadcasts it on
 * EventBus and closes.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.home.event.RefreshUserFollowEvent;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * A prompt (an Activity) to follow the user in the "userid" extra, with their nickname and head.
 */
public class FollowDialog extends MichatBaseActivity {
    TextView tvNickname;
    TextView tvContent;
    RoundButton rbFollow;
    LinearLayout llGuard;
    ImageView ivClose;
    CircleImageView civFriendhead;
    RelativeLayout rlHeadpho;

    /**
     * Read once in initView, then used both for the profile request and for the follow call.
     */
    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_follow;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
        // This request only fills the views. On failure its message is toasted, and the prompt
        // stays open with the layout's default text.
        UserService.getInstance().getUserInfo(userId, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                tvNickname.setText(info.nickname);
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(FollowDialog.this, info.headpho, civFriendhead);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_follow:
                // Without a logged-in user nothing is sent and the prompt stays open.
                if (!UserLoginHelper.isLogin(this)) {
                    return;
                }
                new FriendshipService().followUser(userId, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The local record is set to "Y" before RefreshUserFollowEvent is posted,
                        // so a subscriber that reads it back already sees the new state. The toast
                        // and finish come after.
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userId, "Y");
                        EventBus.getDefault().post(new RefreshUserFollowEvent(userId, "Y"));
                        ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.followed));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed follow leaves the prompt open so the button can be tapped
                        // again.
                        ToastUtil.showShortToastCenter(msg);
                    }
                });
                break;
            default:
                break;
        }
    }
}
