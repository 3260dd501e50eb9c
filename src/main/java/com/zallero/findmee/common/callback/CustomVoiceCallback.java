/*
 * Listener told when a message's custom voice download finishes, with that message passed back.
 */
package com.zallero.findmee.common.callback;

import com.zallero.findmee.new_message_db.MessageBean;

/**
 * 自定义语音下载结果；第二个参数是下载后的本地文件路径（失败时为空串）
 */
public interface CustomVoiceCallback {
    void success(MessageBean messageBean, String localPath);
}
