/*
 * Keeps one row per chat peer in the conversation table, holding the summary and timestamp of the
 * last saved message. saveConversation replaces the peer's row, getConversations reads all rows
 * newest first, and clearAllRecord empties the table. All three go through DBManager.getDb.
 */
package com.zallero.findmee.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.imsdk.TIMMessage;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.MessageFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地会话记录：每个聊天对象一行，记最后一条消息
 */
public class ConversionDB {

    public static void saveConversation(String peer, TIMMessage msg) {
        // When no chat message can be built from msg, an empty string is stored as the summary.
        ChatMessage chatMessage = MessageFactory.getChatMessage(msg, 0);
        ContentValues cv = new ContentValues();
        cv.put("user_id", peer);
        cv.put("last_msg", chatMessage == null ? "" : chatMessage.getSummary());
        cv.put("msg_timestamp", msg.timestamp());
        // user_id is the primary key, so REPLACE overwrites the peer's row regardless of the
        // stored timestamp; a later call with an older message still wins.
        DBManager.getDb().insertWithOnConflict("conversation", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 每个会话的最后一条消息（user_id、content、msg_timestamp），最新的在前
     */
    public static List<MessageBean> getConversations() {
        List<MessageBean> list = new ArrayList<>();
        // rowid breaks ties between equal timestamps; try-with-resources closes the cursor.
        try (Cursor c = DBManager.getDb().query("conversation", null, null, null, null, null, "msg_timestamp DESC, rowid DESC")) {
            while (c.moveToNext()) {
                MessageBean bean = new MessageBean();
                bean.setUser_id(c.getString(c.getColumnIndexOrThrow("user_id")));
                bean.setContent(c.getString(c.getColumnIndexOrThrow("last_msg")));
                bean.setMsg_timestamp(c.getLong(c.getColumnIndexOrThrow("msg_timestamp")));
                list.add(bean);
            }
        }
        return list;
    }

    public static void clearAllRecord() {
        DBManager.getDb().delete("conversation", null, null);
    }
}
