package com.zallero.findmee.chat.event;

/**
 * 缘分来电事件 (only held in MiChatApplication's lists).
 */
public class FateCallBoyEvent {
}
