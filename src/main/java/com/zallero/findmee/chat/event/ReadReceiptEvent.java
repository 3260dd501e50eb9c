/*
 * Carries a read receipt's peer ids; the array reference is stored and returned exactly as given.
 */
package com.zallero.findmee.chat.event;

/**
 * 对方已读回执：读了我消息的用户 id
 */
public class ReadReceiptEvent {
    private final String[] peers;

    public ReadReceiptEvent(String[] peers) {
        this.peers = peers;
    }

    public String[] getPeers() {
        return peers;
    }
}
