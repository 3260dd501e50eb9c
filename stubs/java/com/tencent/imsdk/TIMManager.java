// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks and listeners run on the main thread, as the SDK does. Nothing arrives from outside: a test or the runner
 * plays the other side through peerSends, peerReads and otherDeviceLogsIn.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private TIMUserConfig userConfig = new TIMUserConfig();
    private volatile String loginUser = "";
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        main.post(r);
    }

    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            post(() -> cb.onError(6017, "invalid identifier"));
        } else if (userSig == null || userSig.isEmpty()) {
            post(() -> cb.onError(70003, "invalid usersig"));
        } else {
            loginUser = identifier;
            TIMUserConfig cfg = userConfig;
            post(() -> {
                cb.onSuccess();
                if (cfg.connListener != null) {
                    cfg.connListener.onConnected();
                }
                if (cfg.refreshListener != null) {
                    cfg.refreshListener.onRefresh();
                }
            });
        }
    }

    /** Empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** The other side: peer sends a C2C message made of elems to the logged-in user. */
    public static TIMMessage peerSends(String peer, TIMElem... elems) {
        TIMMessage msg = new TIMMessage();
        for (TIMElem e : elems) {
            msg.addElement(e);
        }
        msg.sender = peer;
        msg.self = false;
        msg.read = false;
        msg.status = TIMMessageStatus.SendSucc;
        instance.getConversation(TIMConversationType.C2C, peer).store(msg);
        List<TIMMessage> list = Collections.singletonList(msg);
        post(() -> {
            for (TIMMessageListener l : instance.messageListeners) {
                if (l.onNewMessages(list)) {
                    break;
                }
            }
        });
        return msg;
    }

    /** The other side: each peer reads what it was sent; one batch of receipts reaches the user when receipts are on. */
    public static void peerReads(String... peers) {
        List<TIMMessageReceipt> receipts = new ArrayList<>();
        for (String peer : peers) {
            TIMConversation conversation = instance.getConversation(TIMConversationType.C2C, peer);
            for (TIMMessage m : conversation.ownMessages()) {
                m.peerReaded = true;
            }
            receipts.add(new TIMMessageReceipt(conversation));
        }
        TIMUserConfig cfg = instance.userConfig;
        if (cfg.readReceipt && cfg.receiptListener != null) {
            post(() -> cfg.receiptListener.onRecvReceipt(receipts));
        }
    }

    /** The other side: the same account logs in on another device, which pushes this one offline. */
    public static void otherDeviceLogsIn() {
        instance.loginUser = "";
        TIMUserConfig cfg = instance.userConfig;
        if (cfg.userStatusListener != null) {
            post(cfg.userStatusListener::onForceOffline);
        }
    }
}
