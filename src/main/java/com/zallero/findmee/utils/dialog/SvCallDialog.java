/*
 * A BaseDialog built by getInstance with the video and voice price strings stored in its
 * arguments. initView formats each price through the sv_call_price string resource into its own
 * text view. A single click handler serves both options: it reports a boolean to the optional
 * listener and then closes through hideDialog.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * Video or voice call from the short-video page, each with its price per minute; the choice goes
 * to the opener.
 */
public class SvCallDialog extends BaseDialog {
    TextView video_price_tv;
    TextView voice_price_tv;

    private OnCallListener onCallListener;

    public interface OnCallListener {
        void onCall(boolean video);
    }

    public static SvCallDialog getInstance(String videoPrice, String voicePrice) {
        SvCallDialog dialog = new SvCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("videoPrice", videoPrice);
        bundle.putString("voicePrice", voicePrice);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sv_call;
    }

    @Override
    public void initView() {
        // Needs the "videoPrice" and "voicePrice" arguments that getInstance puts in the Bundle.
        video_price_tv.setText(getString(R.string.sv_call_price, getArguments().getString("videoPrice")));
        voice_price_tv.setText(getString(R.string.sv_call_price, getArguments().getString("voicePrice")));
    }

    /**
     * video is true only when the clicked view is iv_video; any other view routed to this handler
     * is reported as voice.
     */
    void click(View view) {
        if (onCallListener != null) {
            onCallListener.onCall(view.getId() == R.id.iv_video);
        }
        hideDialog();
    }
}
