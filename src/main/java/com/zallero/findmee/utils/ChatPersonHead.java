/*
 * Loads a chat avatar into an ImageView: a non-blank URL goes through GlideInstance with the
 * default head as placeholder, and a blank or null URL sets the default head directly.
 */
package com.zallero.findmee.utils;

import android.widget.ImageView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.utils.GlideInstance;

/**
 * 聊天头像：按地址加载，没有地址时显示默认头像
 */
public class ChatPersonHead {
    public static void getPrivateHeadIcon(String headUrl, ImageView iv) {
        if (StringUtil.isEmpty(headUrl)) {
            iv.setImageResource(R.drawable.chat_head_default);
            return;
        }
        GlideInstance.with(iv.getContext()).load(headUrl).placeholder(R.drawable.chat_head_default).into(iv);
    }

    public static void getPersonHeadIcon(String userId, ImageView iv) {
        iv.setImageResource(R.drawable.chat_head_default);
    }
}
