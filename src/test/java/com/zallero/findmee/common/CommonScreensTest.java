/*
 * Robolectric tests cover shared screens and dialogs: the video player fed through the
 * application's HTTP proxy cache, the recording screen, the slide-to-verify check, and two dialog
 * fragments that report a choice through listeners. The video test starts a local test backend,
 * stores an upload record for a URL and waits until the cache proxy answers with a local path
 * instead of that URL. Order matters there: the server is stopped only after caching, so every
 * later playback must come from the cached file. The dialog tests read views through the
 * fragment's Dialog and pass results out through one-element arrays the lambdas write into.
 */
package com.zallero.findmee.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.JsonObject;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.activity.RecordVideo;
import com.zallero.findmee.common.activity.TriggerRobotVerificationActivity;
import com.zallero.findmee.common.activity.VideoPlayer2;
import com.zallero.findmee.harem.ConfirmDialog;
import com.zallero.findmee.harem.HaremConferringDialog;
import com.zallero.findmee.login.LoginFlowTest;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.dialog.SvCallDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Before
    public void setUp() throws Exception {
        LoginFlowTest.clicksEnabled();
    }

    /**
     * Clicks, then drains the main looper so the effects of the click are visible to the following
     * assertion.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A dialog fragment's views live in its Dialog window, not in the host activity, so lookups go
     * through getDialog(), which only works after show and an idle.
     */
    private static View view(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    @Test
    public void videoPlayerPlaysAServedVideoThroughTheCacheReplaysAndCloses() {
        BackendServer server = TestBackend.start();
        FileUtil.createCacheDir();
        String url = server.url() + "/files/clip.mp4";
        JsonObject upload = new JsonObject();
        upload.addProperty("url", url);
        // Three bytes go in as base64 text; the cached file's length of 3 below proves the server
        // decoded them rather than serving the text.
        upload.addProperty("data", Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        server.store.list("uploads").add(upload);
        HttpProxyCacheServer proxy = MiChatApplication.getProxy(RuntimeEnvironment.getApplication());
        // Nothing is cached on the first call, so the proxy hands back the URL itself; caching
        // runs in the background, so waitFor polls until a different string, the local path, comes
        // back.
        assertEquals("not cached yet: the URL itself", url, proxy.getProxyUrl(url));
        TestBackend.waitFor(() -> !url.equals(proxy.getProxyUrl(url)));
        String local = proxy.getProxyUrl(url);
        assertEquals(3, new File(local).length());
        // With the server gone from here on, playback can only succeed from the cached file.
        server.stop();

        VideoPlayer2 player = Robolectric.buildActivity(VideoPlayer2.class, new Intent().putExtra("url", local)).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.videoview));
        assertEquals("the cached file plays", local, video.getVideoURIString());
        // The shadow video view never prepares or completes on its own, so the test calls the
        // listeners directly with null players.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        // After completion, the start button plays again, which the shadow records as RESUME
        // rather than START.
        click(player.findViewById(R.id.iv_start));
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());
        click(player.findViewById(R.id.ib_topback));
        assertTrue(player.isFinishing());

        // a cached file the player fails on is dropped, then fetched once (offline: that fails, the screen closes)
        VideoPlayer2 broken = Robolectric.buildActivity(VideoPlayer2.class, new Intent().putExtra("url", local)).setup().get();
        // The error listener is called twice by hand: the first call deletes the cached file, the
        // second finds the refetch failing with the server stopped.
        android.media.MediaPlayer.OnErrorListener error = shadowOf((android.widget.VideoView) broken.findViewById(R.id.videoview)).getOnErrorListener();
        error.onError(null, 1, 0);
        assertFalse(new File(local).exists());
        error.onError(null, 1, 0); // the dropped path fails too: fetched once
        // Waits instead of asserting at once, because the failed fetch finishes the screen
        // asynchronously.
        TestBackend.waitFor(broken::isFinishing);
    }

    @Test
    public void recordVideoRecordsStopsAndReturnsTheFileOrAPicture() {
        RecordVideo screen = Robolectric.buildActivity(RecordVideo.class).setup().get();
        // The first press starts recording and relabels the button with the stop text; the second
        // press returns RESULT_OK and a "videoPath" ending in ".mp4".
        click(screen.findViewById(R.id.record));
        assertEquals(screen.getString(R.string.record_stop), ((TextView) screen.findViewById(R.id.record)).getText().toString());
        click(screen.findViewById(R.id.record));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("videoPath").endsWith(".mp4"));

        RecordVideo photo = Robolectric.buildActivity(RecordVideo.class).setup().get();
        click(photo.findViewById(R.id.takepicture));
        // The picture button returns a "picturePath" naming a file that already exists on disk.
        assertTrue(new File(shadowOf(photo).getResultIntent().getStringExtra("picturePath")).exists());
    }

    /**
     * Sends down, one move and up at the same timestamp and at y=10, so the slider moves from x=0
     * to toX in a single step.
     */
    private static void drag(View v, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void robotCheckPassesOnlyWhenDraggedToTheEndAndCloseGivesUp() {
        TriggerRobotVerificationActivity screen = Robolectric.buildActivity(TriggerRobotVerificationActivity.class).setup().get();
        View slider = screen.findViewById(R.id.auth_move_view);
        // Robolectric does no real layout, so the slider gets a 500 px width by hand; 200 px (40%)
        // leaves the screen open, while 480 px (96%) passes and sets RESULT_OK.
        slider.layout(0, 0, 500, 50);
        drag(slider, 200);
        assertFalse("let go halfway, it springs back", screen.isFinishing());
        drag(slider, 480);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.verification_true_icon).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        TriggerRobotVerificationActivity closed = Robolectric.buildActivity(TriggerRobotVerificationActivity.class).setup().get();
        // Closing instead of sliding finishes the screen with RESULT_CANCELED.
        click(closed.findViewById(R.id.close_iv));
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    @Test
    public void haremConferringConfirmsThePickedTitleAndSvCallHandsOverTheCallKind() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two titles are offered; position 1 in the list is "Noble", the title the confirm dialog
        // and the listener must both see.
        HaremConferringDialog dialog = HaremConferringDialog.getInstance(new ArrayList<>(Arrays.asList("Consort", "Noble")), null, "Rose");
        String[] confirmed = new String[1];
        dialog.setOnConfirmListener(title -> confirmed[0] = title);
        dialog.show(host.getSupportFragmentManager(), "conferring");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) view(dialog, R.id.recycler_view);
        // RecyclerView only creates view holders during layout, so without this line
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 500, 1000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(view(dialog, R.id.conferring_tv));
        // The confer button opens a ConfirmDialog under the tag "ConfirmDialog"; its submit button
        // hands the picked title to the listener.
        ConfirmDialog confirm = (ConfirmDialog) host.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals("Noble", ((TextView) view(confirm, R.id.title_tv)).getText().toString());
        click(view(confirm, R.id.submit_tv));
        assertEquals("Noble", confirmed[0]);

        Boolean[] video = new Boolean[1];
        // The first argument, "30", shows in the video price text through the sv_call_price
        // format; tapping the video icon passes true to the listener.
        SvCallDialog call = SvCallDialog.getInstance("30", "10");
        call.setOnCallListener(v -> video[0] = v);
        call.show(host.getSupportFragmentManager(), "sv");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.sv_call_price, "30"), ((TextView) view(call, R.id.video_price_tv)).getText().toString());
        click(view(call, R.id.iv_video));
        assertTrue(video[0]);
        // Either a cleared dialog or a hidden one counts as dismissed after the choice.
        assertTrue(call.getDialog() == null || !call.getDialog().isShowing());
    }
}
