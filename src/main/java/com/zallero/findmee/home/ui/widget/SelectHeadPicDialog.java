package com.zallero.findmee.home.ui.widget;

import android.content.Context;

import com.zallero.findmee.R;

/**
 * Picks where a picture comes from: camera (1) or album (2).
 */
public class SelectHeadPicDialog extends SelectItemDialog {
    public SelectHeadPicDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.layout.dialog_select_head, onSelectListener);
    }
}
