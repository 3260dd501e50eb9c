/*
 * Wraps a received video message or builds a new one from a local video path and its snapshot
 * image path; the summary is always the fixed video label.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;

/**
 * 视频消息
 */
public class VideoMessage extends ChatMessage {

    public VideoMessage(TIMMessage message) {
        super(message);
    }

    public VideoMessage(String videoPath, String snapshotPath) {
        super(new TIMMessage());
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        elem.setSnapshotPath(snapshotPath);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }
}
