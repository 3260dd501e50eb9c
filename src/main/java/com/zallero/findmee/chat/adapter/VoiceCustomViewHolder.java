/*
 * Binds one voice-message row in the chat list and plays its audio on tap. The row shows the time,
 * avatar, read mark, charge and send status, and sizes the bubble from the voice duration. A tap
 * compares this row's adapter position with the one stored in the shared ViewHolderController: it
 * stops the current playback or starts this message. playAudio uses the local file when it exists;
 * otherwise it reads voice_url from the message's desrc JSON, downloads it, records the path via
 * EventBus and the database, then calls play. applyStyle must run before any tap, because it
 * supplies the icon and animation resource ids the tap handler uses.
 */
package com.zallero.findmee.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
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
import com.zallero.findmee.common.callback.CustomVoiceCallback;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.utils.AppUtil;
import com.zallero.findmee.utils.ChatPersonHead;
import com.zallero.findmee.utils.CustomVoiceFileDownloadUtils;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.zallero.findmee.utils.MediaUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.TimeUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.WriteLogFileUtil;
import com.zallero.findmee.utils.rom.SetChatUnreadDistanceUtils;

import java.io.File;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Voice message view holder
 */
public class VoiceCustomViewHolder<MESSAGE extends MessageBean>
        extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    public TextView mDateTv;
    public CircleImageView mAvatarIv;
    public AlxUrlTextView mMsgTv;
    public ImageView mVoiceIv;
    public TextView mLengthTv;
    public ImageView mUnreadStatusIv;
    public ProgressBar mSendingPb;
    public ImageButton mResendIb;
    /**
     * Set in the constructor to choose which status views are looked up, then reassigned in onBind
     * from the message itself.
     */
    public boolean mIsSender;
    /**
     * Static icon and animation resource ids for the two sides; they stay 0 until applyStyle fills
     * them.
     */
    public int mSendDrawable;
    public int mReceiveDrawable;
    public int mPlaySendAnim;
    public int mPlayReceiveAnim;
    /**
     * Shared singleton holding the adapter position of the row played last, so taps on different
     * holders can tell whether they hit the row already playing.
     */
    public ViewHolderController mController;

    /**
     * Animation obtained from mVoiceIv's background after an animation resource is set on it;
     * reassigned on every tap.
     */
    public AnimationDrawable mVoiceAnimation;
    public VoiceMessage voiceMessage;

    protected boolean mIsPeerRead = false;

    protected TextView isRead;

    protected TextView charge;

    public VoiceCustomViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mVoiceIv = itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        mLengthTv = itemView.findViewById(R.id.michat_tv_voice_length);
        isRead = itemView.findViewById(R.id.txt_isread);
        charge = itemView.findViewById(R.id.txt_charge);
        // Received rows carry an unread indicator; sent rows carry the progress bar and resend
        // button instead, so the unused fields stay null.
        if (!isSender) {
            mUnreadStatusIv = itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }
        mController = ViewHolderController.getInstance();
    }

    @Override
    public void onBind(final MESSAGE msg) {
        // voice length in seconds
        long voiceLength = 0;
        String voiceLengthText = "";

        try {
            // isSelf above zero marks a message sent by the current user, and peer_read above zero
            // marks it read by the other side.
            mIsSender = (msg.isSelf > 0);
            mIsPeerRead = (msg.getPeer_read() > 0);

            // Configured on every bind. Returning false from the error listener tells MediaPlayer
            // the error was not handled, which makes it call its completion listener if one is
            // set.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            // The date view may be missing from the layout, so it is null-checked while other
            // views are not.
            if (null != mDateTv) {
                mDateTv.setVisibility(msg.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(msg.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }

            if (mIsSender) {
                // A fixed side-specific icon is set on each bind, which replaces the style icon
                // that applyStyle set; the tap handler later restores the style icon after
                // stopping.
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                // "read" is shown only for messages that were sent successfully
                if (mIsPeerRead && msg.getStatus() == 2) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }
            } else {
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                ChatPersonHead.getPersonHeadIcon(msg.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }

            // Any non-zero charge is shown. Values above 0.0001 get a leading plus, so 0.5 shows
            // "+0.5", while -1.0 shows "-1.0" as printed.
            if (msg.getCharge() != 0) {
                if (msg.getCharge() > 0.0001) {
                    charge.setText("+" + msg.getCharge());
                } else {
                    charge.setText("" + msg.getCharge());
                }
                charge.setVisibility(View.VISIBLE);
            } else {
                charge.setVisibility(View.GONE);
            }

            voiceLength = msg.getVoice_duration();
            voiceLengthText = voiceLength + mContext.getString(R.string.michat_symbol_second);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Quadratic width in dp from the duration in seconds: 0 s gives 75, 10 s gives -4 + 45.26
        // + 75.214 = 116. The curve peaks near 56.6 s at about 203 dp and narrows again after
        // that. mDensity then converts it to pixels.
        double time = voiceLength;
        int width = (int) (-0.04 * time * time + 4.526 * time + 75.214);

        try {
            // 设置显示语音的长度
            mMsgTv.setWidth((int) (width * mDensity));
            mLengthTv.setText(voiceLengthText);

            if (mIsSender) {
                // Only statuses 1, 2 and 3 are handled; any other value leaves the progress bar
                // and resend button as the previous bind left them.
                switch (msg.getStatus()) {
                    case 1:
                        // sending
                        if (TimeUtil.MsgSendStatus(msg.getMsg_timestamp())) {
                            // show the retry button
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            mResendIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMsgResendListener != null) {
                                        mMsgResendListener.onMessageResend(msg);
                                    }
                                }
                            });
                        } else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // sent
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        break;
                    case 3:
                        // send failed
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        mResendIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(msg);
                                }
                            }
                        });
                        break;
                }
            }

            // The click listener is notified before playback is toggled. The icon is switched to
            // the animation resource first so that getBackground returns an AnimationDrawable for
            // the cast below.
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(msg);
                    }
                    if (mIsSender) {
                        mVoiceIv.setBackgroundResource(mPlaySendAnim);
                    } else {
                        mVoiceIv.setBackgroundResource(mPlayReceiveAnim);
                    }
                    mVoiceAnimation = (AnimationDrawable) mVoiceIv.getBackground();
                    // Same row as last played: stop if audio is playing (restoring the static
                    // icon), otherwise restart it. Different row: stop the global player, record
                    // this position, then play.
                    if (mController.getLastPlayPosition() == getAdapterPosition()) {
                        if (MediaPlayerAudioUtils.getInstance().isPlaying()) {
                            MediaPlayerAudioUtils.getInstance().stop(true);
                            mVoiceAnimation.stop();
                            if (mIsSender) {
                                mVoiceIv.setBackgroundResource(mSendDrawable);
                            } else {
                                mVoiceIv.setBackgroundResource(mReceiveDrawable);
                            }
                        } else {
                            mVoiceAnimation.stop();
                            MediaPlayerAudioUtils.getInstance().stop(true);
                            mController.setLastPlayPosition(getAdapterPosition());
                            playAudio(msg, mVoiceIv, mVoiceAnimation);
                        }
                    } else {
                        MediaPlayerAudioUtils.getInstance().stop(true);
                        mVoiceAnimation.stop();
                        mController.setLastPlayPosition(getAdapterPosition());
                        playAudio(msg, mVoiceIv, mVoiceAnimation);
                    }
                }
            });
            mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(msg);
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });

            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(msg);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is printed and swallowed. This includes malformed desrc JSON or a missing
     * voice_url key, which makes getString throw. Nothing plays in that case.
     */
    public void playAudio(final MESSAGE msg, final View v, final AnimationDrawable frameAnimation) {
        try {
            //1.先看本地文件是否存在
            if (StringUtil.isEmpty(msg.getVoice_path()) || !FileUtil.isFileExists(msg.getVoice_path())) {
                //2.如果本地文件不存在，从desrc字段取出voice_url下载
                JSONObject msgDesrcJsonObj = new JSONObject(msg.getDesrc());
                String voice_url = msgDesrcJsonObj.getString("voice_url");
                msg.setVideo_path(voice_url);

                CustomVoiceFileDownloadUtils.getInstance().downloadFileAndPlay(msg, new CustomVoiceCallback() {
                    @Override
                    public void success(MessageBean messageBean, String localPath) {
                        // A zero-length download is treated as a failure: a toast and a log entry,
                        // and no playback.
                        if (FileUtil.getFileLen(new File(localPath)) > 0) {
                            // The event carries user id, message id, sequence and path so other
                            // listeners can update their copy. The database update lets later
                            // binds find the file locally and skip the download.
                            EventBus.getDefault().post(new UpdateVoiceDownloadPath(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(), localPath));
                            MessageDBUtils.updateCustomVoicePath(messageBean, localPath);
                            play(v, frameAnimation, new File(localPath));

                        } else {
                            ToastUtil.showShortToastCenter("文件下载失败");
                            WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils_1", "downloadFile size is 0");
                        }
                    }
                });
            } else {
                play(v, frameAnimation, new File(msg.getVoice_path()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void play(View v, AnimationDrawable frameAnimation, File voiceFile) {
        try {
            // Playback is dropped unless the chat activity is on top, so a download that finishes
            // after the user left does not start audio.
            if (!AppUtil.getTopActivity(MiChatApplication.getContext()).contains(".chat.ui.activity.MiChatActivity")) {
                return;
            }
            // The extension check is an exact, case-sensitive match on "mp3"; every other
            // extension, including "MP3", goes to MediaUtil.
            if (FileUtil.getExtensionName(voiceFile.getPath()).equals("mp3")) {
                // Animation start and stop go through mHandler. The completion callback may not
                // run on the thread that owns the views, so the animation is driven on the
                // handler's thread instead.
                Message message = new Message();
                message.what = 0;
                message.obj = frameAnimation;
                mHandler.sendMessage(message);

                MediaPlayerAudioUtils.getInstance().play(voiceFile, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完成
                        Message message = new Message();
                        message.what = 1;
                        message.obj = frameAnimation;
                        mHandler.sendMessage(message);
                    }
                });
            } else {
                // The stream is handed to MediaUtil. The animation start is posted to the view so
                // it runs on the UI thread. The event listener stops it, switches audio to the
                // speaker and selects frame 2, matching message 1 in mHandler.
                FileInputStream fis = new FileInputStream(voiceFile);
                MediaUtil.getInstance().play(fis);
                v.post(frameAnimation::start);
                MediaUtil.getInstance().setEventListener(() -> {
                    frameAnimation.stop();
                    MediaUtil.getInstance().changeToSpeaker();
                    frameAnimation.selectDrawable(2);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A no-argument Handler binds to the Looper of the thread that creates the holder. Message 0
     * starts the animation in obj; message 1 stops it, switches to the speaker and selects frame
     * 2.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //播放
                    AnimationDrawable frameAnimation = (AnimationDrawable)msg.obj;
                    frameAnimation.start();
                    break;
                case 1:
                    //播放完
                    AnimationDrawable finishAnimation = (AnimationDrawable)msg.obj;
                    finishAnimation.stop();
                    MediaUtil.getInstance().changeToSpeaker();
                    finishAnimation.selectDrawable(2);
                    break;
            }
        }
    };

    public boolean mSetData = false;
    private void pauseVoice() {
        // This pauses mMediaPlayer, which is separate from the MediaPlayerAudioUtils and MediaUtil
        // players used for playback.
        mMediaPlayer.pause();
        mSetData = true;
    }

    @Override
    public void applyStyle(MessageListViewStyle style) {
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());

        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();
        mPlaySendAnim = style.getPlaySendVoiceAnim();
        mPlayReceiveAnim = style.getPlayReceiveVoiceAnim();
        if (mIsSender) {
            mVoiceIv.setBackgroundResource(mSendDrawable);
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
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

        // The style's avatar width and height are assigned directly as layout pixel sizes, and the
        // params are set back so the view re-measures.
        ViewGroup.LayoutParams avatarLp = mAvatarIv.getLayoutParams();
        avatarLp.width = style.getAvatarWidth();
        avatarLp.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarLp);
    }
}
