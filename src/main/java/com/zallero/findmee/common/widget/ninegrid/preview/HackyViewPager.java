/*
 * A ViewPager subclass with both standard constructors and no behaviour of its own, so it acts
 * exactly like ViewPager.
 */
package com.zallero.findmee.common.widget.ninegrid.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
