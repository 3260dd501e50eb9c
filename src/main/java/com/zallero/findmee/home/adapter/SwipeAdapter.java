/*
 * Supplies one card per user from a list held by reference, with getItemId equal to the position.
 * Each card shows the avatar, nickname, and age with distance when there is one. The voice button
 * appears only for users with a memosound. One MediaPlayer belongs to the adapter and goes to the
 * listener with every voice click, so all cards share it.
 */
package com.zallero.findmee.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.home.entity.UserlistInfo;

import java.util.List;

/**
 * 滑动卡片适配器；卡片上的语音按钮交给 MediaPlayerLisenter 播放
 */
public class SwipeAdapter extends BaseAdapter {

    public interface MediaPlayerLisenter {
        void click(View v, AnimationDrawable ad, MediaPlayer mediaPlayer);
    }

    private final Context context;
    private final List<UserlistInfo> data;
    private final MediaPlayerLisenter lisenter;
    /**
     * The adapter only passes this player on; preparing and starting it is left to the listener.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public SwipeAdapter(Context context, List<UserlistInfo> data, MediaPlayerLisenter lisenter) {
        this.context = context;
        this.data = data;
        this.lisenter = lisenter;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserlistInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so convertView is inflated only the first time. Every field below is
        // set again on each call, including the overlays and the click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_swipe_card, parent, false);
        }
        // Age 25 with distance 3km, for example, shows "25 · 3km"; a null or empty distance shows
        // the age alone.
        UserlistInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.swipe_nickname)).setText(info.nickname);
        ((TextView) convertView.findViewById(R.id.swipe_info)).setText(TextUtils.isEmpty(info.distance)
                ? info.age : info.age + " · " + info.distance);
        // Both overlays are made fully transparent on every bind, so a reused view starts with
        // them hidden whatever alpha it last had.
        convertView.findViewById(R.id.nolike).setAlpha(0);
        convertView.findViewById(R.id.callother).setAlpha(0);
        GlideInstance.with(context).load(info.headpho).into((ImageView) convertView.findViewById(R.id.swipe_head));
        ImageView voice = convertView.findViewById(R.id.swipe_voice);
        voice.setVisibility(TextUtils.isEmpty(info.memosound) ? View.GONE : View.VISIBLE);
        // The drawable is cast to AnimationDrawable, so swipe_voice has to hold one; the listener
        // gets it together with the clicked view and the shared player.
        voice.setOnClickListener(v -> lisenter.click(v, (AnimationDrawable) voice.getDrawable(), mediaPlayer));
        return convertView;
    }
}
