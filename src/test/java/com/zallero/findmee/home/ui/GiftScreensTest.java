/*
 * Robolectric tests for the gift screens, each run against a backend started in setUp with user
 * 10001 signed in and stopped in tearDown. A plain host activity launches each screen through
 * HomeIntentManager. open() reads the intent the host recorded, checks its target class, builds
 * that activity from the intent and waits for the backend before returning it. The tests cover
 * three flows: the gift shop grid, balance, request mode and count dialog; paging through twelve
 * seeded gift records; and creating, editing and deleting a custom gift across the tailor list and
 * compile screens.
 */
package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.click;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.ui.activity.GiftShopActivity;
import com.zallero.findmee.home.ui.activity.OtherUserGiftsActivity;
import com.zallero.findmee.home.ui.activity.PersonalTailorGiftActivity;
import com.zallero.findmee.home.ui.activity.TailorGiftCompileActivity;
import com.zallero.findmee.home.ui.fragment.ChooseGiftCountDialog;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {
    /**
     * Started before each test and stopped after it. Tests seed data through its store and read
     * back what a screen sent via lastRequest.
     */
    private BackendServer server;
    /**
     * open() reads started intents from this activity. The tailor test reassigns it to the tailor
     * list, so the intent that screen starts is the one picked up next.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call takes the next one in start order.
     * The assertion fails at once if the screen started something other than the expected class.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> expected) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        TestBackend.waitIdle();
        return c;
    }

    /**
     * The row view is created through the adapter rather than looked up among the list's children,
     * and the position doubles as the item id. waitIdle afterwards lets work started by the click
     * finish.
     */
    private static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestBackend.waitIdle();
    }

    @Test
    public void giftShopListsItsModeAndSendsChosenGiftThroughCountDialog() {
        HomeIntentManager.navtoGiftShopActivity(host, "detail", "", "10002", "", "", "");
        GiftShopActivity shop = open(GiftShopActivity.class).get();
        AdapterView<?> grid = shop.findViewById(R.id.gv_gifts);
        // Three gifts and a balance of 500 are what the backend returns for user 10001 in the
        // detail mode requested below.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("余额：500", text(shop.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("detail", server.lastRequest("/gift/get_gifts_list_bymode").param("mode"));

        // Position 2 is the third gift, expected to be Horse. The dialog is found under its simple
        // class name as fragment tag, and closing it must detach it.
        clickRow(grid, 2);
        ChooseGiftCountDialog dialog = (ChooseGiftCountDialog) shop.getSupportFragmentManager()
                .findFragmentByTag(ChooseGiftCountDialog.class.getSimpleName());
        assertEquals("Horse", text(dialog.getView(), R.id.tv_giftname));
        click(dialog.getView().findViewById(R.id.iv_close));
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void otherUserGiftsLoadPageByPage() {
        // Twelve records from 10001 to 10002 make one full page of ten plus two more on the second
        // page, matching the counts asserted below.
        for (int i = 0; i < 12; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("from", "10001");
            r.addProperty("to", "10002");
            r.addProperty("giftid", "g" + i);
            r.addProperty("name", "Gift " + i);
            r.addProperty("url", "/img/gift/" + i + ".png");
            r.addProperty("count", 1);
            r.addProperty("time", i);
            server.store.list("gift_records").add(r);
        }
        HomeIntentManager.navToOtherUserInfoGifts(host, "10002", "");
        OtherUserGiftsActivity gifts = open(OtherUserGiftsActivity.class).get();
        ListView list = gifts.findViewById(R.id.lv_gifts);
        // The adapter reports one extra row, the load-more footer at position 10, hence the minus
        // one: 10 gifts first, then 12 after the second page.
        assertEquals(10, list.getAdapter().getCount() - 1);
        // The footer view is built once and pressed twice. The third press finds nothing left, so
        // this same instance is expected to hide itself.
        View more = list.getAdapter().getView(10, null, list);
        more.performClick();
        TestBackend.waitIdle();
        assertEquals(12, list.getAdapter().getCount() - 1);
        more.performClick();
        TestBackend.waitIdle();
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void customGiftSavedInCompileScreenAppearsInTailorListEditsAndDeletes() {
        HomeIntentManager.navtoTailorGiftActivity(host);
        ActivityController<PersonalTailorGiftActivity> tailor = open(PersonalTailorGiftActivity.class);
        ListView list = tailor.get().findViewById(R.id.lv_gifts);
        // The list starts empty for this user, so every later count reflects only what this test
        // saves.
        assertEquals(0, list.getAdapter().getCount());

        host = tailor.get();
        tailor.get().findViewById(R.id.tv_add).performClick();
        TailorGiftCompileActivity compile = open(TailorGiftCompileActivity.class).get();
        ((TextView) compile.findViewById(R.id.et_giftname)).setText("Star");
        click(compile.findViewById(R.id.ll_giftprice));
        AlertDialog prices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the price picker is expected to set the price shown to 52. A null view is
        // passed because only the position matters to the list's listener.
        prices.getListView().performItemClick(null, 1, 1);
        assertEquals("52", text(compile.getWindow().getDecorView(), R.id.tv_giftprice));
        click(compile.findViewById(R.id.tv_right));
        // Saving finishes the compile screen after the backend answers, so the test waits for
        // isFinishing rather than asserting at once.
        TestBackend.waitFor(compile::isFinishing);

        // Pausing and resuming makes the tailor screen reload; that is how the saved gift reaches
        // the list.
        tailor.pause().resume();
        TestBackend.waitIdle();
        assertEquals(1, list.getAdapter().getCount());
        GiftsListsInfo.GiftBean star = (GiftsListsInfo.GiftBean) list.getAdapter().getItem(0);
        assertEquals("Star", star.name);
        assertEquals("52", star.price);

        // Tapping the saved row reopens the compile screen for that gift. Saving it under a new
        // name keeps the count at one, so the row is updated, not added.
        clickRow(list, 0);
        TailorGiftCompileActivity edit = open(TailorGiftCompileActivity.class).get();
        ((TextView) edit.findViewById(R.id.et_giftname)).setText("Moon");
        click(edit.findViewById(R.id.tv_right));
        TestBackend.waitFor(edit::isFinishing);
        tailor.pause().resume();
        TestBackend.waitIdle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Moon", ((GiftsListsInfo.GiftBean) list.getAdapter().getItem(0)).name);

        // The delete control lives inside the adapter's row view, and pressing it empties the
        // list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        TestBackend.waitIdle();
        assertEquals(0, list.getAdapter().getCount());
    }
}
