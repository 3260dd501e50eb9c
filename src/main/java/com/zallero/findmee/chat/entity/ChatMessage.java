/*
 * Wraps one TIMMessage for the chat screens and adds what the list needs: the sender's info, a
 * status code, the text of the first non-empty custom element, and whether a time line shows above
 * the message. Subclasses either wrap a received message or build a new one around a single
 * element, and each supplies a one-line summary.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;

import java.nio.charset.StandardCharsets;

/**
 * 消息基类：包装一条 TIMMessage
 */
public abstract class ChatMessage {
    /** 两条消息相隔超过这么多秒才显示时间 */
    private static final long TIME_GAP = 300;
    protected final TIMMessage message;
    private OtherUserInfoReqParam fromUser;
    private boolean hasTime;

    protected ChatMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public String getMsgId() {
        return message.getMsgId();
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public void setFromUser(OtherUserInfoReqParam fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * 自定义消息的内容（data 的文本，一般是带 UserAction 的 JSON）；没有时为空串
     */
    public String getDesc() {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            // Custom elements with empty data are skipped, and the first non-empty one is decoded
            // as UTF-8.
            if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData().length > 0) {
                return new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public String getCustomStr() {
        return message.getCustomStr();
    }

    /**
     * 1 发送中，2 已发送，3 发送失败
     */
    public int getMessageStatus() {
        // Any status other than success or failure, such as still sending, maps to 1.
        if (message.status() == TIMMessageStatus.SendSucc) {
            return 2;
        }
        return message.status() == TIMMessageStatus.SendFail ? 3 : 1;
    }

    public abstract String getSummary();

    /**
     * @param previous 前一条（更早的）消息，null 时总显示时间
     */
    public void setHasTime(TIMMessage previous) {
        // timestamp() is compared in the same seconds unit as TIME_GAP. For example, 1000 after
        // 600 is a gap of 400, above 300, so the time shows; 800 after 600 is a gap of 200, so it
        // stays hidden.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 从本地消息记录里删除
     */
    public static void remove(TIMMessage message) {
        message.remove();
    }
}
