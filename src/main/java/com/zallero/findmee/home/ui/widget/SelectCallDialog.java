/*
 * Opens dialog_select_call through SelectItemDialog, which closes it and reports item1 or item2 to
 * the listener as 1 or 2.
 */
package com.zallero.findmee.home.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.zallero.findmee.R;

/**
 * Picks the kind of call: video (1) or voice (2).
 */
public class SelectCallDialog extends SelectItemDialog {
    TextView itemTv1;
    TextView itemTv2;

    public SelectCallDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.layout.dialog_select_call, onSelectListener);
    }
}
