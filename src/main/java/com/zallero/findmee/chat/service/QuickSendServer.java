/*
 * A started, unbound service that turns intent extras into one C2C custom message and then stops
 * itself for that start request. onStartCommand acts only when the quick_send_type extra equals 3;
 * any other type, or a null intent, just stops. sendCustomGift copies the gift extras into a JSON
 * payload tagged Ext=gift. It sends that payload through a new ChatService with no result
 * callback, using "[礼物]" plus the gift name as the summary.
 */
package com.zallero.findmee.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.zallero.findmee.chat.entity.CustomMessage;

/**
 * Sends a message in the background for screens that may close meanwhile. Type 3 sends the custom
 * gift message (id, name, count, picture, animation) to SERVICE_USER_ID.
 */
public class QuickSendServer extends Service {
    public static final String QUICK_SEND_TYPE = "quick_send_type";
    public static final String QUICK_SEND_CUSTOM_GIFT_URL = "quick_send_custom_gift_url";
    public static final String QUICK_SEND_CUSTOM_GIFT_NUM = "quick_send_custom_gift_num";
    public static final String QUICK_SEND_CUSTOM_GIFT_ID = "quick_send_custom_gift_id";
    public static final String QUICK_SEND_CUSTOM_GIFT_NAME = "quick_send_custom_gift_name";
    public static final String QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE = "quick_send_custom_gift_animal_type";
    public static final String SERVICE_USER_ID = "service_user_id";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra(QUICK_SEND_TYPE, 0) == 3) {
            sendCustomGift(intent);
        }
        // stopSelf(startId) stops the service only if this is the most recent start, so a quick
        // second send is not cut off when an earlier one finishes.
        stopSelf(startId);
        // If the process is killed, the system will not recreate the service to resend anything.
        return START_NOT_STICKY;
    }

    private void sendCustomGift(Intent intent) {
        String name = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME);
        JsonObject data = new JsonObject();
        data.addProperty("Ext", "gift");
        data.addProperty("giftid", intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID));
        data.addProperty("giftname", name);
        // The count defaults to 1 when the extra is missing, and it is read as an int, while the
        // other gift extras are read as strings.
        data.addProperty("giftnum", intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 1));
        data.addProperty("giftimg", intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL));
        data.addProperty("anim_type", intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE));
        new ChatService(intent.getStringExtra(SERVICE_USER_ID), TIMConversationType.C2C)
                .sendMessage(new CustomMessage(data.toString(), "[礼物]" + name), null);
    }
}
