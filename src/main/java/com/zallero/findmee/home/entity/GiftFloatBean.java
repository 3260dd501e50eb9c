/*
 * Holds errno, the message content and the FloatBean payload parsed from the answer.
 */
package com.zallero.findmee.home.entity;

import com.zallero.findmee.chat.entity.GiftsListsInfo;

/**
 * 浮标礼物（整个应答）
 */
public class GiftFloatBean {
    public int errno;
    public String content;
    public GiftsListsInfo.FloatBean data;
}
