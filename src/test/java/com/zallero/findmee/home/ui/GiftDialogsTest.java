/*
 * Robolectric tests of the gift-count dialog reached from a user's medal wall, and of the
 * short-video price dialog, against a backend started for each test and signed in as 10001 with a
 * balance of 500. Each test drives a dialog through its views: picking or typing a count and
 * tapping send. It then reads the backend's requests and balances, the started IM service and any
 * started payment screen. The paths covered are the bind-phone prompt before a first send, a
 * failed send by the empty-balance user 10003 that opens the quick-pay screen, and the price
 * dialog skipping an empty count.
 */
package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.service.GiftsServiceTest;
import com.zallero.findmee.home.ui.activity.FastActivity;
import com.zallero.findmee.home.ui.activity.FastVipActivity;
import com.zallero.findmee.home.ui.activity.MedalInfoActivity;
import com.zallero.findmee.home.ui.fragment.ChooseGiftCountDialog;
import com.zallero.findmee.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.zallero.findmee.home.ui.widget.DropEditText;
import com.zallero.findmee.home.entity.OtherUserInfoGifts;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.dialog.ChoosePriceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The count dialog as MedalInfoActivity opens it from a medal's gift cell (here m1's rose). */
    private ChooseGiftCountDialog openFromMedalWall() {
        // A plain host activity fires the navigation intent, and the captured intent builds the
        // medal wall, so its extras are exactly what HomeIntentManager sets.
        Activity host = Robolectric.setupActivity(Activity.class);
        HomeIntentManager.navToOtherUserInfoHonors(host, "10002");
        MedalInfoActivity wall = Robolectric.buildActivity(MedalInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TestBackend.waitIdle();
        // Item 1 of the wall opens the medal detail dialog. Cell 0 of that dialog's recycler opens
        // the count dialog, which is looked up by its simple class name as tag.
        MedalInfoActivityTest.clickItem(wall.findViewById(R.id.recycler_view), 1);
        View cells = ((MedalInfoBoySeeGirlDialog) wall.getSupportFragmentManager()
                .findFragmentByTag("MedalInfoBoySeeGirlDialog")).getView().findViewById(R.id.honors_detail_recycler);
        MedalInfoActivityTest.clickItem((RecyclerView) cells, 0);
        return (ChooseGiftCountDialog) wall.getSupportFragmentManager()
                .findFragmentByTag(ChooseGiftCountDialog.class.getSimpleName());
    }

    /**
     * Child 1 of the DropEditText opens its drop-down. The list in the latest popup window is
     * clicked at the given row, which sets the text; row 1 gives 10.
     */
    private static void pickCount(DropEditText drop, int row) {
        ((ViewGroup) drop).getChildAt(1).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
    }

    @Test
    public void countDialogAsksToBindPhoneThenSendsPickedCount() {
        ChooseGiftCountDialog dialog = openFromMedalWall();
        View v = dialog.getView();
        assertEquals("Rose", MedalInfoActivityTest.text(v, R.id.tv_giftname));
        DropEditText drop = v.findViewById(R.id.drop_edit);
        pickCount(drop, 1);
        assertEquals("10", drop.getText());

        // With no phone bound, the first send shows an AlertDialog whose custom view holds the
        // phone field as its first child.
        click(v.findViewById(R.id.rb_commitsend));
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = bind.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText("13800000000");
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitIdle();
        // Confirming only saves the number under the per-user key; no gift request is made on that
        // tap.
        assertNull(server.lastRequest(HttpApi.Gift.SEND_GIFT));
        assertEquals("13800000000", new SPUtil("sys_setting").getString(BindPhoneHelper.userKey(BindPhoneHelper.KEY_BIND_PHONE), ""));

        // The second tap sends: 10 roses take the balance from 500 to 400.
        click(v.findViewById(R.id.rb_commitsend));
        TestBackend.waitFor(() -> !dialog.isAdded());
        assertEquals(400, server.store.user("10001").get("money").getAsInt());
        Intent im;
        // Started services are drained until the QuickSendServer one is reached, which carries the
        // count.
        do {
            im = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!QuickSendServer.class.getName().equals(im.getComponent().getClassName()));
        assertEquals(10, im.getIntExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, 0));

        // Reuses the service test's callback to confirm that the receiver's list shows 10.
        GiftsServiceTest.Result<List<OtherUserInfoGifts>> got = new GiftsServiceTest.Result<>();
        new GiftsService().getOtherGiftsList("10002", 1, "", "", got);
        assertEquals("10", got.await().data.get(0).num);
    }

    @Test
    public void quickPayFailureOpensFastScreenWhichStaysUnpaid() {
        // User 10003 already has a phone bound, so there is no prompt. Clearing the count field
        // makes the request send a count of 1.
        TestBackend.signIn(server, "10003");
        new SPUtil("sys_setting").put(BindPhoneHelper.userKey(BindPhoneHelper.KEY_BIND_PHONE), "13800000000");
        ChooseGiftCountDialog dialog = openFromMedalWall();
        ((DropEditText) dialog.getView().findViewById(R.id.drop_edit)).setText("");
        click(dialog.getView().findViewById(R.id.rb_commitsend));
        // The failure reply arrives asynchronously, so the test waits until an activity start is
        // recorded.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent fast = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", server.lastRequest(HttpApi.Gift.SEND_GIFT).param("count"));
        assertEquals(FastVipActivity.class.getName(), fast.getComponent().getClassName());
        // The fast-pay screen gets "10" as its data extra, shows it as the price, and offers two
        // pay options.
        assertEquals("10", fast.getStringExtra("data"));

        FastActivity pay = Robolectric.buildActivity(FastVipActivity.class, fast).setup().get();
        assertEquals("￥10", MedalInfoActivityTest.text(pay.getWindow().getDecorView(), R.id.tv_price));
        assertEquals(2, ((RadioGroup) pay.findViewById(R.id.rg_pay)).getChildCount());
        // Tapping pay ends in the unpaid toast, and the screen stays open.
        pay.findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void priceDialogSkipsEmptyCountSendsTypedOneAndHandsQuickPayToItsActivity() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        GiftsListsInfo.GiftBean rose = new GiftsListsInfo.GiftBean();
        rose.id = "1";
        // The dialog is for video v9 and gets only the rose id. The host is passed as both
        // activity arguments, so it is the host that records the quick-pay start later.
        ChoosePriceDialog dialog = new ChoosePriceDialog("10002", "v9", rose, host, host);
        dialog.show(host.getSupportFragmentManager());
        TestBackend.waitIdle();
        DropEditText drop = dialog.getView().findViewById(R.id.drop_edit);
        // With an empty count, the tap sends no prise request.
        drop.setText("");
        click(dialog.getView().findViewById(R.id.rb_commitsend));
        assertNull(server.lastRequest(HttpApi.SVideo.SV_PRISE_PATH));

        drop.setText("3");
        click(dialog.getView().findViewById(R.id.rb_commitsend));
        TestBackend.waitFor(() -> !dialog.isAdded());
        // Three roses at 10 each take the balance from 500 to 470.
        assertEquals("3", server.lastRequest(HttpApi.SVideo.SV_PRISE_PATH).param("num"));
        assertEquals(470, server.store.user("10001").get("money").getAsInt());

        TestBackend.signIn(server, "10003");
        // Pauses in real time before the next dialog. Signed in as 10003, its send fails and
        // FastVipActivity is started from the host.
        Thread.sleep(600);
        ChoosePriceDialog poor = new ChoosePriceDialog("10002", "v9", rose, host, host);
        poor.show(host.getSupportFragmentManager());
        TestBackend.waitIdle();
        click(poor.getView().findViewById(R.id.rb_commitsend));
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(FastVipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
