/*
 * Wraps a group system message; its summary is always the fixed system label, whatever the
 * content.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMMessage;

/**
 * 群系统消息
 */
public class SystemMessage extends ChatMessage {

    public SystemMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public String getSummary() {
        return "[系统消息]";
    }
}
