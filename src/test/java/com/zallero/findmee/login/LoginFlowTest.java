/*
 * Robolectric tests for sign-in and registration: from the splash screen through LoginActivity to
 * ChooseSexActivity or HomeActivity, against TestBackend. Login tests use the code the backend
 * actually issued for PHONE, read from its store. The tests also cover refusals for missing input,
 * an unchecked agreement and a wrong code. Registration picks a head image through a faked
 * activity result, and the test then checks the created user and the upload record in the backend
 * store.
 */
package com.zallero.findmee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quatetia.HomeActivity;
import com.zallero.findmee.R;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.login.ui.activity.ChooseSexActivity;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.server.LoginRoutes;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private static final String PHONE = "13800000001";
    /**
     * Holds the head image file for the registration test and is emptied after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    /** ButterKnife's click debounce is a static flag that a test ending right after a click leaves off. */
    public static void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs only the main looper; backend requests may still be pending, so callers that need
        // the answer add TestBackend.waitIdle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no navigation happened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void assertToast(Activity a, int resId) {
        assertEquals(a.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Before
    public void setUp() throws Exception {
        clicksEnabled();
        server = TestBackend.start();
        UserSession.initSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String askCode(Activity login) {
        type(login, R.id.phone_edit, PHONE);
        click(login, R.id.send_tv);
        TestBackend.waitIdle();
        // Returns the code the backend issued for PHONE, so the test signs in with a real code
        // rather than a fixed one.
        return LoginRoutes.codeFor(server.store, PHONE);
    }

    @Test
    public void newUserSignsInWithTheIssuedCodeChoosesSexAndGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen forwards to LoginActivity; that intent is reused to build the login
        // screen.
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        type(login, R.id.code_edit, askCode(login));
        // Ticks the agreement box; without it, login is refused, as the next test shows.
        click(login, R.id.uncheck_view);
        click(login, R.id.login_tv);
        TestBackend.waitIdle();

        assertEquals(ChooseSexActivity.class.getName(), next(login));
        JsonObject user = server.store.user(UserSession.getUserid());
        assertEquals(PHONE, user.get("phone").getAsString());
        // The session's usersig must match the one the backend stored for the new user.
        assertEquals(user.get("usersig").getAsString(), UserSession.getUsersig());

        // Built without an intent; confirming before a choice only shows a toast.
        Activity chooseSex = Robolectric.buildActivity(ChooseSexActivity.class).setup().get();
        click(chooseSex, R.id.choose_sex_confirm);
        assertToast(chooseSex, R.string.register_sex_empty);
        click(chooseSex, R.id.choose_girl);
        click(chooseSex, R.id.choose_sex_confirm);
        TestBackend.waitIdle();
        assertEquals("2", user.get("sex").getAsString());
        // Clears the sex in the session and reloads it, so the "2" read back must come from saved
        // state rather than memory.
        UserSession.setUserSex(null);
        UserSession.initSession();
        assertEquals("saved in the session", "2", UserSession.getUserSex());
        assertEquals(HomeActivity.class.getName(), next(chooseSex));
    }

    @Test
    public void missingInputUncheckedAgreementAndWrongCodeAreRefused() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each tap checks the next missing requirement in turn: phone, then code, then agreement.
        click(login, R.id.send_tv);
        assertToast(login, R.string.login_phone_empty);
        String code = askCode(login);
        click(login, R.id.login_tv);
        assertToast(login, R.string.login_code_empty);
        type(login, R.id.code_edit, code);
        click(login, R.id.login_tv);
        assertToast(login, R.string.login_agree_first);

        click(login, R.id.uncheck_view);
        // Picks a code sure to differ from the issued one: "4321" if the issued code is "1234",
        // otherwise "1234".
        type(login, R.id.code_edit, code.equals("1234") ? "4321" : "1234");
        click(login, R.id.login_tv);
        TestBackend.waitIdle();
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        // A wrong code starts nothing and leaves no user id in the session.
        assertNull(next(login));
        assertNull(UserSession.getUserid());
    }

    @Test
    public void registerCreatesTheAccountWithNicknameSexAndHead() throws Exception {
        // The sex extra "1" preselects the man option on the register tab.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("sex", "1")).setup().get();
        click(login, R.id.tab_register);
        assertTrue("sex preselected by the opener", login.findViewById(R.id.quick_login_man).isSelected());
        click(login, R.id.register_tv);
        assertToast(login, R.string.register_nick_empty);

        type(login, R.id.nick_edit, "Lily");
        // Choosing girl replaces the preselected sex, so the stored sex ends up "2".
        click(login, R.id.quick_login_girl);
        click(login, R.id.head_iv);
        // item2 in the photo dialog starts a picker for a result.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item2);
        File head = tmp.newFile("lily.jpg");
        Files.write(head.toPath(), new byte[]{7, 7, 7});
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        // Answers that picker with the temp file's URI, as if the user had picked it.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        click(login, R.id.register_tv);
        TestBackend.waitIdle();

        JsonObject user = server.store.user(UserSession.getUserid());
        assertEquals("Lily", user.get("nickname").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        JsonObject upload = server.store.list("uploads").get(0).getAsJsonObject();
        assertEquals(user.get("userid"), upload.get("userid"));
        // The upload's URL is the backend's base URL plus the head path stored on the user.
        assertEquals(upload.get("url").getAsString(), server.url() + user.get("headpho").getAsString());
        assertEquals(HomeActivity.class.getName(), next(login));
    }
}
