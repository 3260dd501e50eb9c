/*
 * Callers test isSuccess, which counts only errno 0 as success, before reading data.
 */
package com.zallero.findmee.home.entity;

import java.util.List;

/**
 * 礼物消息列表（整个应答）
 */
public class HomeGiftListBean {
    public int errno;
    public String content;
    public List<GiftMsg> data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    /**
     * One gift message: sender id, name, a count kept as text and a numeric time.
     */
    public static class GiftMsg {
        public String fromuserid;
        public String name;
        public String num;
        public long time;
    }
}
