/*
 * Gives a TextView 6dp top and bottom padding, converted by DimenUtil for its context, and keeps
 * its current left and right padding. Callers use the shared instance from getInstace.
 */
package com.zallero.findmee.utils.rom;

import android.widget.TextView;

import com.zallero.findmee.utils.DimenUtil;

/**
 * 聊天时间标签的上下间距
 */
public class SetChatUnreadDistanceUtils {
    private static final SetChatUnreadDistanceUtils INSTANCE = new SetChatUnreadDistanceUtils();

    public static SetChatUnreadDistanceUtils getInstace() {
        return INSTANCE;
    }

    public void set(TextView textView) {
        int pad = DimenUtil.dp2px(textView.getContext(), 6);
        textView.setPadding(textView.getPaddingLeft(), pad, textView.getPaddingRight(), pad);
    }
}
