/*
 * Holds the look of chat rows: date text size and colour, voice icons and playing animations as
 * drawable resource ids, bubble drawables, and avatar size. The constructor reads the colour and
 * the avatar dimension from resources once. Avatars are square because height copies width.
 * Bubbles are loaded from the context on each call; every other value is a field fixed at
 * construction.
 */
package com.zallero.findmee.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zallero.findmee.R;

/**
 * 消息列表的样式：日期、语音图标与动画、气泡、头像大小
 */
public class MessageListViewStyle {
    private float dateTextSize;
    private int dateTextColor;
    /**
     * These four are resource ids, not drawables. Callers resolve them.
     */
    private int sendVoiceDrawable = R.drawable.chat_right_voice_icon3;
    private int receiveVoiceDrawable = R.drawable.chat_left_voice_icon3;
    private int playSendVoiceAnim = R.drawable.chat_right_voice_play;
    private int playReceiveVoiceAnim = R.drawable.chat_left_voice_play;
    private Drawable sendingProgressDrawable;
    private Drawable sendingIndeterminateDrawable;
    private int avatarWidth;
    private int avatarHeight;
    /**
     * Kept so the bubble getters can load drawables after construction.
     */
    private final Context context;

    public MessageListViewStyle(Context context) {
        this.context = context;
        // A plain number with no unit attached here. Its meaning depends on how the consumer of
        // getDateTextSize applies it.
        dateTextSize = 12;
        dateTextColor = ContextCompat.getColor(context, R.color.chat_date_text);
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        avatarWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_avatar_size);
        avatarHeight = avatarWidth;
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public int getSendVoiceDrawable() {
        return sendVoiceDrawable;
    }

    public int getReceiveVoiceDrawable() {
        return receiveVoiceDrawable;
    }

    public int getPlaySendVoiceAnim() {
        return playSendVoiceAnim;
    }

    public int getPlayReceiveVoiceAnim() {
        return playReceiveVoiceAnim;
    }

    /**
     * 每次取一个新的气泡，避免不同行共用同一个Drawable状态
     */
    public Drawable getSendBubbleDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.chat_bubble_send);
    }

    public Drawable getReceiveBubbleDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.chat_bubble_receive);
    }

    public Drawable getSendingProgressDrawable() {
        return sendingProgressDrawable;
    }

    public Drawable getSendingIndeterminateDrawable() {
        return sendingIndeterminateDrawable;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }
}
