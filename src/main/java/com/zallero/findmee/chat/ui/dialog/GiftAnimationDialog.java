/*
 * Fragment dialog whose view is an empty frame handed to the GiftAnimalUtils singleton, which
 * plays the animation in it. The dialog is removed through the callback given to startAnimal. A
 * separate timer posted on the frame calls closeAnimal after the same DURATION.
 */
package com.zallero.findmee.chat.ui.dialog;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.zallero.findmee.R;
import com.zallero.findmee.animal.giftanimal.GiftAnimalUtils;

/**
 * 送礼后的礼物动画，动画结束或点关闭后消失
 */
public class GiftAnimationDialog extends DialogFragment {
    /**
     * 2000 ms, used both as the startAnimal duration and as the close timer delay.
     */
    private static final long DURATION = 2000;

    public static GiftAnimationDialog getInstance(String giftId) {
        GiftAnimationDialog dialog = new GiftAnimationDialog();
        // Passing the id through the arguments bundle keeps it when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString("giftid", giftId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        GiftAnimalUtils.getInstance().startAnimal(frame,
                BitmapFactory.decodeResource(getResources(), R.mipmap.recycleview_giftsenpty), DURATION,
                () -> {
                    // isAdded covers a callback that arrives after the fragment is detached.
                    // dismissAllowingStateLoss avoids the exception plain dismiss throws once
                    // state is saved.
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                });
        frame.postDelayed(() -> GiftAnimalUtils.getInstance().closeAnimal(), DURATION);
        return frame;
    }
}
