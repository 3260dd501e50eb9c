/*
 * Holds the signed-in account in static fields backed by one shared-preferences file. The setters
 * change only memory. saveSession writes all six fields at once. initSession reloads them and
 * refreshes AppConstants.SELF_ID and SELF_SEX, so code that reads AppConstants sees a change only
 * after initSession runs. The usual order is set, saveSession, initSession, which is what
 * LoginInfo.saveSession does.
 */
package com.zallero.findmee.login.entity;

import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.utils.SPUtil;

/**
 * The signed-in user's session, kept in SP "user_session": set the fields, saveSession() writes
 * them, initSession() reads them back and publishes the id and sex in AppConstants.
 */
public class UserSession {

    private static final String SP_NAME = "user_session";

    /**
     * These stay null until a setter runs or initSession finds a stored value.
     */
    private static String userid;
    private static String usersig;
    private static String password;
    private static String userSex;
    private static String selfHeadpho;
    private static String nickname;

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        UserSession.userid = userid;
    }

    public static String getUsersig() {
        return usersig;
    }

    public static void setUsersig(String usersig) {
        UserSession.usersig = usersig;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserSession.password = password;
    }

    public static String getUserSex() {
        return userSex;
    }

    public static void setUserSex(String userSex) {
        UserSession.userSex = userSex;
    }

    public static String getSelfHeadpho() {
        return selfHeadpho;
    }

    public static void setSelfHeadpho(String selfHeadpho) {
        UserSession.selfHeadpho = selfHeadpho;
    }

    public static String getNickname() {
        return nickname;
    }

    public static void setNickname(String nickname) {
        UserSession.nickname = nickname;
    }

    /**
     * Writes every field, including null ones, so the file matches memory as a whole.
     */
    public static void saveSession() {
        SPUtil sp = new SPUtil(SP_NAME);
        sp.put("userid", userid);
        sp.put("usersig", usersig);
        sp.put("password", password);
        sp.put("sex", userSex);
        sp.put("headpho", selfHeadpho);
        sp.put("nickname", nickname);
    }

    /** Forgets the session (signed out). */
    public static void clearSession() {
        // Nulls every field, writes them, then reloads, so SELF_ID and SELF_SEX end up as "".
        userid = usersig = password = userSex = selfHeadpho = nickname = null;
        saveSession();
        initSession();
    }

    public static void initSession() {
        SPUtil sp = new SPUtil(SP_NAME);
        // A missing key reads back as null.
        userid = sp.getString("userid", null);
        usersig = sp.getString("usersig", null);
        password = sp.getString("password", null);
        userSex = sp.getString("sex", null);
        selfHeadpho = sp.getString("headpho", null);
        nickname = sp.getString("nickname", null);
        // A null id or sex is published as "", so readers of AppConstants never get null.
        AppConstants.SELF_ID = userid == null ? "" : userid;
        AppConstants.SELF_SEX = userSex == null ? "" : userSex;
    }
}
