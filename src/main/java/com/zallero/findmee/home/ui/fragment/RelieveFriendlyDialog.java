/*
 * Center dialog that asks to confirm ending an intimacy. The opener registers an
 * OnRelieveListener, and the confirm button calls it before the dialog closes.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.mm.framework.widget.RoundButton;

import butterknife.ButterKnife;

/**
 * Confirms ending an intimacy; the confirm button tells the opener.
 */
public class RelieveFriendlyDialog extends BaseCenterDialog {
    TextView tvRelieve;
    RoundButton rbRelieve;
    ImageView ivClose;

    private OnRelieveListener onRelieveListener;

    public interface OnRelieveListener {
        void onRelieve();
    }

    public void setOnRelieveListener(OnRelieveListener onRelieveListener) {
        this.onRelieveListener = onRelieveListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_relieve_friendly;
    }

    @Override
    public void bindView(View v) {
        // The view fields are set by this bind, so they stay null until bindView runs.
        ButterKnife.bind(this, v);
    }

    void onViewClicked(View view) {
        // Every click dismisses, but only rb_relieve with a listener set reports first, so the
        // close icon never triggers onRelieve.
        if (view.getId() == R.id.rb_relieve && onRelieveListener != null) {
            onRelieveListener.onRelieve();
        }
        dismiss();
    }
}
