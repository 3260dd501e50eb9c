/*
 * Summarises a file message as the file label followed by the name of its first element, which
 * must be a file element.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 文件消息
 */
public class FileMessage extends ChatMessage {

    public FileMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public String getSummary() {
        return "[文件]" + ((TIMFileElem) message.getElement(0)).getFileName();
    }
}
