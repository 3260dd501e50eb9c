/*
 * Base for small choice dialogs. A subclass supplies the layout; onCreate inflates it and binds it
 * with Butter Knife. onViewClicked maps the clicked view's id to 1 or 2 and passes that to the
 * listener.
 */
package com.zallero.findmee.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zallero.findmee.R;

import butterknife.ButterKnife;

/**
 * A two-choice list dialog: item1 and item2 hand 1 or 2 to the opener; item3 cancels. Every choice closes it.
 */
public class SelectItemDialog extends Dialog {
    private final int layoutRes;
    private final OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int item);
    }

    /**
     * Package-private, so only the subclasses in this package create it.
     */
    SelectItemDialog(Context context, int layoutRes, OnSelectListener onSelectListener) {
        super(context);
        this.layoutRes = layoutRes;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        ButterKnife.bind(this);
    }

    /**
     * The dialog is dismissed before the listener runs. Any id other than item1 or item2 only
     * closes the dialog.
     */
    void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.item1) {
            onSelectListener.onSelect(1);
        } else if (view.getId() == R.id.item2) {
            onSelectListener.onSelect(2);
        }
    }
}
