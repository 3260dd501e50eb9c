package com.zallero.findmee.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zallero.findmee.R;

import butterknife.ButterKnife;

/**
 * Picks where a head picture comes from: item1 the camera, item2 the album; item3 cancels. The choice (1 or 2) goes to the opener.
 */
public class SelectHeadDialog extends Dialog {

    private final OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int item);
    }

    public SelectHeadDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_head);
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
