/*
 * Lifecycle order matters. onCreateView inflates the layout, binds the views, calls initView and
 * only then registers with EventBus. onStart, which runs once the dialog window exists, applies
 * the subclass's window attributes and optional animation. onDestroyView unregisters, so a dialog
 * whose view is recreated registers again without leaking its subscription.
 */
package com.zallero.findmee.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * A dialog fragment that inflates getLayoutRes(), binds its views and calls initView(); its window
 * takes getDialogLayoutParams() and getAnimation(). A subclass with @Subscribe methods receives
 * EventBus events while its view exists.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void initView();

    /**
     * Subclass hook that receives the window's current attributes and returns the ones to apply;
     * the default returns them unchanged.
     */
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        return params;
    }

    /**
     * 0 means no custom window animation, and onStart then leaves the window's animation alone.
     */
    public int getAnimation() {
        return 0;
    }

    public void showDialog(FragmentManager fm, String tag) {
        show(fm, tag);
    }

    public void hideDialog() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        initView();
        // Registers only when a @Subscribe method exists, because EventBus.register rejects a
        // class with none; the isRegistered check avoids a second registration when the view is
        // created again.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment without a dialog window has nothing to style, so it returns early.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setAttributes(getDialogLayoutParams(window.getAttributes()));
        if (getAnimation() != 0) {
            window.setWindowAnimations(getAnimation());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        // getMethods lists public methods only, including inherited ones, so a @Subscribe method
        // that is not public is not found here.
        for (Method m : getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
