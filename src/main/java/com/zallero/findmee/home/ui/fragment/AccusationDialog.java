/*
 * Lets the user pick one report reason from a radio group and passes its text to an
 * OnAccusationListener. Views are bound with ButterKnife in bindView. Commit will not close until
 * a reason is checked, and close dismisses without calling the listener.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * Picks the reason of a report. Commit hands the checked reason to the opener and closes.
 */
public class AccusationDialog extends BaseCenterDialog {
    RadioButton saorao;
    RadioButton seqing;
    RadioButton sexbufu;
    RadioButton laji;
    RadioButton daoyong;
    RadioButton qita;
    RadioGroup rgReason;
    TextView commit;
    ImageView ivClose;

    /**
     * Set by the opener before commit. When it is null, commit still closes, but the reason goes
     * nowhere.
     */
    private OnAccusationListener onAccusationListener;

    public interface OnAccusationListener {
        void onAccusation(String reason);
    }

    public void setOnAccusationListener(OnAccusationListener onAccusationListener) {
        this.onAccusationListener = onAccusationListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_accusation;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // -1 means no button is checked, so a toast asks for a reason and the dialog stays
                // open.
                if (rgReason.getCheckedRadioButtonId() == -1) {
                    ToastUtil.showShortToastCenter("请选择举报原因");
                    return;
                }
                // The reason passed on is the checked button's shown text, so the listener
                // receives the label exactly as displayed.
                RadioButton checked = rgReason.findViewById(rgReason.getCheckedRadioButtonId());
                if (onAccusationListener != null) {
                    onAccusationListener.onAccusation(checked.getText().toString());
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
