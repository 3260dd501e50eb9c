/*
 * One-to-one chat screen for the peer given in the userid extra. It pages history from ChatService
 * and sends text, voice, picture, video and location messages. It also reflects incoming messages,
 * read receipts and voice downloads. initData relies on the userId that initView reads, and
 * creates chatService before the first page is loaded. Every displayed message passes through
 * toBean, which also records its SDK message in timMessages by message id, so clicks and resends
 * can find the original object again. The MessageEvent observer and the EventBus subscribers are
 * registered in initView and removed in onDestroy.
 */
package com.zallero.findmee.chat.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.adapter.MsgListAdapter;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.entity.ImageMessage;
import com.zallero.findmee.chat.entity.MessageFactory;
import com.zallero.findmee.chat.entity.TextMessage;
import com.zallero.findmee.chat.entity.VideoMessage;
import com.zallero.findmee.chat.entity.VoiceMessage;
import com.zallero.findmee.chat.event.MiChatMoreInfoEvent;
import com.zallero.findmee.chat.event.ReadReceiptEvent;
import com.zallero.findmee.chat.event.UpdateVoiceDownloadPath;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.chat.ui.dialog.MiChatMoreInfoDialog;
import com.zallero.findmee.chat.ui.emoticons.FunctionBean;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.zallero.findmee.chat.ui.emoticons.emoticonadapter.FunctionAdapter;
import com.zallero.findmee.chat.ui.widget.MessageListView;
import com.zallero.findmee.chat.ui.widget.OtherUserMsgView;
import com.zallero.findmee.chat.ui.widget.VoiceSendingView;
import com.zallero.findmee.common.activity.VideoPlayer2;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.entity.ShareInfo;
import com.zallero.findmee.common.utils.PictureSelectorUtil;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.impush.imevent.MessageEvent;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.message.SendMessage;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.personal.model.PhotoModel;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.PermissionUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;
import com.zallero.findmee.utils.dialog.GeneralV2Dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 单聊页面：历史消息、发送文字/语音/图片/视频/位置、功能面板、对方资料框
 */
public class MiChatActivity extends MichatBaseActivity implements Observer, QqEmoticonsKeyBoard.OnKeyBoardListener {
    public static final String EXTRA_USERID = "userid";
    public static final int REQUEST_PICTURE = 188;
    public static final int REQUEST_VIDEO = 910;
    public static final int REQUEST_LOCATION = 1111;

    /**
     * None of these views is assigned in this class; initView already uses msg_listview and ekBar,
     * so they must be bound before it runs.
     */
    MessageListView msg_listview;
    QqEmoticonsKeyBoard ekBar;
    ProgressBar mLodingMore;
    VoiceSendingView voiceSendingView;
    ImageView mMichatGift;
    ImageView mMichatPhone;
    ImageView mMichatVideo;
    ImageView mMichatRedPacket;
    TextView mMichaTextBind;
    RelativeLayout relativeLayoutBind;
    ImageView mHotheart_IV;
    TextView mMichatGiftText;
    TextView mMichatPhoneText;
    TextView mMichatVideoText;
    TextView mMichatRedPacketText;
    RelativeLayout mGuideLayout;
    ImageView michatVideoImage;
    ImageView michatPhoneImage;
    ImageView michatRedPacketImage;
    ImageView michatGiftImage;
    OtherUserMsgView unReadUserView;
    View topFateInvitationGirlCardView;
    TextView fateContentTv;
    CircleImageView fate_civ_head1;
    CircleImageView fate_civ_head2;
    CircleImageView circle_iv_1;
    CircleImageView circle_iv_2;
    TextView tv_love_process_bar_relation;
    TextView tv_love_process_bar_day;
    TextView tv_love_process_bar_intimate;
    LinearLayout ll_both_info;
    LinearLayout ll_avatar;

    /**
     * 心动消息内容，由功能面板的心动条目发送
     */
    public String hotHeartDesc;
    /**
     * Set together with hotHeartDesc and hotHeartWebViewUrl by setHotHeart; all three stay null if
     * the hot-heart request fails.
     */
    public String hotHeartImg;
    public String hotHeartWebViewUrl;

    private String userId;
    private ChatService chatService;
    private MsgListAdapter<MessageBean> adapter;
    /**
     * Paging cursor: null before the first page, then the last message of the latest page, which
     * loadMore passes to getMessage to fetch the page before it.
     */
    private TIMMessage oldestMessage;
    /**
     * loading blocks overlapping page requests; noMoreHistory is set once an empty page comes back
     * and then stops all further paging.
     */
    private boolean loading;
    private boolean noMoreHistory;
    /**
     * Maps message id to SDK message for every bean shown, because video clicks and resends need
     * the SDK object rather than the bean; entries are only added here, so the map grows with
     * everything loaded in this screen.
     */
    private final HashMap<String, TIMMessage> timMessages = new HashMap<>();
    private final ArrayList<FunctionBean> functions = new ArrayList<>();
    private FunctionAdapter functionAdapter;
    /**
     * isFollow and isBlack feed the more-info dialog; they are updated from loadUserInfo and from
     * MiChatMoreInfoEvent.
     */
    private boolean isFollow;
    private boolean isBlack;
    private String nickName;
    private String headPho;
    /**
     * Non-null only while a recording is running; startRecord sets it, and stopRecord and
     * onDestroy release it and clear it.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime so that wall-clock changes do not distort the measured voice
     * length.
     */
    private long recordStart;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_michat;
    }

    @Override
    protected String getBarTitle() {
        // The title shows the raw user id until loadUserInfo replaces it with the nickname.
        return getIntent().getStringExtra(EXTRA_USERID);
    }

    @Override
    protected void initView() {
        // Precondition: the userid extra must be set, since update compares conversation peers
        // with userId.equals.
        userId = getIntent().getStringExtra(EXTRA_USERID);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getString(R.string.chat_more), R.color.black, true);

        adapter = new MsgListAdapter<>(this);
        // A long press copies the message content to the clipboard as plain text.
        adapter.setOnMsgLongClickListener(message -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
            ToastUtil.showShortToastCenter(getString(R.string.chat_copied));
        });
        adapter.setOnAvatarClickListener(message -> {
            // An isSelf value above zero marks my own message: my avatar opens my profile, and the
            // peer's avatar opens theirs.
            if (message.isSelf > 0) {
                HomeIntentManager.navToMyselfUserInfoActivity(this, UserSession.getUserid());
            } else {
                HomeIntentManager.navToOtherUserInfoActivity(this, userId);
            }
        });
        adapter.setOnMsgClickListener(message -> {
            if (message.getMsg_type() == TIMElemType.Video.ordinal()) {
                // Video details come from the stored SDK message, not the bean, so this relies on
                // toBean having recorded the message under the same id.
                TIMVideoElem video = (TIMVideoElem) timMessages.get(message.getMsg_id()).getElement(0);
                startActivity(new Intent(this, VideoPlayer2.class).putExtra("cover", video.getSnapshotPath())
                        .putExtra("url", MiChatApplication.getProxy(this).getProxyUrl(message.getVideo_path())));
            } else if (message.getMsg_type() == TIMElemType.Custom.ordinal() && message.getDesrc().contains("ext_LocationData")) {
                HomeIntentManager.navToSeeLocationActivity(this, JsonParser.parseString(message.getDesrc())
                        .getAsJsonObject().get("location").getAsString(), message.isSelf);
            } else if (message.getMsg_type() == TIMElemType.Image.ordinal()) {
                PhotoModel photo = new PhotoModel();
                // Image beans keep their URL in video_path, so the preview gets a one-photo list
                // that opens at index 0.
                photo.url = message.getVideo_path();
                UserIntentManager.navToPhotoPreviewActivity2(this, userId, Collections.singletonList(photo), 0, message.isSelf > 0, 0);
            }
        });
        adapter.setOnMsgResendListener(message -> {
            // Resend rebuilds a ChatMessage from the stored SDK message and sends it again; if no
            // entry is stored, nothing happens.
            TIMMessage timMessage = timMessages.get(message.getMsg_id());
            if (timMessage != null) {
                send(MessageFactory.getChatMessage(timMessage, 0));
            }
        });
        msg_listview.setAdapter(adapter);
        msg_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when dragging upward (dy < 0) once the list cannot scroll further up; the
                // loading and noMoreHistory flags in loadMore stop repeated requests.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });

        ekBar.setOnKeyBoardListener(this);
        // Eight fixed panel entries; setHotHeart may append one more at the end after its request
        // returns.
        functions.add(new FunctionBean(R.drawable.chat_func_album, getString(R.string.message_album)));
        functions.add(new FunctionBean(R.drawable.chat_func_shoot_photo, getString(R.string.message_shoot_photos)));
        functions.add(new FunctionBean(R.drawable.chat_func_videos, getString(R.string.message_videos)));
        functions.add(new FunctionBean(R.drawable.chat_func_record_video, "拍摄视频"));
        functions.add(new FunctionBean(R.drawable.chat_func_finger_play, getString(R.string.message_finger_play)));
        functions.add(new FunctionBean(R.drawable.chat_func_dice, getString(R.string.message_play_dice)));
        functions.add(new FunctionBean(R.drawable.chat_func_send_gem, getString(R.string.message_send_gem)));
        functions.add(new FunctionBean(R.drawable.chat_func_location, getString(R.string.message_Location)));
        functionAdapter = new FunctionAdapter(this, functions, userId);
        ekBar.setFunctionAdapter(functionAdapter);
        ekBar.getTalkButton().setOnTouchListener(this::onTalkTouch);

        SendMessage.getInstance().setPeer(userId);
        // Both registrations are undone in onDestroy; otherwise the singleton and the bus would
        // keep delivering to a destroyed screen.
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // chatService must exist before loadMore runs, because loadMore calls
        // chatService.getMessage.
        chatService = new ChatService(userId, TIMConversationType.C2C);
        loadMore();
        chatService.readMessages();
        loadUserInfo();
        // A failed hot-heart request is ignored, and the panel keeps its eight entries.
        new SettingService().getHotheart_info(new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                setHotHeart(response);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 对方的昵称、头像和关注/拉黑状态；取不到时用本地保存的关注状态
     */
    private void loadUserInfo() {
        new UserService().getUserInfo(userId, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                // On success, the server values replace the fields, and the follow flag is saved
                // locally for later failed loads.
                nickName = info.nickname;
                headPho = info.headpho;
                isFollow = "Y".equals(info.isfollow);
                isBlack = "Y".equals(info.isblack);
                titleBar.setTitle(nickName);
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userId, info.isfollow);
            }

            @Override
            public void onFail(int code, String msg) {
                // Falls back to the locally saved follow flag; isBlack, nickName and headPho keep
                // their defaults of false, null and null.
                isFollow = "Y".equals(OtherUserInfoDB.getIsfollow(userId));
            }
        });
    }

    /**
     * 心动信息：有图标时在功能面板加一个心动条目
     */
    private void setHotHeart(String response) {
        try {
            // Expects {data:{heartInfo, imgUrl, webViewUrl}}; a missing or non-string field
            // throws, the error is logged, and no panel entry is added.
            JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
            hotHeartDesc = data.get("heartInfo").getAsString();
            hotHeartImg = data.get("imgUrl").getAsString();
            hotHeartWebViewUrl = data.get("webViewUrl").getAsString();
            // No local icon (0) is given; the entry gets the remote image URL instead.
            FunctionBean hotHeart = new FunctionBean(0, getString(R.string.chat_hot_heart));
            hotHeart.iconUrl = hotHeartImg;
            functions.add(hotHeart);
            functionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更早的一页消息
     */
    private void loadMore() {
        if (loading || noMoreHistory) {
            return;
        }
        loading = true;
        mLodingMore.setVisibility(View.VISIBLE);
        chatService.getMessage(oldestMessage, new ReqCallback<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> messages) {
                loading = false;
                mLodingMore.setVisibility(View.GONE);
                // An empty page means the start of the conversation has been reached, so paging
                // stops for good.
                if (messages.isEmpty()) {
                    noMoreHistory = true;
                    return;
                }
                // first is true only on the initial load, which jumps to the newest message at the
                // bottom; later pages do not scroll.
                boolean first = oldestMessage == null;
                // The loop below reverses each page to oldest-first, so the page's last item is
                // its oldest and becomes the cursor for the next request.
                oldestMessage = messages.get(messages.size() - 1).getMessage();
                List<MessageBean> older = new ArrayList<>();
                // Example: the page [m10, m9, m8] is added as [m8, m9, m10], and m8 becomes
                // oldestMessage.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    older.add(toBean(messages.get(i).getMessage(), messages.get(i).getHasTime()));
                }
                adapter.addHistory(older);
                if (first) {
                    msg_listview.scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the cursor is unchanged and loading is cleared, so the next scroll to
                // the top retries the same page.
                loading = false;
                mLodingMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Converts the message for display and registers the SDK message under its id; a later bean
     * with the same id overwrites the entry.
     */
    private MessageBean toBean(TIMMessage message, boolean hasTime) {
        MessageBean bean = MessageDBUtils.toMessageBean(message);
        bean.setHasTime(hasTime);
        timMessages.put(bean.getMsg_id(), message);
        return bean;
    }

    /**
     * Both outcomes normally go through showMessage, so a failed message still appears with its
     * state.
     */
    private void send(ChatMessage message) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                // Shows the original message object, not the callback's data.
                showMessage(message.getMessage());
            }

            @Override
            public void onFail(int code, String msg) {
                // If the SDK message has no conversation, only a failure toast is shown; otherwise
                // the failed message is displayed or refreshed.
                if (message.getMessage().getConversation() == null) {
                    ToastUtil.showShortToastCenter(getString(R.string.chat_send_failed));
                } else {
                    showMessage(message.getMessage());
                }
            }
        });
    }

    /**
     * 新消息加到底部；已在列表里的（按消息id）更新状态
     */
    private void showMessage(TIMMessage message) {
        // The new bean starts with hasTime false; when its id is already listed, the old bean's
        // hasTime is copied so a status update keeps its time header.
        MessageBean bean = toBean(message, false);
        List<MessageBean> list = adapter.getMessageList();
        // Searches from the end; for example, an update to the third-last message replaces index
        // size-3 in place and returns without scrolling.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (bean.getMsg_id().equals(list.get(i).getMsg_id())) {
                bean.setHasTime(list.get(i).getHasTime());
                list.set(i, bean);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        // Only ids not yet listed are appended, and then the list scrolls to the bottom.
        adapter.addToEnd(bean);
        msg_listview.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage message = (TIMMessage) data;
        // Messages from other conversations, or with no conversation, are dropped here before any
        // UI work.
        if (message.getConversation() == null || !userId.equals(message.getConversation().getPeer())) {
            return;
        }
        // Posted to the UI thread because the adapter must be changed there; skipped if the
        // activity is finishing by then.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                showMessage(message);
                // Incoming peer messages are marked read at once, since the chat is open; my own
                // echoed messages are not.
                if (!message.isSelf()) {
                    chatService.readMessages();
                }
            }
        });
    }

    @Override
    public void onSendText(String text) {
        send(new TextMessage(text, ""));
    }

    @Override
    public void onSendGifts() {
        HomeIntentManager.navtoGiftShopActivity(this, "chat", "1", userId, "gift", "0", UserSession.getUserid());
    }

    @Override
    public void onRedPacket() {
        // Opens the same gift shop screen as onSendGifts, but in red_packet mode instead of gift.
        HomeIntentManager.navtoGiftShopActivity(this, "chat", "1", userId, "red_packet", "0", UserSession.getUserid());
    }

    @Override
    public void onCamera() {
        // The captured picture comes back through onActivityResult under REQUEST_PICTURE.
        PictureSelectorUtil.TakePictureForChat(this, REQUEST_PICTURE);
    }

    @Override
    public void onCallAudio() {
        DialogUtil.showCallPermissionHintDialog(getSupportFragmentManager(), this, new GeneralV2Dialog.OnClickListener() {
            @Override
            public void OnLeftClick() {
            }

            @Override
            public void OnRightClick() {
                // Both permissions are requested in one list: RECORD_AUDIO first, then CAMERA.
                List<String> permissions = PermissionUtil.newPermissionList(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.CAMERA);
                PermissionUtil.requestPermission(permissions, MiChatActivity.this,
                        "同意使用麦克风及相机权限后，才能正常使用音视频通话",
                        "需要同意使用麦克风及相机权限，才能正常使用语音/视频通话！\n\n请前往设置-应用-权限里面开启对应权限",
                        new PermissionUtil.OnResultListener() {
                            @Override
                            public void OnOpen() {
                                ToastUtil.showShortToastCenter(getString(R.string.chat_call_unavailable));
                            }

                            @Override
                            public void OnClose() {
                            }

                            @Override
                            public void OnCancel() {
                            }
                        });
            }
        });
    }

    /**
     * 按住说话：按下开始录音，移出按钮松开取消，松开发送（不足1秒不发）
     */
    private boolean onTalkTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so the button keeps receiving MOVE and UP after
        // DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge, which switches the
                // view to the cancel state.
                if (event.getY() < 0) {
                    voiceSendingView.showCancel();
                } else {
                    voiceSendingView.showRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Sends only on UP at or below the top edge; CANCEL, or a release above the
                // button, discards the recording. Example: UP at y=-20 calls stopRecord(false).
                stopRecord(event.getAction() == MotionEvent.ACTION_UP && event.getY() >= 0);
                break;
        }
        return true;
    }

    private void startRecord() {
        try {
            // Each recording gets its own cache file, named by the current milliseconds, in AMR
            // narrowband format.
            recordFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, file, prepare,
            // start; calling them out of order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getPath());
            recorder.prepare();
            recorder.start();
            // Taken after start, so the measured duration excludes setup time.
            recordStart = SystemClock.elapsedRealtime();
            voiceSendingView.showRecording();
        } catch (Exception e) {
            // Clearing recorder makes the later stopRecord return early, so a failed start sends
            // nothing.
            recorder = null;
            ToastUtil.showShortToastCenter(getString(R.string.chat_record_failed));
        }
    }

    private void stopRecord(boolean send) {
        // The recording indicator is released first, even when nothing is being recorded.
        voiceSendingView.release();
        if (recorder == null) {
            return;
        }
        // Whole seconds, truncated: 1.9 s becomes 1 and is sent, while 0.8 s becomes 0 and shows
        // the too-short toast.
        long duration = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        try {
            // stop throws when no valid audio was captured, for example after a very quick
            // release; the recording is then discarded.
            recorder.stop();
        } catch (Exception e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        // A failed stop or a cancel sends nothing and shows no toast; only a real release under
        // one second gets the too-short hint.
        if (send && duration >= 1) {
            send(new VoiceMessage(duration, recordFile.getPath()));
        } else if (send) {
            ToastUtil.showShortToastCenter(getString(R.string.chat_record_too_short));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICTURE:
                // Picked or captured content is first copied into the cache, so the message refers
                // to a local file path.
                String picture = saveResult(data, "jpg");
                if (picture != null) {
                    send(new ImageMessage(picture));
                }
                break;
            case REQUEST_VIDEO:
                String video = saveResult(data, "mp4");
                if (video != null) {
                    send(new VideoMessage(video, ""));
                }
                break;
            case REQUEST_LOCATION:
                // The extra is the chosen place's JSON from MyLocationActivity; it is wrapped as
                // the location field of an ext_LocationData custom message, which the click
                // listener in initView parses back.
                String location = data.getStringExtra(MyLocationActivity.EXTRA_LOCATION);
                if (location != null) {
                    JsonObject json = new JsonObject();
                    json.addProperty("Ext", "ext_LocationData");
                    json.addProperty("location", location);
                    send(new CustomMessage(json.toString(), getString(R.string.chat_location_summary)));
                }
                break;
        }
    }

    /**
     * 把选择器/相机返回的内容存到缓存目录，返回文件路径
     */
    private String saveResult(Intent data, String extension) {
        // Each result gets a new cache file named by the current milliseconds and the given
        // extension.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + "." + extension);
        try {
            // Handles two result shapes: a content URI is streamed into the file; otherwise a
            // bitmap in the data extra, as the camera intent returns, is saved as JPEG at quality
            // 90.
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                return file.getPath();
            }
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any I/O error, or when the result has neither a URI nor a bitmap; the
        // caller then sends nothing.
        return null;
    }

    /**
     * 右上角：对方资料框
     */
    @Override
    public void right_1_click() {
        // The share link is BASE_URL + "/share/user?userid=" followed by the peer id.
        ShareInfo shareInfo = new ShareInfo(getString(R.string.chat_share_title), userId,
                HttpApi.BASE_URL + "/share/user?userid=" + userId);
        // The name falls back to the user id until loadUserInfo has returned; the dialog receives
        // the current values of isFollow and isBlack.
        MiChatMoreInfoDialog dialog = MiChatMoreInfoDialog.getInstance(nickName == null ? userId : nickName, headPho, isFollow, userId, isBlack, shareInfo, null, null);
        dialog.setOnClickDialogListener(view -> {
            // The dialog is hidden first on every click, including ids that the switch does not
            // handle.
            dialog.hideDialog();
            switch (view.getId()) {
                case R.id.user_info_view:
                    HomeIntentManager.navToOtherUserInfoActivity(this, userId);
                    break;
                case R.id.item1:
                    HomeIntentManager.navToOtherUserInfoPhoto(this, userId);
                    break;
                case R.id.item2:
                    HomeIntentManager.navToOtherUserInfoGifts(this, userId, "1");
                    break;
                case R.id.item3:
                    HomeIntentManager.navToAccusationUser(this, userId);
                    break;
            }
        });
        dialog.show(getSupportFragmentManager(), "MiChatMoreInfoDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MiChatMoreInfoEvent event) {
        // A null value means the event does not change that flag, so only the values it supplies
        // overwrite local state.
        if (event.getFollow() != null) {
            isFollow = event.getFollow();
        }
        if (event.getBlack() != null) {
            isBlack = event.getBlack();
        }
    }

    /**
     * 对方已读：我发的消息都标成已读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ReadReceiptEvent event) {
        if (Arrays.asList(event.getPeers()).contains(userId)) {
            for (MessageBean bean : adapter.getMessageList()) {
                if (bean.isSelf > 0) {
                    bean.setPeer_read(1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 语音下载完成后记住本地路径，下次点击直接播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateVoiceDownloadPath event) {
        // Matches on message id alone, ignoring peer and seq, and updates every matching bean; the
        // adapter is not notified.
        for (MessageBean bean : adapter.getMessageList()) {
            if (event.msgId.equals(bean.getMsg_id())) {
                bean.setVoice_path(event.filePath);
            }
        }
    }

    /**
     * 开启缘分邀请卡片后关闭它
     */
    void fateInvitationView() {
        topFateInvitationGirlCardView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Observers are unregistered before super, so no callback reaches a destroyed activity; a
        // recording still running is released to free the microphone.
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
