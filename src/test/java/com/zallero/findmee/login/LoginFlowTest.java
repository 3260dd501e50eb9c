package com.zallero.findmee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's click debounce is a static flag re-enabled by a main-looper post; a test
        // that ended right after a click leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        UserSession.initSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private Activity openLogin() {
        Intent intent = new Intent().setClassName("com.zallero.findmee", LoginActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void newUserSignsInWithTheIssuedCodeThenChoosesSexAndGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toLogin = next(splash);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.wx_login).getVisibility());

        type(login, R.id.phone_edit, PHONE);
        click(login, R.id.send_tv);
        TestBackend.waitIdle();
        String code = LoginRoutes.codeFor(server.store, PHONE);
        assertNotNull(code);
        assertFalse(login.findViewById(R.id.send_tv).isEnabled());
        type(login, R.id.code_edit, code);
        click(login, R.id.uncheck_view);
        click(login, R.id.login_tv);
        TestBackend.waitIdle();

        Intent toSex = next(login);
        assertEquals(ChooseSexActivity.class.getName(), toSex.getComponent().getClassName());
        assertTrue(login.isFinishing());
        String userid = UserSession.getUserid();
        JsonObject user = server.store.user(userid);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals(user.get("usersig").getAsString(), UserSession.getUsersig());
        UserSession.setUserid(null);
        UserSession.initSession();
        assertEquals("the session is saved", userid, UserSession.getUserid());

        Activity chooseSex = Robolectric.buildActivity(ChooseSexActivity.class, toSex).setup().get();
        click(chooseSex, R.id.choose_sex_confirm);
        assertEquals(login.getString(R.string.register_sex_empty), ShadowToast.getTextOfLatestToast());
        click(chooseSex, R.id.choose_girl);
        click(chooseSex, R.id.choose_sex_confirm);
        TestBackend.waitIdle();
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("2", UserSession.getUserSex());
        assertEquals(HomeActivity.class.getName(), next(chooseSex).getComponent().getClassName());
    }

    @Test
    public void missingInputUncheckedAgreementAndWrongCodeAreRefused() {
        Activity login = openLogin();
        click(login, R.id.send_tv);
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edit, PHONE);
        click(login, R.id.login_tv);
        assertEquals(login.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());

        click(login, R.id.send_tv);
        TestBackend.waitIdle();
        String code = LoginRoutes.codeFor(server.store, PHONE);
        type(login, R.id.code_edit, code);
        click(login, R.id.login_tv);
        assertEquals(login.getString(R.string.login_agree_first), ShadowToast.getTextOfLatestToast());

        click(login, R.id.uncheck_view);
        type(login, R.id.code_edit, code.equals("1234") ? "4321" : "1234");
        click(login, R.id.login_tv);
        TestBackend.waitIdle();
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(UserSession.getUserid());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerCreatesTheAccountWithNicknameAndSex() {
        Intent intent = new Intent().putExtra("sex", "1").putExtra("hasbindmode", "wx");
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.wx_login).getVisibility());
        click(login, R.id.tab_register);
        assertTrue("sex comes preselected from the opener", login.findViewById(R.id.quick_login_man).isSelected());

        click(login, R.id.register_tv);
        assertEquals(login.getString(R.string.register_nick_empty), ShadowToast.getTextOfLatestToast());
        click(login, R.id.random_iv);
        assertTrue(((EditText) login.findViewById(R.id.nick_edit)).getText().length() > 0);
        type(login, R.id.nick_edit, "Lily");
        click(login, R.id.quick_login_girl);
        assertFalse(login.findViewById(R.id.quick_login_man).isSelected());
        click(login, R.id.register_tv);
        TestBackend.waitIdle();

        JsonObject user = server.store.user(UserSession.getUserid());
        assertEquals("Lily", user.get("nickname").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("Lily", UserSession.getNickname());
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
