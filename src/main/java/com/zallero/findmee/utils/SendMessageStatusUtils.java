/*
 * Writes each sent message's outcome and charge to the local message database.
 */
package com.zallero.findmee.utils;

import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.model.MsgPay;
import com.zallero.findmee.new_message_db.MessageDBUtils;

/**
 * 记下每条消息的发送结果（本地消息库的状态和扣费）
 */
public class SendMessageStatusUtils {
    private static final SendMessageStatusUtils instance = new SendMessageStatusUtils();

    public static SendMessageStatusUtils getInstance() {
        return instance;
    }

    /**
     * @param code   失败时的错误码
     * @param msgPay 付费消息的扣费，可为 null
     */
    public void addSendMessageStatusQueue(ChatMessage msg, boolean success, int code, MsgPay msgPay) {
        // Writes status 2 on success and 3 on failure; the charge is 0 when msgPay is null.
        MessageDBUtils.updateSendStatus(msg.getMsgId(), success ? 2 : 3, msgPay == null ? 0 : msgPay.charge);
    }
}
