/*
 * Public fields; num is text, so parse it before adding counts.
 */
package com.zallero.findmee.home.entity;

/**
 * 用户收到的一种礼物及数量
 */
public class OtherUserInfoGifts {
    public String giftid;
    public String name;
    public String url;
    public String num;
}
