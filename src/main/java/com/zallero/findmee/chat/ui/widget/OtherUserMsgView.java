/*
 * A LinearLayout with only the XML inflation constructor, so it can be declared in layouts. It
 * adds no behaviour.
 */
package com.zallero.findmee.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天页顶部其他用户未读消息条
 */
public class OtherUserMsgView extends LinearLayout {
    public OtherUserMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
