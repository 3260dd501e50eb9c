/*
 * money is text, and GiftShopActivity formats it straight into its balance label.
 */
package com.zallero.findmee.home.entity;

/**
 * 送礼结果：送出后的余额
 */
public class SendGiftBean {
    public String money;
}
