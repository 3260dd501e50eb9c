package com.zallero.findmee.home.event;

/**
 * 退出应用
 */
public class ExitAppEvent {
}
