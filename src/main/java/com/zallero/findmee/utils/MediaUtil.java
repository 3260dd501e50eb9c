/*
 * Plays audio from a file descriptor on one shared MediaPlayer that is reset for each clip. The
 * listener is one-shot: notifyStop clears it and then calls onStop when a new clip starts, when
 * stop is called, or when playback completes. Because play calls notifyStop first, a listener set
 * before play hears onStop at once; set it after play to hear that clip end.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zallero.findmee.app.MiChatApplication;

import java.io.FileInputStream;

/**
 * 语音播放（非mp3文件）；新的播放或停止会通知上一次的监听
 */
public class MediaUtil {
    private static final MediaUtil INSTANCE = new MediaUtil();
    private final MediaPlayer player = new MediaPlayer();
    private EventListener eventListener;

    public static MediaUtil getInstance() {
        return INSTANCE;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void play(FileInputStream inputStream) {
        try {
            notifyStop();
            // reset returns the shared player to idle, so setDataSource can be called again for
            // the new clip.
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.setOnCompletionListener(mp -> notifyStop());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (player.isPlaying()) {
            player.stop();
        }
        notifyStop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void changeToSpeaker() {
        AudioManager audioManager = (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Sends playback to the loudspeaker in normal audio mode.
        audioManager.setSpeakerphoneOn(true);
    }

    private void notifyStop() {
        EventListener listener = eventListener;
        // Clearing before the call makes each listener hear onStop at most once, and a listener
        // set inside onStop is kept.
        eventListener = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface EventListener {
        void onStop();
    }
}
