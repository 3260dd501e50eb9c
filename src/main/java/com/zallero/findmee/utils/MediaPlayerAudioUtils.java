/*
 * Plays one audio file at a time, building a fresh MediaPlayer for each play after stopping and
 * releasing the previous one.
 */
package com.zallero.findmee.utils;

import android.media.MediaPlayer;

import java.io.File;

/**
 * mp3语音播放
 */
public class MediaPlayerAudioUtils {
    private static final MediaPlayerAudioUtils INSTANCE = new MediaPlayerAudioUtils();
    private MediaPlayer player;

    public static MediaPlayerAudioUtils getInstance() {
        return INSTANCE;
    }

    public void play(File file, MediaPlayer.OnCompletionListener listener) {
        // Releasing first means a new clip never overlaps the old one.
        stop(true);
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(listener);
            // prepare is synchronous, so the calling thread waits until the file is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * @param release 停止后释放播放器
     */
    public void stop(boolean release) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        // stop(false) keeps the stopped player, and the next play call releases it.
        if (release) {
            player.release();
            player = null;
        }
    }
}
