/*
 * Wraps one Tencent IM conversation with a single peer. The conversation is fetched once in the
 * constructor and shared by every method: sending, loading history, marking as read and saving
 * drafts. Both sendMessage overloads may play a sound, then hand the message to the SDK. The SDK
 * result is reported to SendMessageStatusUtils and the callback, and MessageEvent is notified
 * right away without waiting for that result. getMessage uses MessageFactory and JsonParse to wrap
 * history and filter it by action code before passing it on.
 */
package com.zallero.findmee.chat.service;

import android.util.Log;

import com.google.gson.Gson;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.MessageFactory;
import com.zallero.findmee.chat.entity.VoiceMessage;
import com.zallero.findmee.chat.model.MsgPay;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.entity.MessageExtendBean;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.impush.imevent.MessageEvent;
import com.zallero.findmee.utils.AppUtil;
import com.zallero.findmee.utils.FileLogUtil;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.SendMessageStatusUtils;
import com.zallero.findmee.utils.SoundPlayUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天服务
 */
public class ChatService {
    private final String TAG = getClass().getSimpleName();
    public static final int LAST_MESSAGE_NUM = 20; //加载多少条历史消息
    private final TIMConversation conversation; //腾讯云SDK conversation对象

    /**
     * The conversation is looked up from the TIMManager singleton by type and peer id. Every later
     * call on this instance targets that one conversation.
     */
    public ChatService(String peer, TIMConversationType type) {
        conversation = TIMManager.getInstance().getConversation(type, peer); //构造一个聊天
    }

    /**
     * 发送消息，带回调类
     */
    public void sendMessage(final ChatMessage message, final ReqCallback<ChatMessage> reqCallback) {
        // The send sound plays only when the setting equals exactly 1 and the message is not a
        // VoiceMessage.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1 && !(message instanceof VoiceMessage)) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }

        //附加包名、语言、版本和渠道信息
        MessageExtendBean ext = new MessageExtendBean();
        ext.setPackageName(MiChatApplication.getContext().getPackageName());
        ext.setLanguage("cn");
        ext.setVersion(AppUtil.getAppVersionName(MiChatApplication.getContext()));
        ext.setChannel(AppUtil.getChannelName());
        String extJson = new Gson().toJson(ext);
        // The ext element is appended after the message's existing elements, so element 0 stays
        // the original content that MessageFactory inspects. Calling this overload twice on the
        // same message appends a second ext element.
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(extJson.getBytes());
        message.getMessage().addElement(elem);
        HashMap<String, Object> log = new HashMap<>();
        log.put("status", "send");
        log.put("userId",conversation.getPeer());
        log.put("msgId",message.getMsgId());
        FileLogUtil.getInstance().log(log);
        // The send is asynchronous, so the callbacks below can run after sendMessage has returned.
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                HashMap<String, Object> log = new HashMap<>();
                log.put("status", "error");
                log.put("code",code);
                log.put("desc",desc);
                log.put("userId",conversation.getPeer());
                log.put("msgId",message.getMsgId());
                FileLogUtil.getInstance().log(log);
                // A failure is queued with the SDK error code, while a success is always queued
                // with code 1.
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(message, false, code, null);
                // This overload accepts a null reqCallback; the send and the status queue still
                // run.
                if (reqCallback != null) {
                    reqCallback.onFail(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                HashMap<String, Object> log = new HashMap<>();
                log.put("status", "success");
                log.put("userId",conversation.getPeer());
                log.put("msgId",message.getMsgId());
                FileLogUtil.getInstance().log(log);
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(message, true, 1, null);
                if (reqCallback != null) {
                    reqCallback.onSuccess(message);
                }

            }
        });
        // This runs as soon as the SDK send is started, before onSuccess or onError. Listeners
        // therefore see the message while it is still being sent.
        MessageEvent.getInstance().onNewMessage(message.getMessage(), conversation);
    }

    /**
     * 发送消息，带回调类
     */
    public void sendMessage(final ChatMessage message, final MsgPay msgPay, final ReqCallback<ChatMessage> reqCallback) {
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1 && !(message instanceof VoiceMessage)) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(message, false, code, null);
                reqCallback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(message, true, 1, msgPay);
                reqCallback.onSuccess(message);
            }
        });

        MessageEvent.getInstance().onNewMessage(message.getMessage(), conversation);
    }

    /**
     * 获取消息，默认为加载
     *
     * @param message 当前消息，以此为起点，加载历史消息
     */
    public void getMessage(TIMMessage message, final ReqCallback<List<ChatMessage>> reqCallback) {
        // Loads up to LAST_MESSAGE_NUM messages before message. On error it logs and passes the
        // error to reqCallback.onFail.
        conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
                reqCallback.onFail(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // If the SDK returns a null list, neither onSuccess nor onFail is called.
                if (timMessages != null) {
                    List<ChatMessage> messages = new ArrayList<>();
                    // i counts every raw message, including skipped ones, so timMessages.get(i +
                    // 1) is always the next raw message, not the next kept one.
                    int i = -1;
                    for (TIMMessage msg : timMessages) {
                        i++;
                        // Only element 0 is examined, so a message is classified by its first
                        // element alone.
                        ChatMessage chatMessage = MessageFactory.getChatMessage(msg,0);
                        // Element types the factory does not wrap (location, tips...) give null: skip them.
                        if (chatMessage == null) {
                            continue;
                        }
                        OtherUserInfoReqParam sender =new OtherUserInfoReqParam();
                        sender.userid = msg.getSender();
                        chatMessage.setFromUser(sender);
                        int action = JsonParse.getUserAction(chatMessage.getDesc());
                        // Messages with action 129 to 135 or 803 are passed to ChatMessage.remove.
                        // None of those codes meets the keep condition below, so they also never
                        // reach the returned list.
                        if ((action >= 129 && action <= 135) || action == 803) {
                            ChatMessage.remove(chatMessage.getMessage());
                        }

                        Log.i(TAG, "desrc = " + chatMessage.getDesc() + " status = " + chatMessage.getMessageStatus() + " len = " + chatMessage.getDesc().length());
                        Log.i(TAG, "summary = " + chatMessage.getSummary() +  " getCustomStr = " + chatMessage.getCustomStr());
                        // Only actions of 1000 or more, -1, 800, 801 and 8888 are kept. For
                        // example, action 802 is dropped from the list but not removed.
                        if (action >= 1000 || action == -1 || action == 800
                                || action == 801 || action == 8888) {
                            // setHasTime gets the next raw message, and the last message in the
                            // batch gets null.
                            if (i != timMessages.size() -1){
                                chatMessage.setHasTime(timMessages.get(i + 1));
                            }else{
                                chatMessage.setHasTime(null);
                            }
                            messages.add(chatMessage);
                        }
                    }

                    // The list can be empty when every message was skipped or filtered out.
                    reqCallback.onSuccess(messages);
                }
            }
        });
    }

    /**
     * 标识C2C聊天列表已读
     */
    public void readMessages() {
        conversation.setReadMessage(null, null);
    }

    /**
     * 保存草稿
     */
    public void saveDraft(TIMMessage draftMessage) {
        // The old draft is always cleared first, so a null message or one with no elements leaves
        // the conversation with no draft.
        conversation.setDraft(null);
        if (draftMessage != null &&  draftMessage.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            // Every element is copied in its original order into a new draft, which then replaces
            // the cleared one.
            for (int i = 0; i < draftMessage.getElementCount(); i++) {
                   draft.addElem(draftMessage.getElement(i));
            }
            conversation.setDraft(draft);
        }
    }
}
