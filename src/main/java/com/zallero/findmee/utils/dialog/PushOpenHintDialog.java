/*
 * A BaseDialog with no arguments and no text to fill, so initView is empty and no getInstance
 * factory is declared. Both handlers notify the optional listener and then dismiss.
 * onSubmitTvClicked reports OnCloseClick and onCancelTvClicked reports OnYseClick.
 */
package com.zallero.findmee.utils.dialog;


import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * Asks to turn notifications on. The close icon calls OnCloseClick, the open button OnYseClick.
 */
public class PushOpenHintDialog extends BaseDialog {

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void OnCloseClick();

        void OnYseClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_push_open_hint;
    }

    @Override
    public void initView() {
    }

    void onSubmitTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnCloseClick();
        }
        dismiss();
    }

    void onCancelTvClicked() {
        if (onClickListener != null) {
            onClickListener.OnYseClick();
        }
        dismiss();
    }
}
