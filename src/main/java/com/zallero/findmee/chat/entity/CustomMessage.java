/*
 * Either wraps a TIMMessage whose custom element sits at index, or builds a new one-element
 * message from data encoded as UTF-8 and desc. getSummary shows that element's desc.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息：data 是 JSON 文本，desc 是它的简述
 */
public class CustomMessage extends ChatMessage {
    private final int index;

    public CustomMessage(TIMMessage message, int index) {
        super(message);
        this.index = index;
    }

    public CustomMessage(String data, String desc) {
        super(new TIMMessage());
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(desc);
        message.addElement(elem);
        // A built message holds its only element at position 0.
        index = 0;
    }

    @Override
    public String getSummary() {
        String desc = ((TIMCustomElem) message.getElement(index)).getDesc();
        // An empty desc falls back to the generic message label.
        return desc.isEmpty() ? "[消息]" : desc;
    }
}
