package com.zallero.findmee.chat.bean;

/**
 * The backend's answer to one uploaded file: where it is stored now.
 */
public class UploadFileBean {
    public String url;
    public String name;
}
