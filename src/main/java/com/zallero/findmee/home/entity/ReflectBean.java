/*
 * Read-only holder for the withdrawal page. The top level keeps tips, notice and the alipay and
 * wxpay flags, and two nested holders keep the bound account and the product fields, all as text.
 */
package com.zallero.findmee.home.entity;

/**
 * The withdrawal page data: the product, the bound WeChat account (null when none) and which
 * payout channels the server allows.
 */
public class ReflectBean {
    private WxBindInfo wx_bind_info;
    private ProductInfo product_info;
    private String tips;
    /**
     * Primitive booleans default to false, so a channel missing from the answer counts as not
     * allowed.
     */
    private boolean alipay;
    private boolean wxpay;
    private String notice;

    /**
     * Null when no account is bound, so check it before reading nickname or open_id.
     */
    public WxBindInfo getWx_bind_info() {
        return wx_bind_info;
    }

    public ProductInfo getProduct_info() {
        return product_info;
    }

    public String getTips() {
        return tips;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public boolean isWxpay() {
        return wxpay;
    }

    public String getNotice() {
        return notice;
    }

    public static class WxBindInfo {
        private String nickname;
        private String open_id;

        public String getNickname() {
            return nickname;
        }

        public String getOpen_id() {
            return open_id;
        }
    }

    public static class ProductInfo {
        private String image;
        private String withdraw_money;
        private String exchange_credits;

        public String getImage() {
            return image;
        }

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public String getExchange_credits() {
            return exchange_credits;
        }
    }
}
