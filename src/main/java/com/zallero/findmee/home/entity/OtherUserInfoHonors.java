package com.zallero.findmee.home.entity;

/**
 * An honor as the older light-honor dialog shows it.
 */
public class OtherUserInfoHonors {

    public static class DataBean {

        public static class MedalBean {

            public static class ListBean {
                public String img_url;
                public String describe;
            }
        }
    }
}
