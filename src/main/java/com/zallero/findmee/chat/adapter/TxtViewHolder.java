/*
 * Binds a text row in several steps. It shows or hides the date line, fills the bubble through
 * showContent, and loads the avatar. For sent rows it also shows the sending spinner or the resend
 * button. Finally it wires click, long-click, avatar and resend taps to the adapter's listeners.
 * applyStyle sizes the date, bubble and avatar once, when the holder is made.
 */
package com.zallero.findmee.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.widget.CircleImageView;
import com.zallero.findmee.chat.ui.widget.MessageListViewStyle;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.utils.ChatPersonHead;
import com.zallero.findmee.utils.TimeUtil;

/**
 * 文字消息气泡
 */
public class TxtViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {
    private final boolean mIsSender;
    /**
     * Typed as View so that a subclass can keep a non-text view under the same id, with
     * showContent casting it to the type the layout really holds.
     */
    protected final View mMsgTv;
    private final TextView mDateTv;
    private final CircleImageView mAvatarIv;
    /**
     * Looked up only in sender layouts and left null for received rows; onBind touches these two
     * views only when mIsSender is true.
     */
    private ProgressBar mSendingPb;
    private ImageButton mResendIb;

    public TxtViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        if (isSender) {
            mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }
    }

    @Override
    public void onBind(MESSAGE message) {
        // hasTime comes from the message, and the time text is written even while the line is
        // hidden.
        mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
        mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
        showContent(message);
        if (mIsSender) {
            ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
            // Status 1 shows the spinner and status 3 shows the resend button; any other value,
            // such as 2, hides both.
            mSendingPb.setVisibility(message.getStatus() == 1 ? View.VISIBLE : View.GONE);
            mResendIb.setVisibility(message.getStatus() == 3 ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, so a reused holder calls back with its
            // current message and not the one it showed before.
            mResendIb.setOnClickListener(v -> {
                if (mMsgResendListener != null) {
                    mMsgResendListener.onMessageResend(message);
                }
            });
        } else {
            ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
        }
        mMsgTv.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(message);
            }
        });
        mMsgTv.setOnLongClickListener(v -> {
            if (mMsgLongClickListener != null) {
                mMsgLongClickListener.onMessageLongClick(message);
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
        mAvatarIv.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(message);
            }
        });
    }

    /**
     * 气泡里的内容：文字；图片行（ImageViewHolder）换成图片
     */
    protected void showContent(MESSAGE message) {
        ((TextView) mMsgTv).setText(message.getContent());
    }

    @Override
    public void applyStyle(MessageListViewStyle style) {
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mMsgTv.setBackground(mIsSender ? style.getSendBubbleDrawable() : style.getReceiveBubbleDrawable());
        // Edits the avatar's layout params in place and sets them back so the new width and height
        // take effect.
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }
}
