/*
 * Builds a horizontal row of equal-width text tabs from a list of labels. At most one tab carries
 * the selected state, which a layout selector can style. Tapping a tab selects it, then passes its
 * index and label to the listener, even when it was already selected. The setters return this for
 * chaining.
 */
package com.zallero.findmee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 多段切换按钮：点击一段即选中它并通知监听者
 */
public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private OnSwitchListener onSwitchListener;
    private int selectedTab;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton setText(List<String> texts) {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final String text = texts.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                // Selection is updated before the listener runs, so the listener already sees the
                // new state.
                setSelectedTab(position);
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(position, text);
                }
            });
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old index when it still fits, otherwise clamps it to the last tab. For
        // example, index 4 with three labels becomes 2, and an empty list gives 0 with no child to
        // mark.
        setSelectedTab(Math.min(selectedTab, Math.max(texts.size() - 1, 0)));
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
        return this;
    }

    public SwitchMultiButton setSelectedTab(int position) {
        selectedTab = position;
        // An index outside the children, such as -1, is still stored but leaves every tab
        // unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        return this;
    }
}
