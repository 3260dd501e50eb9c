package com.zallero.findmee.app.ui.activity;

import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.ToastUtil;

/**
 * A MichatBaseActivity that can show a short toast.
 */
public abstract class MyBaseActivity extends MichatBaseActivity {

    public void showShortToast(String msg) {
        ToastUtil.showShortToastCenter(this, msg);
    }
}
