/*
 * Holds a chat's messages and maps each MessageBean to one of eight row kinds. getItemViewType
 * picks the kind from the message type and whether the current user sent it. onCreateViewHolder
 * inflates the matching layout and gives the holder the shared context, density, player, listeners
 * and style. onBindViewHolder then lets the holder fill itself from its message. New messages are
 * appended at the end and history is inserted at the front.
 */
package com.zallero.findmee.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.widget.MessageListViewStyle;
import com.zallero.findmee.new_message_db.MessageBean;
import com.tencent.imsdk.TIMElemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表adapter：按发送方和消息类型（文字、语音、自定义语音、图片）创建行
 */
public class MsgListAdapter<MESSAGE extends MessageBean> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {
    /**
     * Send types are even and receive types odd, and onCreateViewHolder relies on this by treating
     * viewType % 2 == 0 as the sender side; for example 6 is a sent image and 7 a received one.
     */
    private static final int TYPE_SEND_TXT = 0;
    private static final int TYPE_RECEIVE_TXT = 1;
    private static final int TYPE_SEND_VOICE = 2;
    private static final int TYPE_RECEIVE_VOICE = 3;
    private static final int TYPE_SEND_CUSTOM_VOICE = 4;
    private static final int TYPE_RECEIVE_CUSTOM_VOICE = 5;
    private static final int TYPE_SEND_IMAGE = 6;
    private static final int TYPE_RECEIVE_IMAGE = 7;

    private final Context mContext;
    private final List<MESSAGE> mItems = new ArrayList<>();
    /**
     * One player for the whole list, handed to every holder, so all voice rows play through the
     * same MediaPlayer.
     */
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Must be set before the first row is created, because each new holder's applyStyle reads from
     * it directly.
     */
    private MessageListViewStyle mStyle;
    /**
     * Listeners are copied into each holder when the holder is created, so set them before rows
     * appear; a later change does not reach holders that already exist.
     */
    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgResendListener<MESSAGE> mMsgResendListener;

    public MsgListAdapter(Context context) {
        mContext = context;
    }

    public void setStyle(MessageListViewStyle style) {
        mStyle = style;
    }

    /**
     * 新消息加到底部
     */
    public void addToEnd(MESSAGE message) {
        mItems.add(message);
        notifyItemInserted(mItems.size() - 1);
    }

    /**
     * 历史消息（按从旧到新的顺序）加到顶部
     */
    public void addHistory(List<MESSAGE> older) {
        // older keeps its own order and takes positions 0 to older.size()-1; for example,
        // inserting 3 history messages in front of 10 moves the former first item from position 0
        // to 3.
        mItems.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /**
     * Returns the adapter's own list rather than a copy, so changing it directly skips the notify
     * calls that the add methods make.
     */
    public List<MESSAGE> getMessageList() {
        return mItems;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setOnMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setOnMsgResendListener(OnMsgResendListener<MESSAGE> listener) {
        mMsgResendListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = mItems.get(position);
        // isSelf is an int, and any value above 0 counts as sent by this user.
        boolean self = message.isSelf > 0;
        // Types are compared against TIMElemType ordinals, so msg_type must hold an element type's
        // ordinal. Checks run sound, custom voice, image in that order, and anything else becomes
        // a text row.
        if (message.getMsg_type() == TIMElemType.Sound.ordinal()) {
            return self ? TYPE_SEND_VOICE : TYPE_RECEIVE_VOICE;
        }
        // A custom message counts as voice only when its description contains the quoted key
        // "voice_url"; other custom messages fall through to the text rows.
        if (message.getMsg_type() == TIMElemType.Custom.ordinal()
                && message.getDesrc() != null && message.getDesrc().contains("\"voice_url\"")) {
            return self ? TYPE_SEND_CUSTOM_VOICE : TYPE_RECEIVE_CUSTOM_VOICE;
        }
        if (message.getMsg_type() == TIMElemType.Image.ordinal()) {
            return self ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
        }
        return self ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: TYPE_RECEIVE_VOICE is 3, and 3 % 2 is 1, so isSender is false and the receive
        // voice layout is inflated.
        boolean isSender = viewType % 2 == 0;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        BaseMessageViewHolder<MESSAGE> holder;
        switch (viewType) {
            case TYPE_SEND_VOICE:
            case TYPE_RECEIVE_VOICE:
                holder = new VoiceViewHolder<>(inflateVoice(inflater, parent, isSender), isSender);
                break;
            case TYPE_SEND_CUSTOM_VOICE:
            case TYPE_RECEIVE_CUSTOM_VOICE:
                holder = new VoiceCustomViewHolder<>(inflateVoice(inflater, parent, isSender), isSender);
                break;
            case TYPE_SEND_IMAGE:
            case TYPE_RECEIVE_IMAGE:
                holder = new ImageViewHolder<>(inflater.inflate(isSender ? R.layout.michat_item_send_image
                        : R.layout.michat_item_receive_image, parent, false), isSender);
                break;
            default:
                holder = new TxtViewHolder<>(inflater.inflate(isSender ? R.layout.michat_item_send_txt
                        : R.layout.michat_item_receive_txt, parent, false), isSender);
                break;
        }
        // Fills the holder's shared state here because the constructors take only the view and
        // side. The holder is then styled, which requires every holder kind created above to
        // implement DefaultMessageViewHolder.
        holder.mContext = mContext;
        holder.mDensity = mContext.getResources().getDisplayMetrics().density;
        holder.mMediaPlayer = mMediaPlayer;
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mMsgResendListener = mMsgResendListener;
        ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        return holder;
    }

    /**
     * Plain and custom voice rows use the same pair of layouts; only the holder class differs.
     */
    private View inflateVoice(LayoutInflater inflater, ViewGroup parent, boolean isSender) {
        return inflater.inflate(isSender ? R.layout.michat_item_send_voice : R.layout.michat_item_receive_voice, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<MESSAGE> holder, int position) {
        // The holder reads everything it needs from the message; the position is not passed on.
        holder.onBind(mItems.get(position));
    }

    /**
     * Implemented by row holders that accept the list's MessageListViewStyle; onCreateViewHolder
     * calls it once for each new holder.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListViewStyle style);
    }

    /**
     * The click, long-click, avatar and resend callbacks set on the adapter are called by the
     * holders with the message bound to the tapped row.
     */
    public interface OnMsgClickListener<MESSAGE extends MessageBean> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends MessageBean> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends MessageBean> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgResendListener<MESSAGE extends MessageBean> {
        void onMessageResend(MESSAGE message);
    }
}
