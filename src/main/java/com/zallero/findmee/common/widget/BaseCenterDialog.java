/*
 * Base for dialogs that supply a layout and a binder. The fragment inflates getLayoutRes and
 * passes the root view to bindView from onViewCreated, after the view exists and before the dialog
 * starts. onStart then clears the window background, so only the layout's own background shows.
 * show(fm) tags the transaction with the concrete subclass's simple name.
 */
package com.zallero.findmee.common.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment centred on a transparent window: inflates getLayoutRes() and hands the view to
 * bindView() once it is created.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so both the dialog and its
        // window are checked before use.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(FragmentManager fm) {
        show(fm, getClass().getSimpleName());
    }
}
