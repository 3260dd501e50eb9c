package com.zallero.findmee.home.ui.widget;

import android.content.Context;

import com.zallero.findmee.R;

/**
 * Picks where a head picture comes from: camera (1) or album (2).
 */
public class SelectHeadDialog extends SelectItemDialog {
    public SelectHeadDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.layout.dialog_select_head, onSelectListener);
    }
}
