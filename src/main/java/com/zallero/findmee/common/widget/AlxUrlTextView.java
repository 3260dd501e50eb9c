/*
 * Installs LinkMovementMethod at construction, so clickable spans in the text, such as URLSpan
 * links, respond to taps.
 */
package com.zallero.findmee.common.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose links can be tapped.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
