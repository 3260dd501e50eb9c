/*
 * Measures a view before layout, so its measured size can be read.
 */
package com.zallero.findmee.utils;

import android.view.View;
import android.view.ViewGroup;

public class MeasureViewUtils {

    /**
     * Measures a view not yet laid out, so getMeasuredWidth/Height can be read.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a positive pixel size is measured exactly; MATCH_PARENT (-1), WRAP_CONTENT (-2), 0
        // or missing params measure unconstrained, so the view takes the size it wants.
        int width = lp != null && lp.width > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
    }
}
