package com.zallero.findmee.chat.model;

/**
 * 未接来电记录 (only held in MiChatApplication's lists).
 */
public class MissCallRecordBean {
}
