package com.zallero.findmee.personal.model;

/**
 * The popups answer: {"errno":0,"data":{"blog":{"url":"...","time":"..."}}}.
 */
public class AllPopup {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BlogBean blog;

        public BlogBean getBlog() {
            return blog;
        }

        public static class BlogBean {
            private String url;
            /** How often it may show: "0" never, "1" once, else the gap in ms. */
            private String time;

            public String getUrl() {
                return url;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
