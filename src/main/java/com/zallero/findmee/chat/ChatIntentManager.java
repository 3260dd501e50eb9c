/*
 * Builds the intent that opens MiChatActivity, carrying the other user's id as EXTRA_USERID, and
 * starts it from whatever context the caller holds.
 */
package com.zallero.findmee.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;

/**
 * 聊天页跳转
 */
public class ChatIntentManager {

    /**
     * 打开与param.userid的聊天
     */
    public static void navToMiChatActivity(Context context, OtherUserInfoReqParam param) {
        Intent intent = new Intent(context, MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_USERID, param.userid);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
