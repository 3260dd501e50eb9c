/*
 * Receives the result of a message lookup: either the matching IM messages or the IM error code
 * and text.
 */
package com.zallero.findmee.new_message_db;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 查找本地消息对应的 IM 消息
 */
public interface FindMsgCallback {
    void Success(List<TIMMessage> messages);

    void Failed(int errorCode, String errorMessage);
}
