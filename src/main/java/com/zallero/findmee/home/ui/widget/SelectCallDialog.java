package com.zallero.findmee.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallero.findmee.R;

import butterknife.ButterKnife;

/**
 * Picks the kind of call: item1 video, item2 voice; item3 cancels. The choice (1 or 2) goes to the opener.
 */
public class SelectCallDialog extends Dialog {
    TextView itemTv1;
    TextView itemTv2;

    private final OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int item);
    }

    public SelectCallDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_call);
        ButterKnife.bind(this);
    }

    void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.item1) {
            onSelectListener.onSelect(1);
        } else if (view.getId() == R.id.item2) {
            onSelectListener.onSelect(2);
        }
    }
}
