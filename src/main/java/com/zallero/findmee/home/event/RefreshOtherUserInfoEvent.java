/*
 * Carries a gift send result; GiftShopActivity reads its money to refresh the shown balance.
 */
package com.zallero.findmee.home.event;

import com.zallero.findmee.home.entity.SendGiftBean;

public class RefreshOtherUserInfoEvent {
    public SendGiftBean sendGiftBean;

    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }
}
