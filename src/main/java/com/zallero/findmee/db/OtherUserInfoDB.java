package com.zallero.findmee.db;

import android.content.ContentValues;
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
        DBManager.getDb().insertWithOnConflict("other_user_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
