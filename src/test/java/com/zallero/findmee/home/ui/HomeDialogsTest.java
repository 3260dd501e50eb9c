/*
 * Robolectric tests for small home dialogs and screens: the guard card, the harem list with its
 * title-conferring dialogs, the call-type picker, the lock-password screen and the search form.
 * Tests that need data start their own backend, sign in 10001 inside the test and stop it at the
 * end; the last two tests run without a backend. Clicks go through the MedalInfoActivityTest
 * helpers. Results are checked through started intents, backend records, chat history or result
 * intents.
 */
package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.zallero.findmee.R;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.chat.service.ChatServiceTest;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.home.ui.activity.MoMoActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.home.ui.activity.GiftShopActivity;
import com.zallero.findmee.home.ui.activity.LockSelfAccountDialog;
import com.zallero.findmee.home.ui.activity.SearchResultActivity;
import com.zallero.findmee.home.ui.activity.SearchScreenActivity;
import com.zallero.findmee.home.ui.fragment.GuardDialog;
import com.zallero.findmee.home.ui.widget.SelectCallDialog;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    /**
     * Looks the view up by id on the activity and clicks it through the shared helper.
     */
    private static void click(Activity a, int id) {
        MedalInfoActivityTest.click(a.findViewById(id));
    }

    /**
     * Builds a fresh guard card for user 10002 on each call, because several of its buttons finish
     * the screen. waitIdle lets the card's data load before fields are read.
     */
    private static GuardDialog guard() {
        GuardDialog guard = Robolectric.buildActivity(GuardDialog.class,
                new Intent().putExtra("userid", "10002")).setup().get();
        TestBackend.waitIdle();
        return guard;
    }

    @Test
    public void guardShowsTheRecordAsksForAGiftAndHidesGivesUpAndRelievesInTheStandIn() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // The IM SDK is set up and logged in before the card opens, because the ask-for-gift
        // button sends a chat message that is later read from history. waitFor blocks until 10001
        // is the logged-in IM user.
        InitImService.initImsdk();
        InitImService.loginIm();
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        // Holds the stored record object itself, so changes the backend makes to it (hidden,
        // relation) can be asserted on this reference afterwards.
        JsonObject record = server.store.list("guards").get(0).getAsJsonObject();
        GuardDialog guard = guard();
        View card = guard.getWindow().getDecorView();
        assertEquals("Bella", text(card, R.id.tv_guardtitlename));
        assertEquals("Knight", text(card, R.id.tv_guardrelation));
        assertEquals(guard.getString(R.string.guard_friendly, "520"), text(card, R.id.tv_guardfriendly));
        assertEquals(guard.getString(R.string.guard_next_title, "Duke"), text(card, R.id.tv_guardnexttitle));
        // The send-gift button opens the gift shop aimed at the guarded user 10002.
        click(guard, R.id.rb_guardsendgift);
        Intent shop = shadowOf(guard).getNextStartedActivity();
        assertEquals(GiftShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("10002", shop.getStringExtra("userid"));
        click(guard, R.id.rb_guardinvitegift);
        // The ask button sends the guard_ask_gift string as text to 10002; it is read as the first
        // element of the first message in that chat history.
        TIMTextElem asked = (TIMTextElem) ChatServiceTest.history("10002").get(0).getElement(0);
        assertEquals(guard.getString(R.string.guard_ask_gift), asked.getText());

        // Hiding needs confirmation in a second dialog; its hide_tv sets the record's hidden flag
        // and finishes the card.
        click(guard = guard(), R.id.rb_guardhidefriendly);
        MedalInfoActivityTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.hide_tv));
        assertTrue(record.get("hidden").getAsBoolean());
        assertTrue(guard.isFinishing());
        // Giving up, on another fresh card, removes the relation field from the same record.
        click(guard(), R.id.rb_guardgiveup);
        assertFalse(record.has("relation"));
        click(guard = guard(), R.id.rb_guardrelievefriendly);
        // Relieving goes through a fragment tagged RelieveFriendlyDialog. Confirming with
        // rb_relieve empties the guards list and finishes the card.
        View relieve = guard.getSupportFragmentManager().findFragmentByTag("RelieveFriendlyDialog").getView();
        MedalInfoActivityTest.click(relieve.findViewById(R.id.rb_relieve));
        assertEquals(0, server.store.list("guards").size());
        assertTrue(guard.isFinishing());
        server.stop();
    }

    @Test
    public void haremListsTheMembersOpensTheChatAndConfersATitleOnThePickedOne() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // The harem screen lists its members on creation. Row 0 is expected to be 10002, and
        // tapping it opens a chat with that user.
        MoMoActivity momo = Robolectric.buildActivity(MoMoActivity.class).setup().get();
        TestBackend.waitIdle();
        RecyclerView list = momo.findViewById(R.id.concubinage_recycler);
        MedalInfoActivityTest.clickItem(list, 0);
        Intent chat = shadowOf(momo).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra(MiChatActivity.EXTRA_USERID));
        // right_iv opens the dialog tagged HaremConferringDialog. Picking row 1 and pressing
        // conferring_tv brings up a dialog tagged ConfirmDialog, whose submit sends the choice.
        click(momo, R.id.right_iv);
        DialogFragment conferring = (DialogFragment) momo.getSupportFragmentManager().findFragmentByTag("HaremConferringDialog");
        MedalInfoActivityTest.clickItem(conferring.getDialog().findViewById(R.id.recycler_view), 1);
        MedalInfoActivityTest.click(conferring.getDialog().findViewById(R.id.conferring_tv));
        DialogFragment confirm = (DialogFragment) momo.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        MedalInfoActivityTest.click(confirm.getDialog().findViewById(R.id.submit_tv));
        // The expected label joins the member name with harem_titles at index 1, the same index
        // picked in the conferring list.
        String title = "Bella · " + momo.getResources().getStringArray(R.array.harem_titles)[1];
        TestBackend.waitFor(() -> { // the submit's answer asks for the list again
            // The list is laid out on each poll so that the refreshed row 0 has a view holder
            // whose title can be read.
            MedalInfoActivityTest.layout(list);
            return title.equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.harem_title_tv));
        });
        server.stop();
    }

    @Test
    public void selectCallAndLockPasswordHandTheirChoiceBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        // Each dialog reports the chosen item through the callback, and picked gathers the choices
        // of both dialogs. item2 is expected to report 2 and close the dialog.
        new SelectCallDialog(host, picked::add).show();
        Dialog call = ShadowDialog.getLatestDialog();
        MedalInfoActivityTest.click(call.findViewById(R.id.item2));
        assertFalse(call.isShowing());
        new SelectCallDialog(host, picked::add).show();
        MedalInfoActivityTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.item3));
        // Only the first choice is expected in picked; the item3 press on the second dialog leaves
        // the list at [2].
        assertEquals("[2]", picked.toString());

        LockSelfAccountDialog lock = Robolectric.buildActivity(LockSelfAccountDialog.class).setup().get();
        ((EditText) lock.findViewById(R.id.et_lockpd)).setText("1234");
        ((EditText) lock.findViewById(R.id.et_lockpdagain)).setText("4321");
        // Mismatched entries, 1234 and 4321, must leave the screen open.
        click(lock, R.id.tv_commit);
        assertFalse(lock.isFinishing());
        // cleanagainpd empties only the repeat field. Once both fields match, commit finishes the
        // screen and returns the password under the key password.
        click(lock, R.id.cleanagainpd);
        assertEquals("", text(lock.getWindow().getDecorView(), R.id.et_lockpdagain));
        ((EditText) lock.findViewById(R.id.et_lockpdagain)).setText("1234");
        click(lock, R.id.tv_commit);
        assertTrue(lock.isFinishing());
        assertEquals("1234", shadowOf(lock).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void searchScreenClearsAndOpensResults() {
        SearchScreenActivity search = Robolectric.buildActivity(SearchScreenActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_user_id)).setText("10002");
        // Picking the first marital-status option and searching passes the id and that option's
        // label to the result screen as extras.
        click(search, R.id.radio_marital_status_item1);
        click(search, R.id.tv_search);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("10002", result.getStringExtra("userid"));
        assertEquals("单身", result.getStringExtra("marital_status"));
        // The clear button empties the id field, and cancel finishes the screen.
        click(search, R.id.clear_edit_view);
        assertEquals("", text(search.getWindow().getDecorView(), R.id.edit_user_id));
        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }
}
