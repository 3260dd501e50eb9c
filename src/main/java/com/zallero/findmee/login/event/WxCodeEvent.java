/*
 * An immutable event that carries one WeChat authorization code string.
 */
package com.zallero.findmee.login.event;

public class WxCodeEvent {
    private String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
