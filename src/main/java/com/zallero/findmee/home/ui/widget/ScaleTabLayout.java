/*
 * A horizontal row of text tabs built from a list of titles. The selected tab is marked selected
 * and drawn at 1.3 times its size. setTitleList rebuilds every tab and then re-applies the stored
 * selection, clamped to the new range. A tab click first selects that tab and then calls each
 * registered listener. selectPosition and setDefaultSelectPosition only change how the tabs look
 * and never call the listeners.
 */
package com.zallero.findmee.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横排标签，选中的标签放大显示；点击标签时通知监听者
 */
public class ScaleTabLayout extends LinearLayout {

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int position, int tabIndex);
    }

    private static final float SELECTED_SCALE = 1.3f;
    private final List<OnScaleTabSelectedListener> listeners = new ArrayList<>();
    private int selectPosition;

    public ScaleTabLayout(Context context) {
        this(context, null);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitleList(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // The padding values are raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> {
                selectPosition(index);
                // Loops over a copy, so a listener that adds another listener during the callback
                // does not cause a ConcurrentModificationException.
                for (OnScaleTabSelectedListener listener : new ArrayList<>(listeners)) {
                    // Both arguments get the same index.
                    listener.onScaleTabSelected(index, index);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // If position 4 was stored and there are now 3 titles, min(4, 2) selects tab 2. With no
        // titles, max(-1, 0) gives 0, which matches no child.
        selectPosition(Math.min(selectPosition, Math.max(titles.size() - 1, 0)));
    }

    public void setDefaultSelectPosition(int position) {
        selectPosition(position);
    }

    public void addOnScaleTabSelectedListener(OnScaleTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void selectPosition(int position) {
        // The position is stored even when it is out of range; in that case no child matches and
        // every tab is drawn unselected.
        selectPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            getChildAt(i).setSelected(selected);
            // Scaling does not change the measured layout, so a larger selected tab never pushes
            // its neighbours aside.
            getChildAt(i).setScaleX(selected ? SELECTED_SCALE : 1f);
            getChildAt(i).setScaleY(selected ? SELECTED_SCALE : 1f);
        }
    }
}
