/*
 * Checks the application object's activity stack and two start-up paths under Robolectric. The
 * stack test adds plain activities by hand and checks which one getTopActivity reports as they
 * finish. The session test signs in, then changes the password on the backend so the saved session
 * is refused. It follows the app from HomeActivity through SplashActivity to LoginActivity,
 * checking the restart flags, the toast, the emptied conversation table and the cleared session.
 * The last test forces the device maker field and expects launch to route to the permission
 * dialog.
 */
package com.zallero.findmee.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.common.activity.CommonPermissionDialog;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.DBManager;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.quatetia.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MiChatApplicationTest {

    /**
     * Builds a bare AppCompatActivity and runs it through its full lifecycle, giving a real
     * Activity to push onto the application's stack.
     */
    private static Activity open() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void activityStackTracksTheTopAndFinishesAll() {
        MiChatApplication app = MiChatApplication.getContext();
        Activity first = open();
        Activity second = open();
        app.addActivity(first);
        app.addActivity(second);
        assertSame(second, app.getTopActivity());
        // Finishing the top entry removes it, so the earlier activity becomes the top again.
        app.finishActivity(second);
        assertSame(first, app.getTopActivity());
        Activity third = open();
        app.addActivity(third);
        // The activity is finished directly rather than through the app. The test expects
        // getTopActivity to return null while this finishing activity is on top, even though the
        // first one is still listed.
        third.finish();
        assertNull(app.getTopActivity());
        // The no-argument form finishes every tracked activity and empties the list.
        app.finishActivity();
        assertTrue(first.isFinishing());
        assertTrue(app.getAllActivity().isEmpty());
    }

    @Test
    public void aSessionTheBackendRefusesLeadsThroughTheSplashToTheLoginScreenOnce() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // Changing the stored password makes the backend refuse the saved session on the next
        // request.
        server.store.user("10001").addProperty("password", "changed");
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem());
        // A saved conversation row lets the test check below that an invalid session clears the
        // conversation table.
        ConversionDB.saveConversation("60001", msg);
        Intent home = TestBackend.launch();
        TestBackend.waitFor(() -> MiChatApplication.loginStatusInvalid); // the home's say list is refused
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        Intent next = shadowOf(MiChatApplication.getContext()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Both flags together start the splash in a fresh task, clearing the home screen behind
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(ShadowToast.showedToast("您的登录状态已失效，请重新登录"));
        try (Cursor c = DBManager.getDb().rawQuery("SELECT COUNT(*) FROM conversation", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        TestBackend.waitIdle();
        // Running the splash with the intent the home screen produced checks that it hands over to
        // login and resets the invalid flag.
        Robolectric.buildActivity(SplashActivity.class, next).setup();
        Intent login = shadowOf(MiChatApplication.getContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(MiChatApplication.loginStatusInvalid);
        assertNull(UserSession.getUserid());
        server.stop();
    }

    @Test
    public void oppoAsksForTheOverlayPermissionWhileItIsOff() {
        String maker = Build.MANUFACTURER;
        // The maker field is swapped through reflection and restored in the finally block, so
        // later tests see the real value even if launch throws.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        BackendServer server = TestBackend.start();
        Intent next;
        try {
            next = TestBackend.launch(); // the overlay permission is off on the test host
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
            server.stop();
        }
        assertEquals(CommonPermissionDialog.class.getName(), next.getComponent().getClassName());
        assertEquals("in://power?type=window", next.getStringExtra("permissionType"));
    }
}
