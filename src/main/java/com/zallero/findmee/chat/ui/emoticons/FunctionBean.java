/*
 * Entry of the function panel: an icon resource id and a name, both fixed at construction. iconUrl
 * is public and set separately.
 */
package com.zallero.findmee.chat.ui.emoticons;

/**
 * 功能栏条目
 */
public class FunctionBean {
    public String iconUrl;
    private int icon;
    private String funcName;

    public FunctionBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
