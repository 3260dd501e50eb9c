/*
 * Immutable event holding a peer, message id, sequence and the downloaded voice file's local path;
 * MiChatActivity matches beans on msgId alone.
 */
package com.zallero.findmee.chat.event;

/**
 * 语音文件下载完成，本地路径已更新
 */
public class UpdateVoiceDownloadPath {
    public final String peer;
    public final String msgId;
    public final long seq;
    public final String filePath;

    public UpdateVoiceDownloadPath(String peer, String msgId, long seq, String filePath) {
        this.peer = peer;
        this.msgId = msgId;
        this.seq = seq;
        this.filePath = filePath;
    }
}
