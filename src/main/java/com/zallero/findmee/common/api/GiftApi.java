/*
 * Builds gift endpoint URLs by appending HttpApi.Gift paths to a host, through one shared
 * instance. The first five methods take the host as a parameter; the last three read
 * MiChatApplication.HOST at call time. The join is plain concatenation, so a host ending in a
 * slash gives a double slash, and a null host yields a URL that begins with "null".
 */
package com.zallero.findmee.common.api;

import com.zallero.findmee.app.MiChatApplication;

/**
 * Gift endpoint URLs, built on the host passed in (or on MiChatApplication.HOST).
 */
public class GiftApi {

    private static final GiftApi INSTANCE = new GiftApi();

    public static GiftApi getInstance() {
        return INSTANCE;
    }

    public String GET_GIFTS_LIST_BYMODE(String host) {
        // For example, host H gives H + "/gift/get_gifts_list_bymode".
        return host + HttpApi.Gift.GET_GIFTS_LIST_BYMODE;
    }

    public String SEND_GIFT(String host) {
        return host + HttpApi.Gift.SEND_GIFT;
    }

    public String ADD_CUSTOM_GIFT(String host) {
        return host + HttpApi.Gift.ADD_CUSTOM_GIFT;
    }

    public String DELETE_CUSTOM_GIFT(String host) {
        return host + HttpApi.Gift.DELETE_CUSTOM_GIFT;
    }

    public String GET_GIFT_BYUSER(String host) {
        return host + HttpApi.Gift.GET_GIFT_BYUSER;
    }

    public String GET_GIFT_MSG_LIST() {
        return MiChatApplication.HOST + HttpApi.Gift.GET_GIFT_MSG_LIST;
    }

    public String GIFT_FLOAT() {
        return MiChatApplication.HOST + HttpApi.Gift.GIFT_FLOAT;
    }

    public String GIFT_SAY_HELLO() {
        return MiChatApplication.HOST + HttpApi.Gift.GIFT_SAY_HELLO;
    }
}
