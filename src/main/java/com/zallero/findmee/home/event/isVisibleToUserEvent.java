package com.zallero.findmee.home.event;

/**
 * 页面可见性事件
 */
public class isVisibleToUserEvent {
}
