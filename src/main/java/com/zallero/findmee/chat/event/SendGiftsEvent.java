/*
 * Groups two plain event payloads under one name: GiftsAnimation bundles a gift id, count, bitmap
 * and type, and StopEvent carries only an id; all their fields are public and mutable.
 */
package com.zallero.findmee.chat.event;

import android.graphics.Bitmap;

public class SendGiftsEvent {

    public static class GiftsAnimation {
        public String giftid;
        public String count;
        public Bitmap bitmap;
        public int type;

        public GiftsAnimation(String giftid, String count, Bitmap bitmap, int type) {
            this.giftid = giftid;
            this.count = count;
            this.bitmap = bitmap;
            this.type = type;
        }
    }

    public static class StopEvent {
        public String id;

        public StopEvent(String id) {
            this.id = id;
        }
    }
}
