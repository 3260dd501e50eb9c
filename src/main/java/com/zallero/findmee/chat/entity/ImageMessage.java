/*
 * Wraps a received image message or builds a new one from a local image path; the summary is a
 * fixed image label whatever the content.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 图片消息
 */
public class ImageMessage extends ChatMessage {

    public ImageMessage(TIMMessage message) {
        super(message);
    }

    public ImageMessage(String path) {
        super(new TIMMessage());
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
