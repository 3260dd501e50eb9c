/*
 * Renders one voice-message row in the chat list and plays its audio when the bubble is tapped.
 * onBind reads the message to set the sender flag, date, avatar, read and charge labels, bubble
 * width and, for own messages, the send-status controls, then wires the click handlers. A tap
 * checks the shared ViewHolderController's last-played position to either stop the current audio
 * or start playAudio. playAudio plays a stored file directly, or finds the IM message, downloads
 * its sound to a cache path, records that path and then plays it. play sends mp3 files to
 * MediaPlayerAudioUtils and other files to MediaUtil, and drives the frame animation through
 * mHandler or view.post, using drawable ids that applyStyle stores.
 */
package com.zallero.findmee.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.VoiceMessage;
import com.zallero.findmee.chat.event.UpdateVoiceDownloadPath;
import com.zallero.findmee.chat.ui.widget.CircleImageView;
import com.zallero.findmee.chat.ui.widget.MessageListViewStyle;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.FindMsgCallback;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.utils.AppUtil;
import com.zallero.findmee.utils.ChatPersonHead;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.zallero.findmee.utils.MediaUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.TimeUtil;
import com.zallero.findmee.utils.WriteLogFileUtil;
import com.zallero.findmee.utils.rom.SetChatUnreadDistanceUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音消息气泡；样式在{@link #applyStyle(MessageListViewStyle)}里设置
 */

public class VoiceViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    public AlxUrlTextView mMsgTv;
    public ImageView mVoiceIv;
    public TextView mLengthTv;
    public ProgressBar mSendingPb;
    public ImageView mUnreadStatusIv;
    public TextView mDateTv;
    public CircleImageView mAvatarIv;
    /**
     * Set by the constructor to decide which status views to look up, then overwritten on every
     * onBind from message.isSelf.
     */
    public boolean mIsSender;//是否为发送方
    /**
     * Shared singleton holding the adapter position last tapped for playback, so any row can tell
     * whether a tap hits the row that is already playing.
     */
    public ViewHolderController mController;
    public ImageButton mResendIb;
    /**
     * Taken from mVoiceIv's background on each tap, after the play animation resource has been set
     * as that background.
     */
    public AnimationDrawable mVoiceAnimation;
    /**
     * Idle icon resource ids, filled by applyStyle and restored when a tap stops playback.
     */
    public int mSendDrawable;
    public int mReceiveDrawable;
    /**
     * Play animation resource ids, filled by applyStyle and set as the icon background on each
     * tap.
     */
    public int mPlaySendAnim;
    public int mPlayReceiveAnim;
    public VoiceMessage voiceMessage;
    String TAG = VoiceViewHolder.class.getSimpleName();
    protected TextView isRead;
    /**
     * Refreshed on every bind from getPeer_read() > 0, and only shown when the status is also 2.
     */
    protected boolean mIsPeerRead = false;
    /**
     * Label for the message charge; hidden when the charge is zero.
     */
    protected TextView charge;


    public VoiceViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mVoiceIv = itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        mLengthTv = itemView.findViewById(R.id.michat_tv_voice_length);
        isRead = itemView.findViewById(R.id.txt_isread);
        charge = itemView.findViewById(R.id.txt_charge);
        // Received rows look up only the unread icon, and sent rows only the spinner and resend
        // button, so the other side's fields stay null and their use below is guarded by
        // mIsSender.
        if (!mIsSender) {//接收消息
            mUnreadStatusIv = itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {//发送消息
            mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }
        mController = ViewHolderController.getInstance();
    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
            // A positive isSelf marks an own message; this replaces the constructor flag because
            // recycled holders may be bound to either kind of message.
            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;

            // mMediaPlayer is inherited; an error listener that returns false lets MediaPlayer go
            // on to call its completion listener.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setOnErrorListener((MediaPlayer mp, int what, int extra) -> false);

            if (mDateTv != null) {
                // The time text is always set, but it is visible only when the message is flagged
                // to carry a time header.
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }

            if (mIsSender) {
                // Resetting the icon on every bind clears any play animation left behind by the
                // message this recycled holder showed before.
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);

                //显示已读、未读状态
                if (mIsPeerRead && message.getStatus() == 2) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }
            } else {
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }

            if (message.getCharge() != 0) {
                // A charge above 0.0001 gets a plus sign, for example 2.5 shows "+2.5", while -1.0
                // shows "-1.0" as it is.
                if (message.getCharge() > 0.0001) {
                    charge.setText("+" + message.getCharge());
                } else {
                    charge.setText("" + message.getCharge());
                }
                charge.setVisibility(View.VISIBLE);
            } else {
                charge.setVisibility(View.GONE);
            }


            // 根据语音时长动态修改长度（二次函数，x为时长，y为宽度）
            long voice_duration = message.getVoice_duration();
            String voiceLengthText = voice_duration + mContext.getString(R.string.michat_symbol_second);
            double time = voice_duration;
            // Worked values: 0 s gives 75, 10 s gives -4 + 45.26 + 75.214 = 116, and the curve
            // peaks near 56.6 s at about 203, then shrinks again; the result is scaled by mDensity
            // to pixels.
            int width = (int) (-0.04 * time * time + 4.526 * time + 75.214);//二次函数
            try {
                mMsgTv.setWidth((int) (width * mDensity));
                mLengthTv.setText(voiceLengthText);
                if (mIsSender) {
                    // Only sender rows have the spinner and resend button; any status other than
                    // 1, 2 or 3 leaves their visibility as the previous bind left it.
                    switch (message.getStatus()) {
                        case 1:

                            // Status 1 shows the spinner unless TimeUtil.MsgSendStatus returns
                            // true for the timestamp, in which case the resend button is shown
                            // instead, resending this message.
                            if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                                mSendingPb.setVisibility(View.GONE);
                                mResendIb.setVisibility(View.VISIBLE);
                                mResendIb.setOnClickListener((View v) -> {
                                    if (mMsgResendListener != null) {
                                        mMsgResendListener.onMessageResend(message);
                                    }
                                });
                            } else {
                                mSendingPb.setVisibility(View.VISIBLE);
                                mResendIb.setVisibility(View.GONE);
                            }

                            break;

                        case 2:

                            // Status 2 hides both controls.
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.GONE);

                            break;
                        case 3:

                            mSendingPb.setVisibility(View.GONE);
                            // Status 3 always offers the resend button.
                            mResendIb.setVisibility(View.VISIBLE);
                            //重新发送消息
                            mResendIb.setOnClickListener((View v) -> {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }

                            });

                            break;

                        default:
                            break;
                    }
                }

                // The external click listener is notified first, then the icon switches to the
                // play animation before playback is decided.
                mMsgTv.setOnClickListener((View v) -> {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }

                    if (mIsSender) {
                        mVoiceIv.setBackgroundResource(mPlaySendAnim);
                    } else {
                        mVoiceIv.setBackgroundResource(mPlayReceiveAnim);
                    }

                    mVoiceAnimation = (AnimationDrawable) mVoiceIv.getBackground();

                    //播放音频
                    Log.e("VoiceViewHolder", "MediaPlayer playing " + mMediaPlayer.isPlaying() + "now position " + getAdapterPosition());
                    // A tap on the row that played last toggles playback: if audio is still
                    // playing (through either player), it stops and restores the idle icon.
                    // Otherwise this row becomes the last-played position and playback starts.
                    if (mController.getLastPlayPosition() == getAdapterPosition()) {
                        // Both players are checked because mp3 files and other files are played by
                        // different players in play.
                        if (MediaUtil.getInstance().isPlaying() || MediaPlayerAudioUtils.getInstance().isPlaying()) {
                            MediaUtil.getInstance().stop();
                            MediaPlayerAudioUtils.getInstance().stop(true);
                            mVoiceAnimation.stop();
                            //resetAudio状态
                            if (mIsSender) {
                                // Restores the idle icon from the ids that applyStyle stored.
                                mVoiceIv.setBackgroundResource(mSendDrawable);
                            } else {
                                mVoiceIv.setBackgroundResource(mReceiveDrawable);
                            }
                        } else {
                            mController.setLastPlayPosition(getAdapterPosition());
                            playAudio(message, mVoiceIv, mVoiceAnimation);
                        }
                    } else {
                        mController.setLastPlayPosition(getAdapterPosition());
                        playAudio(message, mVoiceIv, mVoiceAnimation);
                    }
                });

                mMsgTv.setOnLongClickListener((View v) -> {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so the normal click handler does not
                    // also run.
                    return true;
                });

                mAvatarIv.setOnClickListener((View v) -> {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                });

            } catch (Exception e) {
                // Errors are printed and swallowed, so a failure partway leaves later labels or
                // listeners unset for this bind.
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A non-empty stored voice path is played straight from disk; otherwise the message is looked
     * up and downloaded before playing.
     */
    public void playAudio(MESSAGE message, View view, AnimationDrawable frameAnimation) {
        if (!StringUtil.isEmpty(message.getVoice_path())) {
            File file = new File(message.getVoice_path());
            play(view, frameAnimation, file);
        } else {
            MessageDBUtils.findMessageEx(message, mIsSender, new FindMsgCallback() {
                @Override
                public void Success(List<TIMMessage> messages) {
                    // A null or empty lookup result does nothing, and only the first message found
                    // is used.
                    if (messages == null) return;
                    if (messages.size() == 0) return;
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder", "findMessageEx Success messages" + messages.size());
                    playVoice(messages.get(0), view, frameAnimation);
                }

                @Override
                public void Failed(int errorCode, String errorMessage) {
                    // A failed lookup is only logged, so nothing plays and the animation is never
                    // started.
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder", "findMessageEx onError" + errorMessage + "errorcode" + errorCode);
                }
            });
        }
    }

    void playVoice(TIMMessage message, View view, AnimationDrawable frameAnimation) {
        try {
            // Element 0 is taken to be the sound element; a failed cast is caught by the outer
            // catch and logged.
            TIMSoundElem soundElem = (TIMSoundElem) message.getElement(0);
            // The cache file path is derived from the sound element's uuid.
            String filePath = MessageDBUtils.getRecvVoiceCachePath(soundElem.getUuid());

            soundElem.getSoundToFile(filePath, new TIMCallBack() {
                @Override
                public void onError(int errorCode,
                                    String errorMessage) {
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder", "playVoice onError" + errorMessage + "errorcode" + errorCode);
                }

                @Override
                public void onSuccess() {
                    try {
                        // The path is stored first, then playback starts, then an
                        // UpdateVoiceDownloadPath event carrying the peer, message id, sequence
                        // number and path is posted on EventBus.
                        MessageDBUtils.updateVoicePath(message, filePath);
                        play(view, frameAnimation, new File(filePath));
                        EventBus.getDefault().post(new UpdateVoiceDownloadPath(message.getConversation().getPeer(), message.getMsgId(), message.getSeq(), filePath));
                    } catch (Exception e) {
                        WriteLogFileUtil.writeFileToSD("VoiceViewHoder", "playVoice onSuccess" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD("VoiceViewHoder", "playVoice Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Bound to the looper of the thread that creates the holder; what 0 starts the animation in
     * obj, and what 1 stops it, switches audio back to the speaker and shows frame 2 as the
     * resting image.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimationDrawable startAnimation = (AnimationDrawable) msg.obj;
                    startAnimation.start();
                    break;
                case 1:
                    AnimationDrawable finishAnimation = (AnimationDrawable) msg.obj;
                    finishAnimation.stop();
                    MediaUtil.getInstance().changeToSpeaker();
                    finishAnimation.selectDrawable(2);
                    break;
            }
        }
    };


    void play(View view, AnimationDrawable frameAnimation, File file) {
        // 播放
        try {
            String top = AppUtil.getTopActivity(MiChatApplication.getContext());
            // Playback is skipped unless the top activity is the chat screen, so a download that
            // finishes after the user leaves the chat does not play.
            if (!top.contains(".chat.ui.activity.MiChatActivity")) return;

            // The extension is compared case-sensitively, so only lowercase "mp3" takes this
            // branch.
            if (FileUtil.getExtensionName(file.getPath()).equals("mp3")) {

                // The animation start passes through view.post and then mHandler, and the
                // completion callback sends what 1 to stop it.
                view.post(() -> {
                    Log.i(TAG, "animal start");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = frameAnimation;
                    mHandler.sendMessage(msg);
                });
                MediaPlayerAudioUtils.getInstance().play(file, mp -> {
                    Log.i(TAG, "animal stop");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = frameAnimation;
                    mHandler.sendMessage(msg);
                });
            } else {
                // Non-mp3 files are streamed to MediaUtil, and its event listener repeats the same
                // stop, speaker and frame 2 steps that mHandler runs for what 1.
                FileInputStream fis = new FileInputStream(file);
                MediaUtil.getInstance().play(fis);
                view.post(frameAnimation::start);
                MediaUtil.getInstance().setEventListener(() -> {
                    frameAnimation.stop();
                    MediaUtil.getInstance().changeToSpeaker();
                    frameAnimation.selectDrawable(2);
                });
            }
        } catch (Exception e) {
            // A missing or unreadable file is caught here and nothing plays.
            e.printStackTrace();
        }
    }

    /**
     * Copies the style's voice drawable ids into fields for the click handler, and sets the icon
     * and bubble for the side given by mIsSender at call time.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {
        //修改日期
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());

        //修改语音气泡
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();
        mPlaySendAnim = style.getPlaySendVoiceAnim();
        mPlayReceiveAnim = style.getPlayReceiveVoiceAnim();
        if (mIsSender) {
            mVoiceIv.setBackgroundResource(mSendDrawable);
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            // Sending drawables are applied only when the style supplies them; otherwise the
            // spinner keeps its layout default.
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            mVoiceIv.setBackgroundResource(mReceiveDrawable);
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
        }

        //修改头像宽高
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }


}
