/*
 * Builds settings endpoint URLs by appending HttpApi.Setting paths to a host, through one shared
 * instance. Only GET_HOME_AD reads MiChatApplication.HOST, at call time; the other seven methods
 * take the host as a parameter. The join is plain concatenation, so a host ending in a slash gives
 * a double slash, and a null host yields a URL that begins with "null".
 */
package com.zallero.findmee.common.api;

import com.zallero.findmee.app.MiChatApplication;

/**
 * Settings endpoint URLs, built on the host passed in (or on MiChatApplication.HOST).
 */
public class SettingApi {

    private static final SettingApi INSTANCE = new SettingApi();

    public static SettingApi getInstance() {
        return INSTANCE;
    }

    public String GET_SYS_PARAM(String host) {
        // For example, host H gives H + "/setting/get_sys_param".
        return host + HttpApi.Setting.GET_SYS_PARAM;
    }

    public String GET_HOME_AD() {
        return MiChatApplication.HOST + HttpApi.Setting.GET_HOME_AD;
    }

    public String GET_SYS_NOTICE_INFO(String host) {
        return host + HttpApi.Setting.GET_SYS_NOTICE_INFO;
    }

    public String GET_ALL_POPUP(String host) {
        return host + HttpApi.Setting.GET_ALL_POPUP;
    }

    public String GET_SAY_LIST(String host) {
        return host + HttpApi.Setting.GET_SAY_LIST;
    }

    public String GET_HOT_HEART_INFO(String host) {
        return host + HttpApi.Setting.GET_HOT_HEART_INFO;
    }

    public String GET_MYPAM(String host) {
        return host + HttpApi.Setting.GET_MYPAM;
    }

    public String UPGRADE_INFO(String host) {
        return host + HttpApi.Setting.UPGRADE_INFO;
    }
}
