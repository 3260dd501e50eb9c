package com.zallero.findmee.home.entity;

import java.util.List;

/**
 * The home ad answer: the ads of one ad type.
 */
public class HomeAdBean {

    public int errno;
    public String content;
    public List<AdBean> data;

    public static class AdBean {
        public String type;
        public String imgurl;
        public String url;
    }
}
