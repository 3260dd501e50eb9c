/*
 * Robolectric tests for the medal wall screens that HomeIntentManager.navToOtherUserInfoHonors
 * opens, run against a local BackendServer that TestBackend starts before each test and stops
 * after it. Each test takes the intent the navigation helper fires from a bare host activity,
 * builds the target activity from that intent, and waits for the backend to go idle before
 * checking views. The static helpers text, click, layout and clickItem are also imported by
 * ProfileScreensTest. The second test follows a medal purchase from the medal dialog into the
 * backend's gift records, then to the QuickSendServer start intent and the IM message that service
 * sends.
 */
package com.zallero.findmee.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zallero.findmee.R;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.ui.activity.HonorsRecommendActivity;
import com.zallero.findmee.home.ui.activity.MedalInfoActivity;
import com.zallero.findmee.home.ui.activity.MedalInfoManActivity;
import com.zallero.findmee.home.ui.activity.ShowGiftContentDialog;
import com.zallero.findmee.home.ui.fragment.ChooseGiftCountDialog;
import com.zallero.findmee.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MedalInfoActivityTest {
    /**
     * Recreated for every test; tests read its store to see what the screens' requests changed.
     */
    private BackendServer server;
    /**
     * Bare activity used only as the context that navigation helpers start from, so its shadow
     * records the intent they fire.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every test starts as viewer 10001; a test that needs another viewer calls signIn again
        // partway through.
        TestBackend.signIn(server, "10001");
        // setup() drives the activity to resumed, so it can start other activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View root, int id) {
        // Casts without checking, so an id that is missing or is not a TextView fails with an
        // exception rather than an assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks v; re-arms ButterKnife's click debounce first, which a click left pending by an earlier test blocks. */
    public static void click(View v) {
        // Runs before performClick; while the static flag is off, the debounced listener would
        // drop the click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        // Waits for backend work that the click started, so the assertions that follow see its
        // result.
        TestBackend.waitIdle();
    }

    static void layout(View v) {
        // Measures at an exact 1080 by 4000 size and then lays out, so a RecyclerView creates view
        // holders for the positions that fit; without this pass, findViewHolderForAdapterPosition
        // returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        // Throws NullPointerException if the position lies outside the laid-out 4000-pixel window.
        // Unlike click, it does not re-arm the debounce flag.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestBackend.waitIdle();
    }

    private <T extends Activity> T openWall(String userid, Class<T> expected) {
        // The navigation helper picks the screen class; the assertion checks that choice, for
        // example MedalInfoManActivity for the viewer's own id and MedalInfoActivity for anyone
        // else.
        HomeIntentManager.navToOtherUserInfoHonors(host, userid);
        // Takes the intent off the shadow's queue, so each call sees the next navigation in order.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        TestBackend.waitIdle();
        return activity;
    }

    @Test
    public void wallShowsOwnerMedalsAndBackCloses() {
        MedalInfoActivity wall = openWall("10002", MedalInfoActivity.class);
        View root = wall.getWindow().getDecorView();
        assertEquals("Bella的勋章", text(root, R.id.title_tv));
        assertEquals("已获得：0枚勋章", text(root, R.id.tv_cup_num));
        // Charm header, m1, m2, separator, Luxury header, m3
        RecyclerView rv = wall.findViewById(R.id.recycler_view);
        assertEquals(6, rv.getAdapter().getItemCount());
        // In the row order listed above, position 3 is the separator, so view type 2 is expected
        // there.
        assertEquals(2, rv.getAdapter().getItemViewType(3));
        ((AppBarLayout) wall.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        layout(root);
        assertTrue(wall.findViewById(R.id.title_view).getAlpha() > 0.2f);
        click(wall.findViewById(R.id.back_iv));
        assertTrue(wall.isFinishing());

        // Viewer 10001 opening their own id is routed to the owner's screen instead.
        MedalInfoManActivity own = openWall("10001", MedalInfoManActivity.class);
        assertEquals("我的勋章", text(own.getWindow().getDecorView(), R.id.title_tv));

        // An id the backend does not know still opens the wall, with an empty title and no rows.
        MedalInfoActivity unknown = openWall("99999", MedalInfoActivity.class);
        assertEquals("", text(unknown.getWindow().getDecorView(), R.id.title_tv));
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        TestBackend.signIn(server, "10002"); // a girl's own wall; its medal button opens the recommend page
        MedalInfoActivity hers = openWall("10002", MedalInfoActivity.class);
        // Position 2 is the second medal; tapping it shows MedalInfoBoySeeGirlDialog under that
        // tag.
        clickItem(hers.findViewById(R.id.recycler_view), 2);
        click(((DialogFragment) hers.getSupportFragmentManager().findFragmentByTag("MedalInfoBoySeeGirlDialog"))
                .getView().findViewById(R.id.honors_detail_btn));
        assertEquals(HonorsRecommendActivity.class.getName(),
                shadowOf(hers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void medalGiftsReachOwnerAndSendTheGiftMessage() {
        MedalInfoActivity wall = openWall("10002", MedalInfoActivity.class);
        clickItem(wall.findViewById(R.id.recycler_view), 2); // m2: 3 kisses + 9 roses
        MedalInfoBoySeeGirlDialog dialog = (MedalInfoBoySeeGirlDialog) wall.getSupportFragmentManager()
                .findFragmentByTag("MedalInfoBoySeeGirlDialog");
        View dv = dialog.getView();
        // Price shown before anything is bought.
        assertEquals("点亮还需246金币", text(dv, R.id.honors_detail_money));

        // Tapping the first gift in the dialog's own list opens the count chooser; only its
        // presence is checked.
        clickItem(dv.findViewById(R.id.honors_detail_recycler), 0);
        assertNotNull(wall.getSupportFragmentManager().findFragmentByTag(ChooseGiftCountDialog.class.getSimpleName()));

        // Each waitFor polls until one condition holds: two gift records stored, two medals
        // counted on the wall, nothing left to pay.
        click(dv.findViewById(R.id.honors_detail_btn));
        TestBackend.waitFor(() -> server.store.list("gift_records").size() == 2);
        TestBackend.waitFor(() -> text(wall.getWindow().getDecorView(), R.id.tv_cup_num).equals("已获得：2枚勋章"));
        TestBackend.waitFor(() -> text(dv, R.id.honors_detail_money).equals("点亮还需0金币"));
        // Viewer 10001's balance after paying.
        assertEquals(254, server.store.user("10001").get("money").getAsInt());
        int roses = 0;
        // Every record must go to 10002; only records with giftid "1" count toward the rose total,
        // which must come to 9.
        for (JsonElement e : server.store.list("gift_records")) {
            JsonObject r = e.getAsJsonObject();
            assertEquals("10002", r.get("to").getAsString());
            if ("1".equals(r.get("giftid").getAsString())) roses += r.get("count").getAsInt();
        }
        assertEquals(9, roses);
        // Once the medal is lit, this button becomes visible.
        assertEquals(View.VISIBLE, dv.findViewById(R.id.honors_detail_gary_btn).getVisibility());

        List<Fragment> shown = new ArrayList<>();
        // Exactly one ShowGiftContentDialog must be open after the purchase.
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowGiftContentDialog) shown.add(f);
        }
        assertEquals(1, shown.size());
        // Its OK button queues the QuickSendServer start intent read below.
        shown.get(0).getView().findViewById(R.id.tv_ok).performClick();
        Intent send = shadowOf(wall).getNextStartedService();
        assertEquals(QuickSendServer.class.getName(), send.getComponent().getClassName());
        assertEquals("10002", send.getStringExtra(QuickSendServer.SERVICE_USER_ID));
        assertEquals(3, send.getIntExtra(QuickSendServer.QUICK_SEND_TYPE, 0));
        assertEquals(9, send.getIntExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, 0)); // the first gift sent: 9 roses

        // IM has to be initialised and logged in as 10001 before the service runs, because the
        // service sends through that session.
        InitImService.initImsdk();
        InitImService.loginIm();
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        // Runs onStartCommand with the captured intent, as the system would.
        Robolectric.buildService(QuickSendServer.class, send).startCommand(0, 1);
        // A one-element array lets the anonymous callback store its result.
        String[] im = {null};
        // Reads one message from the one-to-one conversation with 10002.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").getMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    // Errors leave im[0] null, so the wait below never sees a message.
                    public void onError(int code, String desc) { }
                    // Takes element 0 of the message as a custom element and decodes its bytes
                    // with the platform default charset.
                    public void onSuccess(List<TIMMessage> m) { im[0] = new String(((TIMCustomElem) m.get(0).getElement(0)).getData()); }
                });
        TestBackend.waitFor(() -> im[0] != null);
        // Passes the payload as the assertion message, so a failure prints the whole JSON.
        assertTrue(im[0], im[0].contains("\"giftnum\":9"));
    }
}
