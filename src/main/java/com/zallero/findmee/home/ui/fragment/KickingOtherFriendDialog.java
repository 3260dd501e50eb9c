/*
 * A dialog that shows a detail text about the user in the "userid" argument and offers two ways
 * on: the gift shop for that user, or the chat with them. Both values travel in the fragment
 * arguments set by getInstance, and every click handled here closes the dialog.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.login.entity.UserSession;
import com.mm.framework.widget.RoundButton;

import butterknife.ButterKnife;

/**
 * Tells that someone else outranks the user "userid": send a gift to win the place back, or go to
 * the chat.
 */
public class KickingOtherFriendDialog extends BaseCenterDialog {
    TextView tvFrienddetail;
    RoundButton rbSend;
    RoundButton rbGotomichat;
    ImageView ivClose;

    /**
     * Keeping userid and detail in the arguments means they come back with the fragment, and both
     * are read back by these keys.
     */
    public static KickingOtherFriendDialog getInstance(String userId, String detail) {
        KickingOtherFriendDialog dialog = new KickingOtherFriendDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("detail", detail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_kicking_other_friend;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        tvFrienddetail.setText(getArguments().getString("detail"));
    }

    void onViewClicked(View view) {
        String userId = getArguments().getString("userid");
        switch (view.getId()) {
            case R.id.rb_send:
                HomeIntentManager.navtoGiftShopActivity(getContext(), GiftsService.MODE_detail, "", userId, "", "",
                        UserSession.getUserid());
                break;
            case R.id.rb_gotomichat:
                // Only userid is set on the param before the chat is opened.
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userId;
                ChatIntentManager.navToMiChatActivity(getContext(), param);
                break;
            default:
                break;
        }
        // Runs after every branch, default included, so each handled click also dismisses the
        // dialog.
        dismiss();
    }
}
