package com.zallero.findmee.chat.model;

/**
 * 付费消息的扣费信息
 */
public class MsgPay {
    /** 这条消息扣的费用，发送成功后记到消息上 */
    public double charge;
}
