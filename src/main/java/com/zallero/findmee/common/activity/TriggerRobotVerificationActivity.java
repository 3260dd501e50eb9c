/*
 * Runs a slide-to-verify check. Dragging the AuthMoveView moves a read-only SeekBar along with it.
 * Reaching the end shows the success icon, sets RESULT_OK and closes the screen.
 */
package com.zallero.findmee.common.activity;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.widget.AuthMoveView;
import com.zallero.findmee.utils.ToastUtil;

/**
 * The robot check: drag the slider to the end to pass (result OK); close gives up.
 */
public class TriggerRobotVerificationActivity extends MichatBaseActivity {
    View verification_true_icon;
    View verification_location_icon;
    AuthMoveView auth_move_view;
    View seekBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trigger_robot_verification;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        SeekBar bar = (SeekBar) seekBar;
        // Disabled so the bar only mirrors the drag and cannot be moved by touch.
        bar.setEnabled(false);
        auth_move_view.setOnMoveListener(new AuthMoveView.OnMoveListener() {
            @Override
            public void onMove(float fraction) {
                // Maps the drag fraction onto the bar's range; with max 100, a fraction of 0.42
                // gives 42, and the cast drops any remainder.
                bar.setProgress((int) (fraction * bar.getMax()));
            }

            @Override
            public void onPass() {
                verification_location_icon.setVisibility(View.GONE);
                verification_true_icon.setVisibility(View.VISIBLE);
                ToastUtil.showShortToastCenter(TriggerRobotVerificationActivity.this, getString(R.string.verify_passed));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Closes with no result set, so the caller receives RESULT_CANCELED.
     */
    void OnClose() {
        finish();
    }
}
