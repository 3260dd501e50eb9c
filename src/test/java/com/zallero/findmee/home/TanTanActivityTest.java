/*
 * Robolectric test of the card-swipe screen against a backend started for each test. setUp seeds
 * nine nearby users with voice memos and fixes the home coordinates that the list request sends;
 * tearDown stops the server. The single test drives the screen in a set order: the first load,
 * playing and stopping a voice memo, right swipes that open at most one chat per resume, and
 * paging, where a failed page is asked again and a repeated page request is held back. Helpers
 * idle the main looper and read the next started chat, so each assertion sees the effects of the
 * step before it.
 */
package com.zallero.findmee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.TanTanActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TanTanActivityTest {
    private BackendServer server;
    /**
     * Application whose shadow records started activities, read by nextChat.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A backend of its own, signed in as 10001, so the password edit later in the test is made
        // on this test's store.
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        for (int i = 0; i < 9; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userid", "3000" + i);
            u.addProperty("role", "user");
            u.addProperty("nickname", "Near" + i);
            u.addProperty("headpho", "/img/head/n.png");
            u.addProperty("age", 30);
            u.addProperty("latitude", 30.0 + i * 0.1);
            u.addProperty("longitude", 120.0);
            // Memo paths are relative, while the test builds the player source from server.url(),
            // so the screen must put the server address in front of each path.
            u.addProperty("memosound", "/voice/" + i + ".mp3");
            server.store.list("users").add(u);
        }
        // The list request must carry these coordinates, and the test checks latitude 30.0 after
        // the first load.
        HomeActivity2.STR_LATITUDE = "30.0";
        HomeActivity2.STR_LONGITUDE = "120.0";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Advances the main looper by 600 ms of fake time, so posted callbacks and card animations due
     * in that window run before the next assertion.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Reads the top card's nickname before flinging it right, because after the fling and the idle
     * the selected view is already the next card.
     */
    private String swipeRight(SwipeFlingAdapterView swipe) {
        String top = ((TextView) swipe.getSelectedView().findViewById(R.id.swipe_nickname)).getText().toString();
        swipe.getTopCardListener().selectRight();
        frames();
        return top;
    }

    /**
     * Takes the next started activity. Null means no chat was opened since the last call, and any
     * other activity fails the class-name check.
     */
    private String nextChat() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(MiChatActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(MiChatActivity.EXTRA_USERID);
    }

    @Test
    public void cardsSwipeToChatPlayVoiceAndPage() {
        ActivityController<TanTanActivity> controller = Robolectric.buildActivity(TanTanActivity.class).setup();
        TanTanActivity activity = controller.get();
        // Waits for the list request, then idles so the adapter fills and the top card is laid
        // out.
        TestBackend.waitIdle();
        frames();
        BackendServer.Request request = server.lastRequest("/home/get_user_list");
        assertEquals("diandian", request.param("tab"));
        assertEquals("30.0", request.param("latitude"));
        SwipeFlingAdapterView swipe = activity.findViewById(R.id.swipe);
        assertEquals(10, swipe.getAdapter().getCount());
        assertEquals("Near0", ((TextView) swipe.getSelectedView().findViewById(R.id.swipe_nickname)).getText().toString());

        // The source must match exactly what the screen gives the player, so that the queued
        // IOException, and later the media info, apply to this memo.
        DataSource sound = DataSource.toDataSource(server.url() + "/voice/0.mp3");
        ShadowMediaPlayer.addException(sound, new IOException("unreachable"));
        ImageView voice = swipe.getSelectedView().findViewById(R.id.swipe_voice);
        voice.performClick();
        voice.performClick(); // the memo failed to load: loaded again, not started unprepared
        assertFalse(((AnimationDrawable) voice.getDrawable()).isRunning());
        // Clears the exception. MediaInfo(5000, 1000) makes a 5 s memo that takes 1 s to prepare,
        // so the animation can start only after the looper is idled past that second.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(5000, 1000)); // 1 s to load
        long clicked = SystemClock.uptimeMillis();
        voice.performClick();
        assertEquals(clicked, SystemClock.uptimeMillis()); // the tap does not wait for the source
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
        // A tap while the memo plays stops it and its animation.
        voice.performClick();
        assertFalse(((AnimationDrawable) voice.getDrawable()).isRunning());

        // The first right swipe opens a chat with 30000. The second passes 30001 with no chat.
        // After pause and resume, the third opens 30002.
        swipeRight(swipe);
        assertEquals("30000", nextChat());
        swipeRight(swipe);
        assertNull(nextChat()); // one chat until the screen is resumed
        controller.pause().resume();
        swipeRight(swipe);
        assertEquals("30002", nextChat());

        // Seven of the ten cards are left, and six more swipes leave one. The next-page request
        // made while the stored password differs fails, so the adapter stays at 1.
        server.store.user("10001").addProperty("password", "changed"); // the next page fails
        for (int i = 0; i < 6; i++) {
            swipeRight(swipe); // 7 cards left: stop at the last one
        }
        TestBackend.waitIdle();
        frames();
        assertEquals(1, swipe.getAdapter().getCount());
        server.store.user("10001").addProperty("password", "pw10001");
        swipe.requestLayout(); // the last card is laid out again: the failed page is asked again
        TestBackend.waitIdle();
        frames();
        // Page 2 is asked again and its one card is appended, giving 2.
        assertEquals("2", server.lastRequest("/home/get_user_list").param("page"));
        assertEquals(2, swipe.getAdapter().getCount());
        // The listener is a private field of the swipe view, so it is read by reflection to call
        // onAdapterAboutToEmpty directly.
        SwipeFlingAdapterView.onFlingListener fling = ReflectionHelpers.getField(swipe, "mFlingListener");
        // Counts list requests before the double call; the assertion after it expects exactly one
        // more, for page 3.
        long asked = server.requests().stream().filter(r -> r.path.equals("/home/get_user_list")).count();
        fling.onAdapterAboutToEmpty(1);
        fling.onAdapterAboutToEmpty(1); // page 3 is unanswered: nothing more is asked
        TestBackend.waitIdle();
        assertEquals(asked + 1, server.requests().stream().filter(r -> r.path.equals("/home/get_user_list")).count());
        assertEquals("3", server.lastRequest("/home/get_user_list").param("page"));

        // The back button finishes the screen.
        activity.findViewById(R.id.tantan_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
