package com.mm.framework.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.TitleBarCallBack;

/**
 * Stand-in for the maker's framework title bar: a back image, a centred title and a right text.
 */
public class TitleBar extends LinearLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarCallBack callBack;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int h = (int) (48 * context.getResources().getDisplayMetrics().density);
        leftView = new ImageView(context);
        addView(leftView, new LayoutParams(h, h));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, h, 1));
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setVisibility(GONE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, h));
        leftView.setOnClickListener(v -> {
            if (callBack != null) callBack.left_1_click();
        });
        rightView.setOnClickListener(v -> {
            if (callBack != null) callBack.right_1_click();
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImage(int resId) {
        leftView.setImageResource(resId);
    }

    public void setTitleBarBackColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitleBarCall(TitleBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setRightText(String text, int colorRes, boolean show) {
        rightView.setText(text);
        rightView.setTextColor(getResources().getColor(colorRes));
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    public View getRightView(BarOrder order) {
        return rightView;
    }
}
