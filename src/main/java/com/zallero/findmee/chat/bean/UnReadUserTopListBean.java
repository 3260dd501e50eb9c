package com.zallero.findmee.chat.bean;

/**
 * 刷新时记录的未读红点用户 (only held in MiChatApplication's lists).
 */
public class UnReadUserTopListBean {
}
