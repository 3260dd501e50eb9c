/*
 * Turns Tencent IM messages into the app's ChatMessage wrappers and sorts custom messages into
 * numeric action codes. getChatMessage picks a wrapper class from the type of one element.
 * filterTMVoipCallRecord looks only at element 0; when that element is custom, parse decodes its
 * bytes as UTF-8 JSON. parse maps a known "Ext" string to a fixed code and otherwise falls back to
 * the "UserAction" number, returning -1 when neither yields a code.
 */
package com.zallero.findmee.chat.entity;

import android.util.Log;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 消息类工厂
 */
public class MessageFactory {

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private MessageFactory() {

    }

    /**
     * 得到消息
     */
    public static ChatMessage getChatMessage(TIMMessage message, long index) {
        //根据element的类型判断消息类型
        switch (message.getElement(((int) index)).getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Video:
                return new VideoMessage(message);
            case Face:
                return new TextMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new CustomMessage(message, (int) index);
            case GroupSystem:
                return new SystemMessage(message);
            default:
                return null;
        }
    }

    /**
     * Returns -1 when element 0 is not custom. For example, a text message gives -1, while custom
     * data {"UserAction":5} with no "Ext" gives 5.
     */
    public static int filterTMVoipCallRecord(TIMMessage timMessage) {
        if (timMessage.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
            return parse(elem.getData(),timMessage);
        }
        return -1;
    }

    private static int parse(byte[] data, TIMMessage message) {
        String msg;
        boolean isExt = false;
        int action = -1;
        try {
            msg = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(msg);
            isExt = jsonObject.has("Ext");
            String ext = "";
            if (isExt) {
                ext = jsonObject.getString("Ext");
            }
            Log.i("MessageFactory", "isSend " + message.isSelf() + " isExt =" + isExt + " 内容：" + msg);

            if (isExt) {
                boolean isSend = message.isSelf();

                // "common_msg" maps to 802 only for received messages. A sent "common_msg" matches
                // no branch, so action stays -1 and the code falls back to UserAction.
                if (!isSend && ext.equals("common_msg")) {
                    action = 802;
                } else if (ext.equals("call_msg")) {
                    action = 803;
                } else if (ext.equals("tips")) {
                    action = 8888;
                } else if (ext.equals("RevokeMsg")) {
                    action = 804;
                } else if (ext.equals("keep_alive")) {
                    action = 806;
                } else if (ext.equals("ext_SmallGame")) {//小游戏消息自定义消息
                    action = 808;
                } else if (ext.equals("ext_LocationData")) {//分享地址自定义消息
                    action = 809;
                } else if (ext.equals("ext_HotHeart")) {
                    action = 817;
                } else if (ext.equals("ext_trailer")) {//预览视频
                    action = 822;
                } else if (ext.equals("askPhotoPay")) {
                    action = 810;
                } else if (ext.equals("askPhoto")) {
                    action = 811;
                } else if (ext.equals("rank")) {
                    action = 812;
                } else if (ext.equals("activity")) {
                    action = 813;
                } else if (ext.equals("voice")) {
                    action = 814;
                } else if (ext.equals("video")) {
                    action = 815;
                } else if (ext.equals("BuyPurpleVip")) {
                    action = 816;
                } else if (ext.equals("ext_Ghost")) {
                    action = 820;
                } else if (ext.equals("cupid")) {
                    action = 821;
                } else if (ext.equals("relation")) {//关系图
                    action = 823;
                } else if (ext.equals("remind")) {
                    action = 824;
                }
            }
            // This covers JSON with no "Ext" or with an unlisted "Ext" value. If "UserAction" is
            // missing or not a number, getInt throws, the exception is caught, and the method
            // returns -1.
            if (action == -1) {
                JSONObject userActionJson = new JSONObject(msg);
                action = userActionJson.getInt("UserAction");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return action;
    }
}
