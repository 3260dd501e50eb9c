/*
 * Converts IM messages into MessageBean objects and reads or updates them in the message table.
 * The private toMessageBean builds a bean from the message's first element and takes summary,
 * description and status from the ChatMessage the factory builds. The public overload adds a voice
 * path already stored in the table. saveMessage replaces the row keyed by msg_id, and the update
 * methods change peer_read, voice_path, status or charge on existing rows. findMessageEx searches
 * the peer's C2C conversation through the IM SDK and reports the result to a FindMsgCallback.
 */
package com.zallero.findmee.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.MessageFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息库的读写
 */
public class MessageDBUtils {

    /**
     * 列表用：没有语音路径时取库里存的下载路径（文件还在时）
     */
    public static MessageBean toMessageBean(TIMMessage msg) {
        // The peer is taken from the message's own conversation, whereas saveMessage passes one in
        // explicitly.
        MessageBean bean = toMessageBean(msg, msg.getConversation().getPeer());
        // Empty unless this is a sent sound message with a path. In that case a path stored
        // earlier by updateVoicePath is used if its file still exists, for example a received
        // voice whose cache path was saved.
        if (bean.getVoice_path().isEmpty()) {
            try (Cursor c = DBManager.getDb().rawQuery("SELECT voice_path FROM message WHERE msg_id = ?", new String[]{msg.getMsgId()})) {
                // A stored path whose file is gone leaves voice_path empty.
                if (c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).exists()) {
                    bean.setVoice_path(c.getString(0));
                }
            }
        }
        return bean;
    }

    private static MessageBean toMessageBean(TIMMessage msg, String peer) {
        MessageBean bean = new MessageBean();
        bean.isSelf = msg.isSelf() ? 1 : 0;
        bean.setMsg_id(msg.getMsgId());
        bean.setMsg_seq(msg.getSeq());
        bean.setUser_id(peer);
        bean.setMsg_timestamp(msg.timestamp());
        bean.setPeer_read(msg.isPeerReaded() ? 1 : 0);
        // Paths start as empty strings, never null, so the public overload can call isEmpty on
        // them.
        bean.setVoice_path("");
        bean.setVideo_path("");
        // Only element 0 is read; type and media fields ignore any later elements.
        TIMElem elem = msg.getElement(0);
        bean.setMsg_type(elem.getType().ordinal());
        ChatMessage chatMessage = MessageFactory.getChatMessage(msg, 0);
        // Without a ChatMessage, content, desrc and status stay at null, null and 0.
        if (chatMessage != null) {
            bean.setContent(chatMessage.getSummary());
            bean.setDesrc(chatMessage.getDesc());
            bean.setStatus(chatMessage.getMessageStatus());
        }
        if (elem instanceof TIMSoundElem) {
            bean.setVoice_duration(((TIMSoundElem) elem).getDuration());
            // Only sent sound messages take a local path here; received ones depend on the path
            // stored in the table.
            if (msg.isSelf()) {
                bean.setVoice_path(((TIMSoundElem) elem).getPath());
            }
        } else if (elem instanceof TIMVideoElem) {
            bean.setVideo_path(((TIMVideoElem) elem).getVideoPath());
        } else if (elem instanceof TIMImageElem) {
            // Images store their local path in the video_path field.
            bean.setVideo_path(((TIMImageElem) elem).getPath());
        } else if (elem instanceof TIMCustomElem && bean.getDesrc().startsWith("{")) {
            setCustomContent(bean, JsonParser.parseString(bean.getDesrc()).getAsJsonObject());
        }
        return bean;
    }

    /**
     * 自定义消息：语音的时长（秒，"duration"）；小游戏显示结果（发出的数字），位置显示地点名
     */
    private static void setCustomContent(MessageBean bean, JsonObject data) {
        // The duration is read only when both keys are present, so custom messages without
        // voice_url keep 0.
        if (data.has("voice_url") && data.has("duration")) {
            bean.setVoice_duration(data.get("duration").getAsLong());
        }
        // Without an Ext key, neither branch matches and the summary content is kept.
        String ext = data.has("Ext") ? data.get("Ext").getAsString() : "";
        if (ext.equals("ext_SmallGame")) {
            // Type "caiquan" selects the finger-play label and any other type the dice label;
            // content "5" then gives "[label] 5".
            bean.setContent("[" + MiChatApplication.getResString(data.get("type").getAsString().equals("caiquan")
                    ? R.string.message_finger_play : R.string.message_play_dice) + "] " + data.get("content").getAsString());
        } else if (ext.equals("ext_LocationData")) {
            String location = data.get("location").getAsString();
            // location may itself be JSON text, in which case its name field is shown; a plain
            // string is shown as is.
            bean.setContent(location.startsWith("{") ? JsonParser.parseString(location).getAsJsonObject().get("name").getAsString() : location);
        }
    }

    public static void saveMessage(TIMMessage msg, String peer) {
        MessageBean bean = toMessageBean(msg, peer);
        ContentValues cv = new ContentValues();
        cv.put("msg_id", bean.getMsg_id());
        cv.put("msg_seq", bean.getMsg_seq());
        cv.put("user_id", bean.getUser_id());
        cv.put("isSelf", bean.isSelf);
        cv.put("msg_type", bean.getMsg_type());
        cv.put("content", bean.getContent());
        cv.put("desrc", bean.getDesrc());
        cv.put("msg_timestamp", bean.getMsg_timestamp());
        cv.put("status", bean.getStatus());
        cv.put("peer_read", bean.getPeer_read());
        cv.put("charge", bean.getCharge());
        cv.put("voice_duration", bean.getVoice_duration());
        cv.put("voice_path", bean.getVoice_path());
        cv.put("video_path", bean.getVideo_path());
        // REPLACE on msg_id means saving the same message again overwrites its single row,
        // including voice_path with the bean's value.
        DBManager.getDb().insertWithOnConflict("message", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 对方已读：我发给 peer 的消息都标成已读
     */
    public static void updatePeerRead(String peer) {
        ContentValues cv = new ContentValues();
        cv.put("peer_read", 1);
        // Only messages the user sent to peer are changed; received rows keep their value.
        DBManager.getDb().update("message", cv, "user_id = ? AND isSelf = 1", new String[]{peer});
    }

    /**
     * 在与该用户的会话里找这条消息对应的 IM 消息
     */
    public static void findMessageEx(MessageBean msg, boolean isSender, FindMsgCallback cb) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, msg.getUser_id())
                .getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        cb.Failed(code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        List<TIMMessage> found = new ArrayList<>();
                        for (TIMMessage m : list) {
                            // Both the id and the direction must match. found may be empty, and
                            // Success is still called in that case.
                            if (m.getMsgId().equals(msg.getMsg_id()) && m.isSelf() == isSender) {
                                found.add(m);
                            }
                        }
                        cb.Success(found);
                    }
                });
    }

    public static String getRecvVoiceCachePath(String uuid) {
        File dir = new File(MiChatApplication.getContext().getCacheDir(), "voice");
        // Creates the voice folder in the cache on first use; the path for uuid is returned
        // whether or not a file exists there.
        dir.mkdirs();
        return new File(dir, uuid).getPath();
    }

    public static void updateVoicePath(TIMMessage msg, String path) {
        setVoicePath(msg.getMsgId(), path);
    }

    public static void updateCustomVoicePath(MessageBean msg, String path) {
        // Updates the bean as well as the row, whereas updateVoicePath changes only the row.
        msg.setVoice_path(path);
        setVoicePath(msg.getMsg_id(), path);
    }

    private static void setVoicePath(String msgId, String path) {
        ContentValues cv = new ContentValues();
        cv.put("voice_path", path);
        // An unknown msg_id matches no row, so nothing changes and no row is inserted.
        DBManager.getDb().update("message", cv, "msg_id = ?", new String[]{msgId});
    }

    /**
     * 发送结果：状态（2 成功，3 失败）和扣费
     */
    public static void updateSendStatus(String msgId, int status, double charge) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("charge", charge);
        // Only the row with this msg_id changes; a message that was never saved stays unrecorded.
        DBManager.getDb().update("message", cv, "msg_id = ?", new String[]{msgId});
    }
}
