// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();
    private long nextSeq = 1;
    private TIMMessageDraft draft;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    synchronized void store(TIMMessage msg) {
        msg.conversation = this;
        msg.seq = nextSeq++;
        msg.msgId = peer + "-" + msg.seq + "-" + System.nanoTime();
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.add(msg);
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    synchronized List<TIMMessage> ownMessages() {
        List<TIMMessage> own = new ArrayList<>();
        for (TIMMessage m : messages) {
            if (m.self) {
                own.add(m);
            }
        }
        return own;
    }

    /**
     * Unlike the Tencent SDK, which delivers the message through its IM servers, this stub only
     * stores it in the local history and reports success; no peer receives it.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty() || msg.getElementCount() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.post(() -> cb.onError(user.isEmpty() ? 6014 : 6017, user.isEmpty() ? "not logged in" : "empty message"));
            return;
        }
        msg.sender = user;
        msg.self = true;
        store(msg);
        msg.status = TIMMessageStatus.SendSucc;
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    /** Up to count messages sent before last (or the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            // The history holds only what this process stored, whereas the Tencent SDK's
            // getMessage can also fetch older messages from its servers.
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) {
                TIMManager.post(() -> cb.onError(6017, "message not in this conversation"));
                return;
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        TIMManager.post(() -> cb.onSuccess(page));
    }

    /** How many received messages are not read yet. */
    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.self && !m.read) {
                n++;
            }
        }
        return n;
    }

    /** Marks every received message up to msg (all when null) as read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        synchronized (this) {
            for (TIMMessage m : messages) {
                m.read = true;
                if (m == msg) {
                    break;
                }
            }
        }
        if (cb != null) {
            TIMManager.post(cb::onSuccess);
        }
    }

    public synchronized void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public synchronized TIMMessageDraft getDraft() {
        return draft;
    }
}
