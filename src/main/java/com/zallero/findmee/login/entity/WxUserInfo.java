/*
 * A WeChat profile lookup result: the openid and a nickname.
 */
package com.zallero.findmee.login.entity;

public class WxUserInfo {
    public String openid;
    public String nickname;
}
