package com.mm.framework.titlebar.barHelper;

/**
 * Stand-in for the maker's framework title bar: position of a view on the bar's right side.
 */
public enum BarOrder {
    First
}
