/*
 * Setter-only holder: callers fill the four fields one by one, and since no getters exist, the
 * values leave the object only through serialization.
 */
package com.zallero.findmee.home.entity;

/**
 * 随每条消息发送的扩展信息（包名、语言、版本、渠道），以 JSON 放进自定义元素的 ext
 */
public class MessageExtendBean {
    private String packageName;
    private String language;
    private String version;
    private String channel;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
