/*
 * requestPermission checks each permission and calls OnOpen at once when all are granted.
 * Otherwise it adds a headless RequestFragment holding only the missing ones. The fragment
 * requests them in onStart, removes itself when the answer arrives, and maps it: empty results
 * give OnCancel, any refusal gives an optional toast and OnClose, and all granted gives OnOpen.
 */
package com.zallero.findmee.utils;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome: OnOpen when all are granted, OnClose when
 * one is refused, OnCancel when the request ends without an answer.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public interface OnResultListener {
        void OnOpen();

        void OnClose();

        void OnCancel();
    }

    public static List<String> newPermissionList(String permission) {
        List<String> list = new ArrayList<>();
        list.add(permission);
        return list;
    }

    public static void requestPermission(List<String> permissions, AppCompatActivity activity, String rationale,
                                         String deniedMsg, OnResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty permission list also ends here with OnOpen, and no fragment is added.
        if (missing.isEmpty()) {
            listener.OnOpen();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.deniedMsg = deniedMsg;
        fragment.listener = listener;
        // commitNow attaches the fragment straight away; AllowingStateLoss lets this run even
        // after the activity saved its state.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        String deniedMsg;
        OnResultListener listener;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // The request code is not checked in onRequestPermissionsResult.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Clearing the permissions stops a later onStart, before removal completes, from
            // asking again.
            permissions = null;
            if (listener == null) return;
            // Empty results come when the request is interrupted before the user answers.
            if (results.length == 0) {
                listener.OnCancel();
                return;
            }
            for (int r : results) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    // The toast appears only when deniedMsg is not blank.
                    if (!StringUtil.isEmpty(deniedMsg)) ToastUtil.showShortToastCenter(deniedMsg);
                    listener.OnClose();
                    return;
                }
            }
            listener.OnOpen();
        }
    }
}
