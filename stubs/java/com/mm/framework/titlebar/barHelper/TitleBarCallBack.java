package com.mm.framework.titlebar.barHelper;

/**
 * Stand-in for the maker's framework title bar: clicks on the bar's left and right views.
 */
public interface TitleBarCallBack {
    void left_1_click();

    void right_1_click();
}
