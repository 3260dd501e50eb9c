package com.zallero.findmee.chat.event;

/**
 * 刷新网页
 */
public class RefreshWebEvent {
}
