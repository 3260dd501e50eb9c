package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's framework rounded button: a clickable TextView.
 */
public class RoundButton extends TextView {
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
