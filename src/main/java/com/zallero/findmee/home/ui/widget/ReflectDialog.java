package com.zallero.findmee.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zallero.findmee.R;

/**
 * Tells the user that the WeChat account just authorized is the one already bound.
 */
public class ReflectDialog extends Dialog {

    public ReflectDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reflect);
        findViewById(R.id.dialog_reflect_ok).setOnClickListener(v -> dismiss());
    }
}
