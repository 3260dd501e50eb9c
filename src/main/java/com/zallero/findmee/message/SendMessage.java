/*
 * A process-wide singleton that holds the current chat peer. Each send builds a JSON object tagged
 * by its "Ext" field and wraps it in a CustomMessage with a short text description. It then sends
 * it to that peer through a new one-to-one ChatService. setPeer must run before sending, because
 * send reads peer as it stands at that moment.
 */
package com.zallero.findmee.message;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.zallero.findmee.chat.bean.HotHeartInfoBean;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.service.ChatService;

/**
 * 在当前聊天里发自定义消息（小游戏、热心）；聊天页打开时 setPeer
 */
public class SendMessage {
    private static final SendMessage instance = new SendMessage();
    /**
     * Stays null until setPeer is called, and keeps the last peer set after that chat is closed.
     */
    private String peer;

    public static SendMessage getInstance() {
        return instance;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    /**
     * 小游戏：type 为 "caiquan"（猜拳 1-3）或 "touzi"（骰子 1-6），content 为结果
     */
    public void sendCustomMsg(String type, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("Ext", "ext_SmallGame");
        data.addProperty("type", type);
        data.addProperty("content", content);
        send(data, "[小游戏]");
    }

    public void sendHotHeartMsg(HotHeartInfoBean bean) {
        JsonObject data = new JsonObject();
        data.addProperty("Ext", "ext_HotHeart");
        data.addProperty("heartInfo", bean.heartInfo);
        data.addProperty("imgUrl", bean.imgUrl);
        data.addProperty("webViewUrl", bean.webViewUrl);
        // The heart text itself serves as the message description.
        send(data, bean.heartInfo);
    }

    private void send(JsonObject data, String desc) {
        // A null callback is passed, so this method gives its caller no result.
        new ChatService(peer, TIMConversationType.C2C).sendMessage(new CustomMessage(data.toString(), desc), null);
    }
}
