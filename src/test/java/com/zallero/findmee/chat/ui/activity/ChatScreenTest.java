/*
 * Drives MiChatActivity end to end under Robolectric as user 10001. It opens the screen through
 * ChatIntentManager from a host activity and reads state from the adapter's MessageBean list and
 * the bound RecyclerView rows. Peer messages are injected with TIMManager.peerSends, and the test
 * backend serves profiles, follows, blacklist and uploaded files from its store. A collector on
 * the default EventBus records voice download, more-info and follow events in arrival order into
 * one shared list, so tests assert on indexes into it. Each test ends by tearing down the screen,
 * then the backend.
 */
package com.zallero.findmee.chat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;
import com.zallero.findmee.R;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.chat.adapter.ImageViewHolder;
import com.zallero.findmee.chat.adapter.MsgListAdapter;
import com.zallero.findmee.chat.adapter.VoiceCustomViewHolder;
import com.zallero.findmee.chat.adapter.VoiceViewHolder;
import com.zallero.findmee.chat.entity.VoiceMessage;
import com.zallero.findmee.chat.event.MiChatMoreInfoEvent;
import com.zallero.findmee.chat.event.UpdateVoiceDownloadPath;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.common.activity.VideoPlayer2;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.home.event.RefreshNicknameEvent;
import com.zallero.findmee.home.event.RefreshUserFollowEvent;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.ui.activity.OtherUserInfoActivity;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.personal.ui.activity.HeadPhoPreviewActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.zallero.findmee.utils.MediaUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private BackendServer server;
    /**
     * Held so tearDown can close the current screen. Tests that reopen the chat replace it.
     */
    private ActivityController<MiChatActivity> controller;
    private MiChatActivity chat;
    /**
     * Filled by Collector from every subscribed event, in the order the events are posted.
     */
    private final List<Object> events = new ArrayList<>();

    public class Collector {
        @Subscribe
        public void on(UpdateVoiceDownloadPath e) {
            events.add(e);
        }

        @Subscribe
        public void on(MiChatMoreInfoEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(RefreshUserFollowEvent e) {
            events.add(e);
        }
    }

    private final Collector collector = new Collector();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        InitImService.initImsdk();
        InitImService.loginIm();
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        // Every source the shadow MediaPlayer opens reports a 5000 ms length and prepares without
        // delay, so voice rows can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        EventBus.getDefault().register(collector);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(collector);
        // The controller is only set once openChat has run.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the chat the way the app's screens do: ChatIntentManager from another activity. */
    private void openChat(String peer) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = peer;
        ChatIntentManager.navToMiChatActivity(host, param);
        // The host's next started intent must target MiChatActivity, and it is then used to build
        // the real screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        chat = controller.get();
        // Lets the backend requests the screen fires on open settle before tests read the list.
        TestBackend.waitIdle();
    }

    @SuppressWarnings("unchecked")
    private List<MessageBean> messages() {
        // Reads the adapter's backing list directly, so its indexes match the adapter positions
        // that row uses.
        return ((MsgListAdapter<MessageBean>) chat.msg_listview.getAdapter()).getMessageList();
    }

    /**
     * RecyclerView only binds holders after a layout pass. So the view is measured and laid out at
     * 1080 by 4000 pixels each time before the holder for the position is looked up.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView rv = chat.msg_listview;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Idling the main looper runs the work the click posts, so state can be checked right after.
     */
    private void click(int id) {
        chat.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatOpensForThePeerShowsHistoryAndSendsText() {
        TIMTextElem hello = new TIMTextElem();
        hello.setText("hello from 10002");
        TIMManager.peerSends("10002", hello);

        openChat("10002");
        TestBackend.waitFor(() -> messages().size() == 1);
        assertEquals("hello from 10002", messages().get(0).getContent());
        assertEquals(0, messages().get(0).isSelf);

        ((EditText) chat.findViewById(R.id.et_chat)).setText("hi there");
        click(R.id.btn_send);
        // The send appends a row with isSelf 1, and the test waits until its status reaches 2
        // before checking that the input was emptied.
        TestBackend.waitFor(() -> messages().size() == 2 && messages().get(1).getStatus() == 2);
        assertEquals("hi there", messages().get(1).getContent());
        assertEquals(1, messages().get(1).isSelf);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        assertEquals("hi there", ((TextView) row(1).itemView.findViewById(R.id.michat_tv_msgitem_message)).getText().toString());
    }

    @Test
    public void thePeersAvatarOpensTheirProfileWithTheirPhotos() {
        TIMTextElem hello = new TIMTextElem();
        hello.setText("hi");
        TIMManager.peerSends("10002", hello);
        openChat("10002");
        // Waits until the peer's message is last in the list, then taps its avatar.
        TestBackend.waitFor(() -> !messages().isEmpty() && "hi".equals(messages().get(messages().size() - 1).getContent()));
        row(messages().size() - 1).itemView.findViewById(R.id.michat_iv_msgitem_avatar).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        OtherUserInfoActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
        TestBackend.waitIdle();
        // The nickname and the single photo come from the profile the backend holds for 10002.
        assertEquals("Bella", ((TextView) profile.findViewById(R.id.myself_name)).getText().toString());
        RecyclerView photos = profile.findViewById(R.id.all_recycler);
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void imVoiceRowIsDownloadedOnceThenPlaysAndStops() throws Exception {
        File recorded = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer.amr");
        // Writes four bytes as the peer's audio, and the downloaded file's length is later
        // compared against this size.
        Files.write(recorded.toPath(), new byte[]{1, 2, 3, 4});
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath(recorded.getPath());
        sound.setDuration(5);
        TIMManager.peerSends("10004", sound);

        openChat("10004");
        TestBackend.waitFor(() -> messages().size() == 1);
        VoiceViewHolder<?> holder = (VoiceViewHolder<?>) row(0);
        // A duration of 5 seconds is shown as 5''.
        assertEquals("5''", holder.mLengthTv.getText().toString());

        // The first tap downloads the audio and posts UpdateVoiceDownloadPath with the peer and
        // the local path. It also stores that path on the row's bean and starts playback through
        // MediaUtil.
        holder.mMsgTv.performClick();
        TestBackend.waitFor(() -> !events.isEmpty());
        UpdateVoiceDownloadPath downloaded = (UpdateVoiceDownloadPath) events.get(0);
        assertEquals("10004", downloaded.peer);
        assertEquals(4, new File(downloaded.filePath).length());
        assertEquals(downloaded.filePath, messages().get(0).getVoice_path());
        assertTrue(MediaUtil.getInstance().isPlaying());

        // A tap while playing stops playback. A long press copies the message and shows the copied
        // toast.
        holder.mMsgTv.performClick();
        assertFalse(MediaUtil.getInstance().isPlaying());
        holder.mMsgTv.performLongClick();
        assertEquals(chat.getString(R.string.chat_copied), ShadowToast.getTextOfLatestToast());

        // After reopening the chat, tapping again plays without a second download event, so the
        // saved voice path is reused.
        controller.pause().stop().destroy();
        openChat("10004");
        TestBackend.waitFor(() -> messages().size() == 1);
        ((VoiceViewHolder<?>) row(0)).mMsgTv.performClick();
        assertTrue(MediaUtil.getInstance().isPlaying());
        assertEquals(1, events.size());
    }

    @Test
    public void aTimedOutSentVoiceOffersResendAndASecondTapStopsItsMp3() {
        VoiceMessage voice = new VoiceMessage(3, new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.mp3").getPath());
        new ChatService("10011", TIMConversationType.C2C).sendMessage(voice, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Forcing the status back to Sending and moving the timestamp 120 seconds into the past
        // makes the row treat the send as timed out and show the resend button.
        ReflectionHelpers.setField(voice.getMessage(), "status", TIMMessageStatus.Sending);
        ReflectionHelpers.setField(voice.getMessage(), "timestamp", voice.getMessage().timestamp() - 120);
        openChat("10011");
        TestBackend.waitFor(() -> messages().size() == 1);
        VoiceViewHolder<?> holder = (VoiceViewHolder<?>) row(0);
        assertEquals(View.VISIBLE, holder.mResendIb.getVisibility());
        // Resend adds a second entry rather than updating the first, and the test waits for that
        // entry to reach status 2.
        holder.mResendIb.performClick();
        TestBackend.waitFor(() -> messages().size() == 2 && messages().get(1).getStatus() == 2);

        holder = (VoiceViewHolder<?>) row(0);
        // Sent voice plays through MediaPlayerAudioUtils, while received IM voice above plays
        // through MediaUtil.
        holder.mMsgTv.performClick();
        assertTrue(MediaPlayerAudioUtils.getInstance().isPlaying());
        holder.mMsgTv.performClick();
        assertFalse(MediaPlayerAudioUtils.getInstance().isPlaying());
    }

    @Test
    public void customVoiceShowsItsLengthIsDownloadedFromItsUrlAndAFailedDownloadSaysSo() {
        byte[] audio = {9, 8, 7, 6, 5};
        JsonObject upload = new JsonObject();
        upload.addProperty("url", server.url() + "/files/77/v.mp3");
        upload.addProperty("data", Base64.getEncoder().encodeToString(audio));
        // Registers the upload so the backend serves these five bytes at the first URL. The second
        // URL has no entry.
        server.store.list("uploads").add(upload);
        openChat("10005");
        for (String url : new String[]{"/files/77/v.mp3", "/files/78/missing.mp3"}) {
            TIMCustomElem elem = new TIMCustomElem();
            // Custom voice rows carry their URL and duration in the element's JSON data.
            elem.setData(("{\"voice_url\":\"" + server.url() + url + "\",\"duration\":6}").getBytes());
            elem.setDesc("[语音]");
            TIMManager.peerSends("10005", elem);
        }
        TestBackend.waitFor(() -> messages().size() == 2);

        VoiceCustomViewHolder<?> holder = (VoiceCustomViewHolder<?>) row(0);
        assertEquals("6''", holder.mLengthTv.getText().toString());
        holder.mMsgTv.performClick();
        TestBackend.waitFor(() -> !events.isEmpty());
        UpdateVoiceDownloadPath downloaded = (UpdateVoiceDownloadPath) events.get(0);
        assertEquals(5, new File(downloaded.filePath).length());
        assertEquals(downloaded.filePath, messages().get(0).getVoice_path());
        assertTrue(MediaPlayerAudioUtils.getInstance().isPlaying());
        holder.mMsgTv.performClick();
        assertFalse(MediaPlayerAudioUtils.getInstance().isPlaying());

        ((VoiceCustomViewHolder<?>) row(1)).mMsgTv.performClick();
        // The missing file fails to download and shows a toast without posting an event, so the
        // event count stays at one.
        TestBackend.waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, events.size());
    }

    @Test
    public void tappingAVideoOrLocationRowOpensItsScreen() {
        String url = server.url() + "/files/79/clip.mp4";
        JsonObject upload = new JsonObject();
        upload.addProperty("url", url);
        upload.addProperty("data", Base64.getEncoder().encodeToString(new byte[]{4, 5, 6}));
        server.store.list("uploads").add(upload);
        TIMVideoElem video = new TIMVideoElem();
        video.setVideoPath(url);
        video.setSnapshotPath("cover.png");
        TIMCustomElem location = new TIMCustomElem();
        location.setData("{\"Ext\":\"ext_LocationData\",\"location\":\"Park\"}".getBytes());
        TIMManager.peerSends("10008", video);
        TIMManager.peerSends("10008", location);
        openChat("10008");
        TestBackend.waitFor(() -> messages().size() == 2);
        ShadowActivity shadow = shadowOf(chat);
        // The first tap plays from the remote URL. The loop then waits until the video proxy maps
        // that URL elsewhere, so the second tap plays the cached file under video-cache.
        for (String expected : new String[]{url, new File(chat.getCacheDir(), "video-cache/clip.mp4").getPath()}) {
            row(0).itemView.findViewById(R.id.michat_tv_msgitem_message).performClick();
            Intent player = shadow.getNextStartedActivity();
            assertEquals(VideoPlayer2.class.getName(), player.getComponent().getClassName());
            assertEquals("cover.png", player.getStringExtra("cover"));
            assertEquals(expected, player.getStringExtra("url"));
            TestBackend.waitFor(() -> !url.equals(MiChatApplication.getProxy(chat).getProxyUrl(url)));
        }
        // The location row opens SeeLocationActivity with the location name taken from the custom
        // element.
        row(1).itemView.findViewById(R.id.michat_tv_msgitem_message).performClick();
        Intent see = shadow.getNextStartedActivity();
        assertEquals(SeeLocationActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("Park", see.getStringExtra("location"));
    }

    @Test
    public void keyboardButtonsDoWhatTheirNamesSayAndAPeersReadMarksTheSentVoice() {
        openChat("10003");
        click(R.id.btn_voice);
        View talk = chat.findViewById(R.id.btn_talk);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Holding the talk button down for 1.1 seconds and then lifting it records and sends a
        // voice message.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        SystemClock.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        TestBackend.waitFor(() -> messages().size() == 1 && messages().get(0).getStatus() == 2);
        // Once the peer reads the conversation, the sent row shows its read marker.
        TIMManager.peerReads("10003");
        TestBackend.waitFor(() -> row(0).itemView.findViewById(R.id.txt_isread).getVisibility() == View.VISIBLE);
        // In voice mode the text input is hidden, and tapping the voice button again brings it
        // back.
        assertEquals(View.GONE, chat.findViewById(R.id.et_chat).getVisibility());
        click(R.id.btn_voice);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.et_chat).getVisibility());

        View panel = chat.findViewById(R.id.ly_kvml);
        // The emoticon button opens the panel. A first plus tap leaves the panel visible, and a
        // second plus tap closes it.
        click(R.id.btn_emoticon);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.btn_plus);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.btn_plus);
        assertEquals(View.GONE, panel.getVisibility());

        ShadowActivity shadow = shadowOf(chat);
        // The gift and red-packet buttons start activities with a type extra, and the gift intent
        // also carries the peer id.
        click(R.id.btn_sendgifts);
        Intent gifts = shadow.getNextStartedActivity();
        assertEquals("10003", gifts.getStringExtra("userid"));
        assertEquals("gift", gifts.getStringExtra("type"));
        click(R.id.btn_send_red_packet);
        assertEquals("red_packet", shadow.getNextStartedActivity().getStringExtra("type"));
        // The video call button opens the camera for a photo result. The audio call button shows a
        // dialog instead of starting an activity.
        click(R.id.btn_call_video);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(MiChatActivity.REQUEST_PICTURE, camera.requestCode);
        click(R.id.btn_call_audio);
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("GeneralV2Dialog"));
    }

    @Test
    public void functionItemsDoTheirActionsAndTheRowsShowPictureGameAndPlace() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openChat("10006");
        // The function grid is the second child of the panel and holds nine items.
        GridView grid = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.ly_kvml)).getChildAt(1);
        BaseAdapter functions = (BaseAdapter) grid.getAdapter();
        assertEquals(9, functions.getCount());
        ShadowActivity shadow = shadowOf(chat);

        // Each row lists the action, MIME type and request code expected from items 0 to 3.
        String[][] pickers = {{Intent.ACTION_GET_CONTENT, "image/*", "188"}, {MediaStore.ACTION_IMAGE_CAPTURE, null, "188"},
                {Intent.ACTION_GET_CONTENT, "video/*", "910"}, {MediaStore.ACTION_VIDEO_CAPTURE, null, "910"}};
        for (int i = 0; i < pickers.length; i++) {
            functions.getView(i, null, grid).performClick();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(pickers[i][0], started.intent.getAction());
            assertEquals(pickers[i][1], started.intent.getType());
            assertEquals(Integer.parseInt(pickers[i][2]), started.requestCode);
        }
        // Items 4, 5 and 8 each send a message at once. Their descriptions hold caiquan, touzi,
        // and ext_HotHeart with 50 hearts.
        functions.getView(4, null, grid).performClick();
        functions.getView(5, null, grid).performClick();
        functions.getView(8, null, grid).performClick();
        TestBackend.waitFor(() -> messages().size() == 3);
        assertTrue(messages().get(0).getDesrc().contains("caiquan"));
        assertTrue(messages().get(1).getDesrc().contains("touzi"));
        String dice = JsonParser.parseString(messages().get(1).getDesrc()).getAsJsonObject().get("content").getAsString();
        // The dice row shows a fixed prefix followed by the rolled value from the JSON content.
        assertEquals("[骰子] " + dice, ((TextView) row(1).itemView.findViewById(R.id.michat_tv_msgitem_message)).getText());
        assertTrue(messages().get(2).getDesrc().contains("ext_HotHeart"));
        assertTrue(messages().get(2).getDesrc().contains("50 hearts"));

        functions.getView(6, null, grid).performClick();
        Intent gem = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), gem.getComponent().getClassName());
        // The web item opens WebActivity with a URL that ends in the current peer's id.
        assertTrue(gem.getStringExtra("URI").endsWith("/rotate/give_sapphire.php?type=get_list&from=app&user_id=10006"));

        functions.getView(7, null, grid).performClick();
        ShadowActivity.IntentForResult location = shadow.getNextStartedActivityForResult();
        assertEquals(MyLocationActivity.class.getName(), location.intent.getComponent().getClassName());
        assertEquals(1111, location.requestCode);
        // Returning location JSON as the picker result sends a location message whose row shows
        // the place name.
        shadow.receiveResult(location.intent, Activity.RESULT_OK,
                new Intent().putExtra("location", "{\"name\":\"Park\",\"address\":\"1 Lake Rd\",\"lat\":1.0,\"lng\":2.0}"));
        TestBackend.waitFor(() -> messages().size() == 4);
        assertTrue(messages().get(3).getDesrc().contains("ext_LocationData"));
        assertEquals("Park", ((TextView) row(3).itemView.findViewById(R.id.michat_tv_msgitem_message)).getText());

        // A picked file URI becomes an image message. Its row loads the picture, and a tap opens
        // the photo preview.
        File picture = new File(chat.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        functions.getView(0, null, grid).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TestBackend.waitFor(() -> messages().size() == 5);
        assertEquals(TIMElemType.Image.ordinal(), messages().get(4).getMsg_type());
        ImageView image = ((ImageViewHolder<?>) row(4)).itemView.findViewById(R.id.michat_tv_msgitem_message);
        TestBackend.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals(HeadPhoPreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // An image received from the peer at a local path also loads into its row.
        TIMImageElem received = new TIMImageElem();
        received.setPath(picture.getPath());
        TIMManager.peerSends("10006", received);
        TestBackend.waitFor(() -> messages().size() == 6);
        ImageView receivedImage = row(5).itemView.findViewById(R.id.michat_tv_msgitem_message);
        TestBackend.waitFor(() -> receivedImage.getDrawable() != null);
    }

    @Test
    public void moreInfoDialogFollowsBlocksSharesAndAReopenedChatShowsThePeersNameAndState() {
        openChat("10002");
        chat.right_1_click();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MiChatMoreInfoDialog");
        View root = dialog.getView();
        // Stays empty and serves as the expected follows list once the follow is undone.
        JsonArray follows = new JsonArray();
        Runnable clickFollow = () -> {
            root.findViewById(R.id.follow_iv).performClick();
            TestBackend.waitIdle();
        };

        ImageView followIv = root.findViewById(R.id.follow_iv);
        // The icon's resource id tells a followed peer from one not followed.
        assertEquals(R.drawable.chat_follow, shadowOf(followIv.getDrawable()).getCreatedFromResId());
        clickFollow.run();
        assertTrue(server.store.user("10001").getAsJsonArray("follows").contains(new JsonPrimitive("10002")));
        assertEquals(R.drawable.chat_followed, shadowOf(followIv.getDrawable()).getCreatedFromResId());
        // One follow tap posts a MiChatMoreInfoEvent, then a RefreshUserFollowEvent, so the
        // unfollow's follow event lands at index 3.
        assertEquals(Boolean.TRUE, ((MiChatMoreInfoEvent) events.get(0)).getFollow());
        assertEquals("Y", ((RefreshUserFollowEvent) events.get(1)).isFollow);
        clickFollow.run();
        assertEquals(follows, server.store.user("10001").getAsJsonArray("follows"));
        assertEquals("N", ((RefreshUserFollowEvent) events.get(3)).isFollow);
        assertEquals(R.drawable.chat_follow, shadowOf(followIv.getDrawable()).getCreatedFromResId());

        // Adding the follow on the server directly makes the next tap get the already-followed
        // answer: a toast and no new events.
        server.store.user("10001").getAsJsonArray("follows").add("10002");
        clickFollow.run();
        assertEquals("已经关注过了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, events.size());

        // Item 4 toggles the blacklist and its label. The third tap leaves the peer blacklisted
        // for the reopen check below.
        TextView item4 = root.findViewById(R.id.item4);
        item4.performClick();
        TestBackend.waitIdle();
        assertEquals("取消黑名单", item4.getText().toString());
        assertTrue(server.store.user("10001").getAsJsonArray("blacklist").contains(new JsonPrimitive("10002")));
        item4.performClick();
        TestBackend.waitIdle();
        assertEquals("加入黑名单", item4.getText().toString());
        item4.performClick();
        TestBackend.waitIdle();

        // Share opens a bottom dialog as a child of the more-info dialog.
        root.findViewById(R.id.item5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("ShareBottomDialog"));

        // A nickname event updates the open dialog's name at once.
        EventBus.getDefault().post(new RefreshNicknameEvent("Bella B."));
        assertEquals("Bella B.", ((TextView) root.findViewById(R.id.user_nick)).getText().toString());

        // The report item starts AccusationUserActivity and dismisses the dialog.
        root.findViewById(R.id.item3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(chat).getNextStartedActivity().getComponent().getClassName().endsWith("AccusationUserActivity"));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("MiChatMoreInfoDialog"));

        // After reopening, the title bar, the nickname, the blacklist label and the followed icon
        // all reflect the backend's saved state. The final tap unfollows, emptying the list again.
        controller.pause().stop().destroy();
        openChat("10002");
        assertEquals("Bella", ((TextView) ((ViewGroup) ReflectionHelpers.getField(chat, "titleBar")).getChildAt(1)).getText());
        chat.right_1_click();
        shadowOf(Looper.getMainLooper()).idle();
        View again = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MiChatMoreInfoDialog")).getView();
        assertEquals("Bella", ((TextView) again.findViewById(R.id.user_nick)).getText());
        assertEquals("取消黑名单", ((TextView) again.findViewById(R.id.item4)).getText());
        assertEquals(R.drawable.chat_followed, shadowOf(((ImageView) again.findViewById(R.id.follow_iv)).getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.follow_iv).performClick();
        TestBackend.waitIdle();
        assertEquals(follows, server.store.user("10001").getAsJsonArray("follows"));
    }
}
