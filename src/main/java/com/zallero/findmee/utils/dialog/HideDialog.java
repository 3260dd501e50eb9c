/*
 * A plain Dialog that inflates dialog_hide in onCreate and wires hide_tv and iv_close. The
 * listener comes in through the constructor rather than a setter. Each click dismisses first and
 * then calls back.
 */
package com.zallero.findmee.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zallero.findmee.R;

/**
 * Offers to hide both sides' profiles. Hiding calls HideClose.onHide, closing calls
 * HideClose.onClose; both close the dialog.
 */
public class HideDialog extends Dialog {
    /**
     * Final and possibly null; each click checks it before use, so a null listener still lets both
     * views close the dialog.
     */
    private final HideClose hideClose;

    public interface HideClose {
        void onHide();

        void onClose();
    }

    public HideDialog(Context context, HideClose hideClose) {
        super(context);
        this.hideClose = hideClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hide);
        findViewById(R.id.hide_tv).setOnClickListener(v -> {
            dismiss();
            if (hideClose != null) {
                hideClose.onHide();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if (hideClose != null) {
                hideClose.onClose();
            }
        });
    }
}
