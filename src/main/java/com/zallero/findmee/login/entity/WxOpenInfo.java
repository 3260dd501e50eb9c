/*
 * The result of the WeChat code exchange: an openid and an access token.
 */
package com.zallero.findmee.login.entity;

public class WxOpenInfo {
    public String openid;
    public String accessToken;
}
