/*
 * Robolectric tests that drive MainFragment02 inside HomeActivity against a BackendServer from
 * TestBackend, whose store and recorded requests the tests read and change. setUp seeds twelve
 * extra users and follows the splash flow to the HomeActivity intent. It then waits for the first
 * user-list load. lists, lastRequest and shown compare request counts, paging parameters and
 * adapter data, and frames lets posted UI work run.
 */
package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cd.momi.R;
import com.google.gson.JsonObject;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainFragment02Test {
    /**
     * Fresh for each test: started in setUp and stopped in tearDown.
     */
    private BackendServer server;
    private MainFragment02 fragment;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // Twelve users with ids 2000a to 2000l ('a' plus i) and ages 20 to 31, so the list spans
        // more than one page.
        for (int i = 0; i < 12; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userid", "2000" + (char) ('a' + i));
            u.addProperty("role", "user");
            u.addProperty("nickname", "Member" + i);
            u.addProperty("headpho", "/img/head/m.png");
            u.addProperty("age", 20 + i);
            server.store.list("users").add(u);
        }
        // The splash screen starts the next screens; the loop drops started intents until it
        // reaches the one for HomeActivity, so home is built from the intent the app itself
        // produced.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper lets pending fragment transactions commit, so home_container
        // holds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MainFragment02) activity.getSupportFragmentManager().findFragmentById(com.zallero.findmee.R.id.home_container);
        // Waits for the initial list request to finish; frames then lets the rows lay out so
        // getChildAt works.
        TestBackend.waitIdle();
        frames();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void frames() {
        // Advances the paused main looper by 200 ms, running posted and delayed UI work such as
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private long lists() {
        // Counts every recorded user-list request; the difference across an action gives the
        // number of requests it caused.
        return server.requests().stream().filter(r -> r.path.equals("/home/get_user_list")).count();
    }

    private List<UserlistInfo> shown() {
        // getData holds only users, while getItemCount is one higher when a footer row is showing.
        return ((MainFragment02.DataAdapter) fragment.mRecyclerView.getAdapter()).getData();
    }

    @Test
    public void cityGridPicksACityAndThePopupReloads() {
        // Fifteen cities. The first row's count is a number followed by 人, expected between 150
        // and 349.
        assertEquals(15, fragment.mCityRecycler.getAdapter().getItemCount());
        View first = fragment.mCityRecycler.getChildAt(0);
        assertEquals("北京", ((TextView) first.findViewById(R.id.item_debug_city_name)).getText().toString());
        String count = ((TextView) first.findViewById(R.id.item_debug_city_number)).getText().toString();
        int n = Integer.parseInt(count.replace("人", ""));
        assertTrue(count, n >= 150 && n < 350);
        assertEquals(View.INVISIBLE, fragment.mTitleImage.getVisibility());

        // Picking from the grid sets the title, hides the grid and reveals the title arrow that
        // opens the popup.
        fragment.mCityRecycler.getChildAt(1).performClick();
        assertEquals("上海", fragment.mTitleText.getText().toString());
        assertEquals(View.INVISIBLE, fragment.mCityRecycler.getVisibility());
        assertEquals(View.VISIBLE, fragment.mTitleImage.getVisibility());

        // Taken just before the popup pick, so the check below sees exactly the one reload that
        // the pick causes.
        long before = lists();
        fragment.mTitleImage.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout rows = popup.getContentView().findViewById(R.id.popup_layout);
        assertEquals(15, rows.getChildCount());
        // Row 12 of 15 is expected to be 西安. Picking it closes the popup and reloads page 1, with
        // the refresh indicator off afterwards.
        rows.getChildAt(12).performClick();
        assertEquals("西安", fragment.mTitleText.getText().toString());
        assertFalse(popup.isShowing());
        TestBackend.waitIdle();
        assertEquals(before + 1, lists());
        assertEquals("1", server.lastRequest("/home/get_user_list").param("page"));
        assertFalse(fragment.mRefreshLayout.isRefreshing());
    }

    @Test
    public void userListLoadsRefreshesPagesAndOpensTheChat() {
        // Checks the request made in setUp: the "recomm" tab and a positive lasttime.
        BackendServer.Request first = server.lastRequest("/home/get_user_list");
        assertEquals("recomm", first.param("tab"));
        assertTrue(Long.parseLong(first.param("lasttime")) > 0);
        assertEquals(10, shown().size());
        assertEquals("10002", shown().get(0).userid); // the VIP comes first
        assertFalse(fragment.mRefreshLayout.isRefreshing());

        // Page 2 adds four rows for 14 in total. A further load-more adds nothing and removes the
        // footer, marking the end.
        fragment.onLoadMore();
        TestBackend.waitIdle();
        assertEquals("2", server.lastRequest("/home/get_user_list").param("page"));
        assertEquals(14, shown().size());
        assertEquals(15, fragment.mRecyclerView.getAdapter().getItemCount()); // load-more footer
        fragment.onLoadMore();
        TestBackend.waitIdle();
        assertEquals(14, shown().size());
        assertEquals(14, fragment.mRecyclerView.getAdapter().getItemCount()); // ended: no footer

        // After 10003 becomes a VIP, a refresh resets to the first 10 rows with 10003 right after
        // 10002, and brings the footer back.
        server.store.user("10003").addProperty("vip", true);
        fragment.onRefresh();
        TestBackend.waitIdle();
        assertEquals(10, shown().size());
        assertEquals("10002", shown().get(0).userid);
        assertEquals("10003", shown().get(1).userid);
        assertEquals(11, fragment.mRecyclerView.getAdapter().getItemCount()); // load-more is offered again
        // Position 10 is the footer; showing it starts the page-2 load without calling onLoadMore.
        fragment.mRecyclerView.scrollToPosition(10); // the footer asks the next page itself
        frames();
        TestBackend.waitIdle();
        assertEquals("2", server.lastRequest("/home/get_user_list").param("page"));
        assertEquals(14, shown().size());
        fragment.mRecyclerView.scrollToPosition(0);
        fragment.onRefresh();
        TestBackend.waitIdle();
        frames();

        // a refresh answers while a load-more waits: the late page is not added to the fresh list
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route list = routes.get("/home/get_user_list");
        // A one-element array, so the lambda reads a flag that the test thread changes.
        boolean[] held = {true};
        server.route("/home/get_user_list", r -> {
            while (held[0] && "2".equals(r.param("page"))) server.store.wait(); // frees the store for the refresh
            return list.handle(r);
        });
        fragment.onLoadMore();
        fragment.onRefresh();
        // One call still running means the refresh is done and only the held page-2 request
        // remains.
        TestBackend.waitFor(() -> MichatOkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 1);
        // notifyAll needs the store's monitor; clearing held under that same lock lets the waiting
        // handler see the change and continue.
        synchronized (server.store) {
            held[0] = false;
            server.store.notifyAll();
        }
        TestBackend.waitIdle();
        // Still 10 rows, because the late page-2 answer was not appended to the refreshed list.
        assertEquals(10, shown().size());
        server.route("/home/get_user_list", list);

        server.store.user("10001").addProperty("password", "changed");
        fragment.onLoadMore();
        TestBackend.waitIdle();
        // A failed load-more keeps the footer as a retry, so the item count stays 11.
        assertEquals(11, fragment.mRecyclerView.getAdapter().getItemCount()); // failed: retry footer stays
        fragment.onLoadMore(); // the retry asks for the failed page again
        TestBackend.waitIdle();
        assertEquals("2", server.lastRequest("/home/get_user_list").param("page"));
        fragment.onRefresh();
        TestBackend.waitIdle();
        // A failed refresh shows the backend's message as a toast and stops the refresh indicator.
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.mRefreshLayout.isRefreshing());
        server.store.user("10001").addProperty("password", "pw10001");

        // With every role changed, the refresh returns nothing. The fragment shows its no-data
        // toast and keeps the previous 10 rows.
        server.store.list("users").forEach(e -> e.getAsJsonObject().addProperty("role", "gone"));
        fragment.onRefresh();
        TestBackend.waitIdle();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shown().size());

        frames();
        // Tapping the first row starts MiChatActivity with that user's id in EXTRA_USERID.
        fragment.mRecyclerView.getChildAt(0).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(shown().get(0).userid, chat.getStringExtra(MiChatActivity.EXTRA_USERID));
    }
}
