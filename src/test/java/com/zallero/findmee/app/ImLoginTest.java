/*
 * Robolectric tests of InitImService and the IM event paths. Each test has a fresh backend, an
 * initialised IM SDK and an EventBus subscriber that records ReadReceiptEvent and NetWorkEvent
 * posts. They cover refetching an empty usersig, the forced-offline dialog and relogin, read
 * receipts that update the local message table, and network callbacks that post events and log
 * into IM. loginUser reads the SDK's current user; tests poll it with TestBackend.waitFor because
 * logins complete asynchronously.
 */
package com.zallero.findmee.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.zallero.findmee.app.event.NetWorkEvent;
import com.zallero.findmee.chat.entity.TextMessage;
import com.zallero.findmee.chat.event.ReadReceiptEvent;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.DBManager;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    private BackendServer server;
    /**
     * Filled by Collector in arrival order; each test instance starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * A non-static inner class, so its handlers can append to this test's events list.
     */
    public class Collector {
        @Subscribe
        public void on(ReadReceiptEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(NetWorkEvent e) {
            events.add(e);
        }
    }

    private final Collector collector = new Collector();

    @Before
    public void setUp() {
        server = TestBackend.start();
        InitImService.initImsdk();
        // Unregistered in tearDown, so a later test's posts never reach this instance.
        EventBus.getDefault().register(collector);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(collector);
        server.stop();
    }

    private static String loginUser() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * Signs in over HTTP first, then starts the IM login and blocks until the SDK reports this
     * user.
     */
    private void login(String userid) {
        TestBackend.signIn(server, userid);
        InitImService.loginIm();
        TestBackend.waitFor(() -> userid.equals(loginUser()));
    }

    /**
     * Counts the usersig refetch requests the server recorded during this test.
     */
    private int refreshes() {
        int n = 0;
        for (BackendServer.Request r : server.requests()) {
            if (r.path.equals(HttpApi.User.GET_NEW_USERSIG)) n++;
        }
        return n;
    }

    @Test
    public void usersigErrorsFetchANewSigAfterEachLoginButNotAFourthTimeInARow() throws Exception {
        // usersigRequestCount is a private static field, so reflection resets it to 0 here and
        // presets it to 3 in round 5.
        Field count = InitImService.class.getDeclaredField("usersigRequestCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        TestBackend.signIn(server, "10001");
        for (int round = 1; round <= 5; round++) {
            // An empty saved usersig makes loginIm fetch a new one before logging in.
            UserSession.setUsersig("");
            UserSession.saveSession();
            if (round == 5) count.setInt(null, 3); // three failed refetches in a row
            InitImService.loginIm();
            if (round <= 4) {
                // Copied to an effectively final local for the lambda. Rounds 1 to 4 each expect
                // exactly one more refetch: 1, 2, 3, 4.
                int expected = round;
                TestBackend.waitFor(() -> refreshes() == expected && !UserSession.getUsersig().isEmpty());
                assertEquals(server.store.user("10001").get("usersig").getAsString(), UserSession.getUsersig());
                // Runs a second of main-looper work so the IM login completes before the user is
                // checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals("10001", loginUser());
            } else {
                // Round 5 starts with the counter at three. Idling, sleeping 300 ms and idling
                // again gives any background request time to arrive, yet the count stays at 4 and
                // the sig stays empty.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(4, refreshes());
                assertEquals("", UserSession.getUsersig());
            }
        }
    }

    @Test
    public void forceOfflineShowsADialogAndReloginLogsInAgain() {
        login("10003");
        // A plain activity registered with the application, so there is a current screen while the
        // kick-out is handled.
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MiChatApplication.getContext().addActivity(top);

        // Simulates the same account logging in elsewhere; the app reacts with an alert dialog.
        TIMManager.otherDeviceLogsIn();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你的账号已在其他终端登录,重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // While the dialog is showing, loginIm leaves the user logged out.
        InitImService.loginIm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", loginUser());

        // The positive button starts the relogin, which logs 10003 back in and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "10003".equals(loginUser()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void readReceiptsMarkEachPeerReadAndPostOneEvent() {
        login("10001");
        // One outgoing message to each peer, so each peer has a self-sent row in the local
        // database.
        new ChatService("30001", TIMConversationType.C2C).sendMessage(new TextMessage("a", "0"), null);
        new ChatService("30002", TIMConversationType.C2C).sendMessage(new TextMessage("b", "0"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // One receipt callback naming both peers gives a single event that lists them in the same
        // order.
        TIMManager.peerReads("30001", "30002");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertArrayEquals(new String[]{"30001", "30002"}, ((ReadReceiptEvent) events.get(0)).getPeers());
        // Both self-sent rows are now marked peer_read.
        try (Cursor c = DBManager.getDb().rawQuery("SELECT COUNT(*) FROM message WHERE user_id IN (?, ?) AND isSelf = 1 AND peer_read = 1",
                new String[]{"30001", "30002"})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
    }

    @Test
    public void networkCallbacksPostEventsAndLogIntoIm() {
        // HTTP sign-in only; the IM login is expected to follow from the network callback.
        TestBackend.signIn(server, "10002");
        ConnectivityManager cm = MiChatApplication.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Calls every registered callback, with loss first and then capabilities that include
        // INTERNET, giving two events in that order.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onLost(ShadowNetwork.newInstance(1));
            cb.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps);
        }
        TestBackend.waitFor(() -> "10002".equals(loginUser()));
        assertEquals(2, events.size());
        assertFalse(((NetWorkEvent) events.get(0)).isOpenNet());
        assertTrue(((NetWorkEvent) events.get(1)).isConnect());
    }
}
