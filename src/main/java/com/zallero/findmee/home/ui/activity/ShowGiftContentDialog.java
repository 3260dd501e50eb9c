/*
 * Shows the gift that was sent, with a title, an optional message and the gift picture. On OK it
 * hands the gift's animation type to the listener and then closes. All state comes from create,
 * which sets the instance fields directly rather than the fragment arguments.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.utils.StringUtil;

/**
 * 送礼成功弹框：显示送出的礼物，确定后把礼物动画类型交给监听者去发自定义消息
 */
public class ShowGiftContentDialog extends DialogFragment {

    public interface OnDialogCloseLisener {
        void onMsgSucess(String giftAnimalType);
    }

    private String title;
    private String content;
    private GiftsListsInfo.GiftBean gift;
    private OnDialogCloseLisener lisener;

    public static ShowGiftContentDialog create(Context context, String title, String userId, String content,
                                               GiftsListsInfo.GiftBean gift, OnDialogCloseLisener lisener) {
        ShowGiftContentDialog dialog = new ShowGiftContentDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.gift = gift;
        dialog.lisener = lisener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_show_gift_content, container, false);
        // Without a gift there is nothing to show, so the dialog dismisses itself and returns the
        // bare layout. It allows state loss so the dismiss cannot throw after state has been
        // saved.
        if (gift == null) {
            dismissAllowingStateLoss();
            return v;
        }
        ((TextView) v.findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(title)
                ? getString(R.string.send_gift_success) : title);
        ((TextView) v.findViewById(R.id.tv_giftname)).setText(gift.name + " x" + gift.defaultnum);
        // The gift line above reads name, " x" and the count, e.g. name A with defaultnum 3 gives
        // "A x3". When StringUtil.isEmpty reports the content empty, its row is set to GONE and
        // takes no space.
        TextView contentTv = v.findViewById(R.id.tv_content);
        if (StringUtil.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(content);
        }
        // The picture loads only for a non-empty url. If Glide fails, the empty-gift mipmap is
        // shown instead.
        if (!StringUtil.isEmpty(gift.url)) {
            Glide.with(this).load(gift.url).error(R.mipmap.recycleview_giftsenpty)
                    .into((ImageView) v.findViewById(R.id.iv_giftpic));
        }
        // OK passes gift.anim_type to the listener, when one was given, and then dismisses.
        // Closing the dialog any other way reports nothing.
        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (lisener != null) {
                lisener.onMsgSucess(gift.anim_type);
            }
            dismiss();
        });
        return v;
    }
}
