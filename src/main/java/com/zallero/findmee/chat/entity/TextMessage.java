/*
 * Wraps a text message, or builds a new one from text plus a custom string stored with it. The
 * summary joins the text of every text element in order and puts a face label wherever a face
 * element appears.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * 文本消息（表情也按文本显示）
 */
public class TextMessage extends ChatMessage {

    public TextMessage(TIMMessage message) {
        super(message);
    }

    /**
     * @param customStr 随消息保存在本地的自定义串
     */
    public TextMessage(String text, String customStr) {
        super(new TIMMessage());
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        message.setCustomStr(customStr);
    }

    @Override
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        // Elements of other kinds add nothing; for example, text "hi", then a face, then text "!"
        // give "hi[表情]!".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMFaceElem) {
                sb.append("[表情]");
            }
        }
        return sb.toString();
    }
}
