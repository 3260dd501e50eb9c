/*
 * Shows a full-width panel pinned to the bottom of the screen with three actions for one
 * ShareInfo. The actions are: send its text through the system share chooser, copy its url to the
 * clipboard and show a toast, or cancel; each one dismisses the panel. The click handlers read the
 * activity and shareInfo fields. Those fields live only on the instance, not in fragment
 * arguments, so they come only from the two-argument constructor.
 */
package com.zallero.findmee.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zallero.findmee.R;
import com.zallero.findmee.common.entity.ShareInfo;
import com.zallero.findmee.utils.ToastUtil;

/**
 * 底部分享框：系统分享、复制链接、取消
 */
public class ShareBottomDialog extends DialogFragment {
    private Activity activity;
    private ShareInfo shareInfo;

    /**
     * Empty constructor, as DialogFragment recreation needs; it leaves activity and shareInfo
     * null.
     */
    public ShareBottomDialog() {
    }

    public ShareBottomDialog(Activity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    public void show(FragmentManager manager) {
        // A fixed tag, so every instance is added under the same tag.
        show(manager, "ShareBottomDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        view.findViewById(R.id.share_system).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
            // The subject carries the title, and the body joins content and url with one space;
            // for example, content "Hi" and url "u" give "Hi u".
            send.putExtra(Intent.EXTRA_TEXT, shareInfo.content + " " + shareInfo.url);
            // createChooser always shows a picker titled with the share title instead of going
            // straight to a default app.
            activity.startActivity(Intent.createChooser(send, shareInfo.title));
            dismiss();
        });
        view.findViewById(R.id.share_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip holds only the url; the title serves as the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(shareInfo.title, shareInfo.url));
            ToastUtil.showShortToastCenter(getString(R.string.share_copied));
            dismiss();
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so both the dialog and its
        // window are checked.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width plus bottom gravity turns the default dialog window into a bottom panel;
            // this runs in onStart, when the dialog's window already exists.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
