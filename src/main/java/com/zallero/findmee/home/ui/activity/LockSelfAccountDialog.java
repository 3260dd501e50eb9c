/*
 * Runs as a title-less screen that collects a lock password in two fields, with one checkbox
 * toggling masking on both at once and two icons clearing either field. Commit validates the pair,
 * and only a matching, non-empty pair is returned to the opener through setResult before the
 * screen closes. Cancel and close finish with no result set.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.ToastUtil;

/**
 * Asks for a lock password twice. When both entries match, the password goes back to the opener
 * as the "password" result extra.
 */
public class LockSelfAccountDialog extends MichatBaseActivity {
    TextView tvLocktitle;
    TextView tvHint;
    EditText etLockpd;
    EditText etLockpdagain;
    CheckBox ishidepd;
    TextView tvCancle;
    TextView tvCommit;
    LinearLayout llLockaccount;
    ImageView ivClose;
    ImageView cleanpd;
    ImageView cleanagainpd;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_lock_self_account;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Checked masks both fields and unchecked reveals them; until the box is first toggled,
        // each field keeps the masking its layout gives it.
        ishidepd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and close share one branch and finish without setResult, so the opener sees
            // the default RESULT_CANCELED.
            case R.id.tv_cancle:
            case R.id.iv_close:
                finish();
                break;
            case R.id.cleanpd:
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
            case R.id.tv_commit:
                String password = etLockpd.getText().toString();
                // Neither field is trimmed, so a single space counts as a password; if either
                // field is empty, the prompt toast shows and the screen stays open.
                if (password.isEmpty() || etLockpdagain.getText().toString().isEmpty()) {
                    ToastUtil.showShortToastCenter("请输入密码");
                } else if (!password.equals(etLockpdagain.getText().toString())) {
                    ToastUtil.showShortToastCenter("两次输入的密码不一致");
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("password", password));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
