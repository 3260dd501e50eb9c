package com.zallero.findmee.home.entity;

/**
 * The whole answer to a withdrawal submit: errno "0" is a success; any other errno carries a
 * notice to show in data.
 */
public class ReflectResultBean {
    private String errno;
    private String content;
    private Data data;

    public String getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String noticeText;
        private String noticeType;
        private WxAccount wxAccount;
        private String imgUrl;

        public String getNoticeText() {
            return noticeText;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public WxAccount getWxAccount() {
            return wxAccount;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class WxAccount {
        public String name;
        public String account;
    }
}
