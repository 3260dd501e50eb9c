/*
 * Wraps a received voice message, or builds a new one from a recorded file path and its duration;
 * the summary is always the fixed voice label, whatever the recording.
 */
package com.zallero.findmee.chat.entity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

/**
 * 语音消息
 */
public class VoiceMessage extends ChatMessage {

    public VoiceMessage(TIMMessage message) {
        super(message);
    }

    /**
     * @param duration 秒
     */
    public VoiceMessage(long duration, String filePath) {
        super(new TIMMessage());
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
