/*
 * Wraps a group tip message; its summary is always the fixed group-tip label.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMMessage;

/**
 * 群提示消息
 */
public class GroupTipMessage extends ChatMessage {

    public GroupTipMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public String getSummary() {
        return "[群提示]";
    }
}
