/*
 * A lazily created singleton that registers itself as a TIM message listener inside its
 * constructor, so only messages delivered after the first getInstance call reach it. Each message
 * is stored in the local message table under its conversation peer, then the conversation record
 * is updated, then observers are notified with the message. onNewMessage is public so other
 * callers can send a message through the same path.
 */
package com.zallero.findmee.impush.imevent;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.MessageDBUtils;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知事件：收到或发出的每条消息存进本地库，再通知观察者（参数是 TIMMessage）
 */
public class MessageEvent extends Observable implements TIMMessageListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            onNewMessage(msg, msg.getConversation());
        }
        // Returning false leaves the messages unconsumed, so other TIM message listeners still
        // receive them.
        return false;
    }

    public void onNewMessage(TIMMessage msg, TIMConversation conversation) {
        MessageDBUtils.saveMessage(msg, conversation.getPeer());
        ConversionDB.saveConversation(conversation.getPeer(), msg);
        // notifyObservers does nothing unless setChanged has been called first.
        setChanged();
        notifyObservers(msg);
    }
}
