/*
 * Center dialog for editing a memo name. getInstance stores the nickname, the avatar url and the
 * current memo in the arguments, and bindView shows them once ButterKnife has bound the views. The
 * opener learns the result only through OnMemoListener, which commit calls with the trimmed text
 * before closing.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import butterknife.ButterKnife;

/**
 * Edits a memo name. Commit hands the text to the opener; clean commits an empty memo.
 */
public class SetMemoNameDialog extends BaseCenterDialog {
    TextView tvNickname;
    EditText etMemoname;
    ImageView ivClean;
    RoundButton rbCancle;
    RoundButton rbClean;
    RoundButton rbCommit;
    LinearLayout llSetmemoname;
    CircleImageView ivHeadpho;

    private OnMemoListener onMemoListener;

    public interface OnMemoListener {
        void onMemo(String memo);
    }

    public static SetMemoNameDialog getInstance(String nickname, String headpho, String memo) {
        SetMemoNameDialog dialog = new SetMemoNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        bundle.putString("headpho", headpho);
        bundle.putString("memo", memo);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnMemoListener(OnMemoListener onMemoListener) {
        this.onMemoListener = onMemoListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_set_memo_name;
    }

    @Override
    public void bindView(View v) {
        // Must run first, because the fields used on the next lines stay null until the bind.
        ButterKnife.bind(this, v);
        tvNickname.setText(getArguments().getString("nickname"));
        etMemoname.setText(getArguments().getString("memo"));
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getContext(), getArguments().getString("headpho"), ivHeadpho);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            // The clear icon only empties the field and keeps the dialog open, while rb_clean
            // empties it and commits at once, reporting an empty memo.
            case R.id.iv_clean:
                etMemoname.setText("");
                break;
            case R.id.rb_clean:
                etMemoname.setText("");
                commit();
                break;
            case R.id.rb_commit:
                commit();
                break;
            // Any other id closes the dialog without telling the listener.
            default:
                dismiss();
                break;
        }
    }

    private void commit() {
        if (onMemoListener != null) {
            // Trims before reporting: "  Tom " becomes "Tom", and a memo of only spaces becomes
            // empty.
            onMemoListener.onMemo(etMemoname.getText().toString().trim());
        }
        // Dismisses even when no listener is set.
        dismiss();
    }
}
