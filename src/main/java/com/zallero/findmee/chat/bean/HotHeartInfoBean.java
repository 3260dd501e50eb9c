/*
 * Three public strings with no logic; callers fill and read the fields directly.
 */
package com.zallero.findmee.chat.bean;

/**
 * 心动消息内容
 */
public class HotHeartInfoBean {
    public String heartInfo;
    public String imgUrl;
    public String webViewUrl;
}
