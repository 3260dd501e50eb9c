/*
 * Chat input field that adds one method, which puts the given text at the cursor instead of
 * appending it.
 */
package com.zallero.findmee.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天输入框，表情插入在光标处
 */
public class EmoticonsEditText extends AppCompatEditText {
    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertEmoticon(String emoticon) {
        // getSelectionStart is -1 when there is no cursor. Clamping to 0 inserts at the start
        // instead.
        int start = Math.max(getSelectionStart(), 0);
        getEditableText().insert(start, emoticon);
    }
}
