package com.zallero.findmee.new_message_db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.imsdk.TIMMessage;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.MessageFactory;

/**
 * 本地会话记录：每个聊天对象一行，记最后一条消息
 */
public class ConversionDB {

    public static void saveConversation(String peer, TIMMessage msg) {
        ChatMessage chatMessage = MessageFactory.getChatMessage(msg, 0);
        ContentValues cv = new ContentValues();
        cv.put("user_id", peer);
        cv.put("last_msg", chatMessage == null ? "" : chatMessage.getSummary());
        cv.put("msg_timestamp", msg.timestamp());
        DBManager.getDb().insertWithOnConflict("conversation", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void clearAllRecord() {
        DBManager.getDb().delete("conversation", null, null);
    }
}
