/*
 * Writes and reads one follow flag per user in the other_user_info table of the database
 * DBManager.getDb returns.
 */
package com.zallero.findmee.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zallero.findmee.new_message_db.DBManager;

/**
 * 本地保存的对方用户信息
 */
public class OtherUserInfoDB {

    /**
     * @param isFollow "Y" 已关注，"N" 未关注
     */
    public static void updateOtherUserInfoReqParamIsfollow(String userId, String isFollow) {
        ContentValues cv = new ContentValues();
        cv.put("userid", userId);
        cv.put("isfollow", isFollow);
        // When the insert clashes with a unique constraint, the old row is deleted and replaced by
        // one holding only these two columns.
        DBManager.getDb().insertWithOnConflict("other_user_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return 保存的关注状态 "Y"/"N"，没有记录时为 null
     */
    public static String getIsfollow(String userId) {
        // Try-with-resources closes the cursor; userId is bound as a parameter, and only the first
        // matching row is read.
        try (Cursor c = DBManager.getDb().rawQuery("SELECT isfollow FROM other_user_info WHERE userid = ?", new String[]{userId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
