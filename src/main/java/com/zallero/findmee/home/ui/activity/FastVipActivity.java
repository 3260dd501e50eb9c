package com.zallero.findmee.home.ui.activity;

/**
 * 快捷开通会员（more 为 0 时打开），页面与支付同 FastActivity
 */
public class FastVipActivity extends FastActivity {
}
