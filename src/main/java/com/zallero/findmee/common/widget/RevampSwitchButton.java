/*
 * A plain Switch subclass with only the layout-inflation constructor; it adds no behaviour.
 */
package com.zallero.findmee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮
 */
public class RevampSwitchButton extends Switch {

    public RevampSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
