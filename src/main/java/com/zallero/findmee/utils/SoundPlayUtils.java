/*
 * Holds one SoundPool with notification usage, built and loaded once by init; playSound does
 * nothing before init or for any id but 1.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.zallero.findmee.R;

/**
 * 提示音: sound 1 is the new-message sound.
 */
public class SoundPlayUtils {
    private static final SoundPlayUtils instance = new SoundPlayUtils();
    private SoundPool soundPool;
    private int newMessageSound;

    public static SoundPlayUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init keeps the existing pool and loaded sound.
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                .build();
        // SoundPool.load returns before loading ends, so a play right after init may be silent.
        newMessageSound = soundPool.load(context, R.raw.new_message, 1);
    }

    /**
     * @param soundId 1 = 新消息提示音
     * @param loop    repeats after the first play (-1 loops forever)
     */
    public void playSound(int soundId, int loop) {
        if (soundPool != null && soundId == 1) {
            // loop 0 plays once; both channels at full volume, priority 1, normal rate.
            soundPool.play(newMessageSound, 1f, 1f, 1, loop, 1f);
        }
    }
}
