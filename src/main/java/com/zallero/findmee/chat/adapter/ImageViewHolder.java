/*
 * Image rows reuse TxtViewHolder's date line, avatar, status and click handling, and only replace
 * the bubble's text with an image loaded through Glide.
 */
package com.zallero.findmee.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.new_message_db.MessageBean;

/**
 * 图片消息：和文字行一样，气泡里显示图片
 */
public class ImageViewHolder<MESSAGE extends MessageBean> extends TxtViewHolder<MESSAGE> {

    public ImageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @Override
    protected void showContent(MESSAGE message) {
        // The image layouts must hold an ImageView under the message id, or this cast fails; the
        // image is loaded from the message's video_path field.
        GlideInstance.with(mContext).load(message.getVideo_path()).into((ImageView) mMsgTv);
    }
}
