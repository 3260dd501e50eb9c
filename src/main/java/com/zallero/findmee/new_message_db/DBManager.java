/*
 * Opens the local message database through SQLiteOpenHelper and keeps one helper per application
 * context in a static field. getDb runs init with the application's context on every call, so
 * callers never need to call init first, and then returns the helper's writable database. onCreate
 * creates the message, conversation and other_user_info tables at version 1.
 */
package com.zallero.findmee.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallero.findmee.app.MiChatApplication;

/**
 * 本地消息库：消息、会话、对方用户信息三张表
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "new_message.db";
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** One database per application instance. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // The helper is rebuilt only when none exists or the application context has changed;
        // otherwise the same helper, and so the same open database, is reused.
        if (instance == null || instance.context != app) {
            instance = new DBManager(app);
        }
    }

    /** 还没 init 时（应用初始化前）用应用 Context 打开 */
    public static synchronized SQLiteDatabase getDb() {
        init(MiChatApplication.getContext());
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message is keyed by msg_id, so saving a message whose id already exists replaces its
        // row.
        db.execSQL("CREATE TABLE message (msg_id TEXT PRIMARY KEY, msg_seq INTEGER, user_id TEXT, isSelf INTEGER,"
                + " msg_type INTEGER, content TEXT, desrc TEXT, msg_timestamp INTEGER, status INTEGER,"
                + " peer_read INTEGER, charge REAL, voice_duration INTEGER, voice_path TEXT, video_path TEXT)");
        db.execSQL("CREATE TABLE conversation (user_id TEXT PRIMARY KEY, last_msg TEXT, msg_timestamp INTEGER)");
        db.execSQL("CREATE TABLE other_user_info (userid TEXT PRIMARY KEY, isfollow TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
