package com.zallero.findmee.login.entity;

/**
 * A sign-in answer: the account and its IM sig.
 */
public class LoginInfo {
    public String userid;
    public String usersig;
    public String password;
    public String sex;
    public String nickname;
    public String headpho;

    /**
     * Makes this account the session, kept across restarts.
     */
    public void saveSession() {
        UserSession.setUserid(userid);
        UserSession.setUsersig(usersig);
        UserSession.setPassword(password);
        UserSession.setUserSex(sex);
        UserSession.setNickname(nickname);
        UserSession.setSelfHeadpho(headpho);
        UserSession.saveSession();
        UserSession.initSession();
    }
}
