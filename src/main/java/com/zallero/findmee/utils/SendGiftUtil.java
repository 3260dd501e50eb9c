/*
 * Two gift helpers: serverSendCustomIM packs the gift details and recipient into an intent for
 * QuickSendServer and starts it through ServiceUtil. analysisGiftData opens the quick-pay screen
 * via HomeIntentManager with localized title and subtitle strings.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.content.Intent;

import com.zallero.findmee.R;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.home.HomeIntentManager;

/**
 * 送礼辅助：自定义礼物 IM 交给 QuickSendServer；余额不足时打开快捷支付
 */
public class SendGiftUtil {

    public void serverSendCustomIM(Context context, String giftId, int num, String giftName, String giftUrl,
                                   String toUserId, int type, String animType) {
        // Each extra key is a QuickSendServer constant, so the service reads these values under
        // the same names.
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, num);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animType);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, toUserId);
        ServiceUtil.startService(intent, context);
    }

    /**
     * quickPay 为快捷支付的价格；requestCode 作为 more 交给 navToFastActivity（0 为会员快捷支付）。
     * 快捷支付页在启动后才读 AppConstants.pay_list，那时已换成本次应答的列表。
     */
    public void analysisGiftData(Context context, String quickPay, int requestCode) {
        // quickPay and requestCode are passed through unchanged as the price and more arguments.
        HomeIntentManager.navToFastActivity(context, quickPay,
                context.getString(R.string.quick_pay_title), context.getString(R.string.quick_pay_subtitle),
                requestCode);
    }
}
