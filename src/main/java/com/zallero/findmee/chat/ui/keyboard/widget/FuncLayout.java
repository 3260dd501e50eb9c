/*
 * Container for several panels keyed by int, stacked in one frame, showing at most one at a time.
 * The whole frame is gone when none is shown. addFuncView registers a panel hidden, and
 * toggleFuncView shows one and hides the others. currentKey together with the frame's visibility
 * tells which panel is up.
 */
package com.zallero.findmee.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 键盘下方的功能面板容器：每个key对应一个面板，同一时间只显示一个
 */
public class FuncLayout extends FrameLayout {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPS = -2;

    private final SparseArray<View> funcViews = new SparseArray<>();
    /**
     * 0 marks no panel. Both predefined keys are negative, so neither equals it.
     */
    private int currentKey = 0;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        // Putting an existing key again replaces the map entry, but the earlier view stays a
        // child.
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示key对应的面板；它已显示时收起
     */
    public void toggleFuncView(int key) {
        // A second toggle with the same key closes the frame. For example, emotion then emotion
        // leaves nothing shown.
        if (isShown(key)) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
    }

    public boolean isShown(int key) {
        return getVisibility() == VISIBLE && currentKey == key;
    }

    public void hideAllFuncView() {
        // Only the frame is hidden; the last panel keeps its own visibility until the next toggle.
        currentKey = 0;
        setVisibility(GONE);
    }
}
