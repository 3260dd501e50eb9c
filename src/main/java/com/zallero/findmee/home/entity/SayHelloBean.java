/*
 * Parsed answer to a greeting sent with a gift; callers test isSuccess and isQuickPay.
 */
package com.zallero.findmee.home.entity;

/**
 * 送礼打招呼（整个应答）
 */
public class SayHelloBean {
    public int errno;
    public String content;
    public DateBean data;

    public boolean isSuccess() {
        return errno == 0;
    }

    /**
     * An empty quick_pay string still counts as quick pay; only null does not.
     */
    public boolean isQuickPay() {
        return data != null && data.quick_pay != null;
    }

    public static class DateBean {
        public String quick_pay;
    }
}
