/*
 * A dialog that shows a message, with an optional title, a WeChat account line, an image and a
 * custom confirm label. The setters only store values, and onCreate applies them when the dialog
 * is first shown, so they must be called before show(). Both buttons pass this dialog to
 * OnCloseListener, with confirm true or false. The dialog never dismisses itself on a button
 * press, so the listener has to close it.
 */
package com.zallero.findmee.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.ReflectResultBean;

/**
 * Shows the server's notice for a withdrawal that did not go through. The listener decides what
 * confirm and cancel do; both receive this dialog.
 */
public class ReflectResultDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private String content;
    private OnCloseListener listener;
    private String title;
    private String positiveName;
    private boolean negativeHide;
    private ReflectResultBean.WxAccount wxAccount;
    private String imageUrl;
    /**
     * Starts true, so the content is centred unless setGravity(false) is called.
     */
    private boolean center = true;

    public ReflectResultDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.CenterDialog);
        this.content = content;
        this.listener = listener;
    }

    public ReflectResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReflectResultDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ReflectResultDialog setNegativeCloseHide() {
        this.negativeHide = true;
        return this;
    }

    public ReflectResultDialog setWxBean(ReflectResultBean.WxAccount wxAccount) {
        this.wxAccount = wxAccount;
        return this;
    }

    public void setImage(String url) {
        this.imageUrl = url;
    }

    public void setGravity(boolean center) {
        this.center = center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reflect_result);
        // Touches outside the dialog do not close it, so the buttons are how the user answers.
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.reflect_result_title);
        TextView contentView = findViewById(R.id.reflect_result_content);
        TextView wxView = findViewById(R.id.reflect_result_wx);
        ImageView imageView = findViewById(R.id.reflect_result_image);
        TextView submit = findViewById(R.id.reflect_result_submit);
        TextView cancel = findViewById(R.id.reflect_result_cancel);

        if (title != null) {
            titleView.setText(title);
        }
        contentView.setText(content);
        // With center false the text aligns to the start edge, which suits longer messages.
        contentView.setGravity(center ? Gravity.CENTER : Gravity.START);
        if (wxAccount != null) {
            wxView.setVisibility(View.VISIBLE);
            // A name "Pay" and an account "abc" show as "Pay：abc", with a full-width colon.
            wxView.setText(wxAccount.name + "：" + wxAccount.account);
        }
        if (imageUrl != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
        if (positiveName != null) {
            submit.setText(positiveName);
        }
        // Hiding uses GONE, so the cancel button also gives up its space and confirm is left
        // alone.
        if (negativeHide) {
            cancel.setVisibility(View.GONE);
        }
        submit.setOnClickListener(v -> listener.onClick(this, true));
        cancel.setOnClickListener(v -> listener.onClick(this, false));
    }
}
