/*
 * Base of every chat row holder. Its constructor takes only the view, so the protected fields stay
 * unset until the adapter fills them after construction and before the first onBind. Every holder
 * of one adapter shares a single MediaPlayer.
 */
package com.zallero.findmee.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.new_message_db.MessageBean;

/**
 * 消息行的基类；上下文、屏幕密度、播放器和监听由MsgListAdapter在创建时设置
 */
public abstract class BaseMessageViewHolder<MESSAGE extends MessageBean> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected float mDensity;
    protected MediaPlayer mMediaPlayer;
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgResendListener<MESSAGE> mMsgResendListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on each bind with that row's message; any of the listeners may be null when none was
     * set on the adapter before this holder was made.
     */
    public abstract void onBind(MESSAGE message);
}
