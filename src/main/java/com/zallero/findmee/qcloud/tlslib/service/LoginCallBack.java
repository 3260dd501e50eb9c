/*
 * Result hook for a login button, carrying a success flag and the login type.
 */
package com.zallero.findmee.qcloud.tlslib.service;

public interface LoginCallBack {
    void login(boolean isSuc, String type);
}
