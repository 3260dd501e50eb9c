package com.zallero.findmee.chat.bean;

/**
 * The say-list answer; only its errno is read (the raw answer is cached).
 */
public class SayListBean {

    private int errno;

    public int getErrno() {
        return errno;
    }
}
