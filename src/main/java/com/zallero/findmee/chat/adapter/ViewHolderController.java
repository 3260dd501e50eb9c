/*
 * One process-wide instance holds the position; it starts at -1, meaning no voice row played yet,
 * and values set later are stored unchecked.
 */
package com.zallero.findmee.chat.adapter;

/**
 * 记录最后一次播放语音的列表位置
 */
public class ViewHolderController {
    private static final ViewHolderController INSTANCE = new ViewHolderController();
    private int lastPlayPosition = -1;

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}
