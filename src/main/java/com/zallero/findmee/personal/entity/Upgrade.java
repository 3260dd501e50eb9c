package com.zallero.findmee.personal.entity;

/**
 * The upgrade answer: whether a newer version than the app's exists, and where it is.
 */
public class Upgrade {

    public int errno;
    public String content;
    public DataBean data;

    public static class DataBean {
        public boolean hasnew;
        public String version;
        public String url;
        public String description;
        public boolean isforce;
    }
}
