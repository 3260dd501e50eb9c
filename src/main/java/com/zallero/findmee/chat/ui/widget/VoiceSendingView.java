/*
 * Hold-to-talk overlay that starts gone, inflates one hint text, and switches between a recording
 * and a cancel message. Each show method also makes the view visible, so either may be called
 * first. release hides it again without clearing the text.
 */
package com.zallero.findmee.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.findmee.R;

/**
 * 按住说话时的提示：录音中 / 松开取消
 */
public class VoiceSendingView extends LinearLayout {
    private final TextView hint;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_sending, this);
        hint = findViewById(R.id.voice_sending_hint);
        setVisibility(GONE);
    }

    public void showRecording() {
        setVisibility(View.VISIBLE);
        hint.setText(R.string.chat_voice_recording);
    }

    public void showCancel() {
        setVisibility(View.VISIBLE);
        hint.setText(R.string.chat_voice_cancel);
    }

    public void release() {
        setVisibility(View.GONE);
    }
}
