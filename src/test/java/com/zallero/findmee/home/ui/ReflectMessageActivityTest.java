/*
 * Robolectric tests for the withdrawal form ReflectMessageActivity, built straight from an intent
 * carrying a product_id, with TestBackend standing in for the server. The signed-in user's stored
 * data decides each outcome: 10002 has a bound WeChat account and enough money, 10003 is refused
 * for lack of credits, and 10001 has no WeChat binding. The submit helper fills the name and
 * account, taps commit, checks that the confirmation dialog repeats the account, confirms it and
 * waits for the answer. Tests then check the page started, the result dialog and what the backend
 * stored.
 */
package com.zallero.findmee.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.ui.activity.ReflectMessageActivity;
import com.zallero.findmee.home.ui.widget.ReflectResultDialog;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReflectMessageActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // A static value, set before each test so the form always sees status 1 whatever earlier
        // tests left.
        AppConstants.AUTH_STATUS = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ReflectMessageActivity open(String userid, String productId) {
        // Signs in before building the activity, so its first load already fetches that user's
        // product and account data.
        TestBackend.signIn(server, userid);
        Intent intent = new Intent().putExtra("product_id", productId);
        ReflectMessageActivity activity = Robolectric.buildActivity(ReflectMessageActivity.class, intent).setup().get();
        TestBackend.waitIdle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the form, confirms the dialog, and waits for the submit's answer. */
    private static void submit(ReflectMessageActivity a, String name, String account) {
        ((EditText) a.findViewById(R.id.reflect_edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.reflect_edit_account)).setText(account);
        a.findViewById(R.id.reflect_commit_btn).performClick();
        // Commit opens a confirmation dialog; the latest dialog is taken to be that one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(account, ((TextView) confirm.findViewById(R.id.reflect_message_id)).getText().toString());
        confirm.findViewById(R.id.submit).performClick();
        TestBackend.waitIdle();
    }

    @Test
    public void loadsTheProductAndSubmitsAnAlipayWithdrawal() {
        ReflectMessageActivity a = open("10002", "r1");
        // contains() leaves room for formatting around the amounts.
        assertTrue(text(a, R.id.reflect_money_text).contains("10"));
        assertTrue(text(a, R.id.reflect_gold_text).contains("100"));
        // both channels allowed: Alipay preselected, the bound WeChat offers "change"
        assertEquals("支付宝账号", text(a, R.id.reflect_pay_type));
        assertEquals("更改", text(a, R.id.reflect_change_wx));
        // Switching to WeChat fills in the bound account and locks the field; the test switches
        // back to Alipay before submitting.
        a.findViewById(R.id.reflect_wx_pay).performClick();
        assertEquals("Bella-wx", text(a, R.id.reflect_edit_account));
        assertFalse(a.findViewById(R.id.reflect_edit_account).isEnabled());
        a.findViewById(R.id.reflect_ali_pay).performClick();

        submit(a, "Bella Real", "bella@pay");
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        // On success the form opens the result page, at the backend's base URL plus that path.
        assertEquals(server.url() + "/exchange/exchange_result.php", result.getStringExtra("URI"));
        // 10002's balance after the withdrawal is stored.
        assertEquals(20, server.store.user("10002").get("money").getAsInt());
        assertEquals("bella@pay", server.store.list("withdrawals").get(0).getAsJsonObject().get("account").getAsString());
    }

    @Test
    public void aRefusedWithdrawalShowsItsResultAndConfirmClosesTheForm() {
        ReflectMessageActivity a = open("10003", "r1");
        submit(a, "Cora Real", "cora@pay");
        // A refused withdrawal starts no page.
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReflectResultDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.reflect_result_content)).getText().toString().startsWith("Not enough credits"));
        // The refusal dialog has no cancel button, only confirm.
        assertEquals(View.GONE, dialog.findViewById(R.id.reflect_result_cancel).getVisibility());
        dialog.findViewById(R.id.reflect_result_submit).performClick();
        assertTrue(a.isFinishing());
        // Confirming closes the form with RESULT_OK, and no withdrawal is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, server.store.list("withdrawals").size());
    }

    @Test
    public void weChatToAnUnboundAccountIsRefusedButKeepsTheForm() {
        // 10001 has no bound WeChat: binding goes to the stand-in, which finds no WeChat app
        ReflectMessageActivity a = open("10001", "r1");
        assertEquals("绑定", text(a, R.id.reflect_change_wx));
        // With no WeChat package installed, tapping bind only shows the not-installed toast.
        a.findViewById(R.id.reflect_change_wx).performClick();
        assertEquals(a.getString(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());
        // with WeChat present its code comes back, and the exchange answers "not bound"
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name with the shadow package manager makes the app
        // treat WeChat as installed.
        shadowOf(a.getPackageManager()).installPackage(wx);
        a.findViewById(R.id.reflect_change_wx).performClick();
        // Runs the main looper so the binding's answer arrives before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.bind_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("绑定", text(a, R.id.reflect_change_wx));

        // a WeChat withdrawal to 10002's bound account with a stale openid: notice type "4" keeps the form
        ReflectMessageActivity b = open("10002", "r1");
        // Edits the backend's bind record after the form has loaded.
        server.store.obj("wx_binds").getAsJsonObject("10002").addProperty("open_id", "wx-open-new");
        b.findViewById(R.id.reflect_wx_pay).performClick();
        submit(b, "Bella Real", "Bella-wx");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReflectResultDialog);
        // Confirming here only hides the dialog, unlike the refused case above, where confirming
        // finishes the form.
        dialog.findViewById(R.id.reflect_result_submit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(b.isFinishing());
    }

    @Test
    public void noticeAndCustomerService() {
        TestBackend.launch();
        ReflectMessageActivity a = open("10002", "r1");
        // The note dialog shows the backend's withdrawal rules and hides when closed.
        a.findViewById(R.id.reflect_note).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) note.findViewById(R.id.dialog_reflect_note_message)).getText().toString().contains("One withdrawal per day."));
        note.findViewById(R.id.dialog_reflect_note_close).performClick();
        assertFalse(note.isShowing());

        // The service button opens a chat with account 10092.
        a.findViewById(R.id.reflect_service).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10092", chat.getStringExtra(MiChatActivity.EXTRA_USERID));
    }
}
