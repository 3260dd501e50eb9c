/*
 * Checks whether the signed-in user has a phone number stored under a per-user key in the
 * "sys_setting" preferences, and asks for one in a dialog when none is stored. The callback runs
 * synchronously before any dialog appears: false when a number is stored, true when it is not. The
 * dialog's OK button saves the trimmed entry only when it is a 1 followed by ten digits, and
 * otherwise shows the hint as a toast. Each getInstance call builds a new helper bound to the
 * given activity.
 */
package com.zallero.findmee.utils;

import android.widget.EditText;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zallero.findmee.R;
import com.zallero.findmee.login.entity.UserSession;

/**
 * 绑定手机检查：已绑定时回调 false（可以继续），未绑定时回调 true 并弹出绑定框
 */
public class BindPhoneHelper {
    public static final int SEND_GIFT = 1;
    public static final int SETTING = 2;
    public static final String KEY_BIND_PHONE = "bind_phone";

    public interface BindPhoneCallback {
        void onResult(boolean isBindPhone);
    }

    private final FragmentActivity activity;

    private BindPhoneHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** key as kept in SP "sys_setting" for the signed-in user. */
    public static String userKey(String key) {
        // For key "bind_phone" and user id 123 this gives "bind_phone_123", so each account on the
        // device keeps its own binding.
        return key + "_" + UserSession.getUserid();
    }

    public static BindPhoneHelper getInstance(FragmentActivity activity) {
        return new BindPhoneHelper(activity);
    }

    /** The bind dialog it shows, or null when the phone is bound. */
    public AlertDialog showBindPhoneDialog(int scene, BindPhoneCallback callback) {
        SPUtil spUtil = new SPUtil("sys_setting");
        // A stored value made only of whitespace counts as unbound, because StringUtil.isEmpty
        // trims before testing.
        if (!StringUtil.isEmpty(spUtil.getString(userKey(KEY_BIND_PHONE), ""))) {
            callback.onResult(false);
            return null;
        }
        // True is reported before the dialog is built, so the caller is not told whether a number
        // is saved later.
        callback.onResult(true);
        EditText phoneEdit = new EditText(activity);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint(R.string.bind_phone_hint);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.bind_phone_title)
                .setView(phoneEdit)
                .setPositiveButton(R.string.bind_phone_ok, (dialog, which) -> {
                    String phone = phoneEdit.getText().toString().trim();
                    // An 11-digit entry such as "10000000000" passes; ten digits, or eleven
                    // starting with another digit, fail.
                    if (phone.matches("1\\d{10}")) {
                        // Saved under the same per-user key checked above, so the next call
                        // reports false and shows no dialog.
                        spUtil.put(userKey(KEY_BIND_PHONE), phone);
                    } else {
                        ToastUtil.showShortToastCenter(activity.getString(R.string.bind_phone_hint));
                    }
                })
                .setNegativeButton(R.string.bind_phone_cancel, null)
                .show();
    }
}
