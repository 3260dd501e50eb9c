/*
 * Drives the app's start from the launcher entry declared in the manifest and checks where it
 * leads, with and without a saved session. A subscriber records every InitEvent name posted on the
 * default EventBus, so the order of init steps can be compared. Each test starts its own backend,
 * and the After hook stops it.
 */
package com.zallero.findmee.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.imsdk.TIMManager;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.impush.IMEventService;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The start through the real manifest: launcher → InitEvent → late init → next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set by each test that starts a backend. It stays null when a test does not start one, and
     * the stop hook allows for that.
     */
    private BackendServer server;

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(InitEvent event) {
            seen.add(event.getEvent());
        }
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Resolves the launcher activity from the package manager, checks that it is the splash, runs
     * it, and returns the intent it started next.
     */
    private Intent launch() {
        MiChatApplication app = MiChatApplication.getContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);
        Robolectric.buildActivity(SplashActivity.class, main).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutSessionTheSplashRunsTheLateInitOnceAndOpensLogin() {
        server = TestBackend.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[event_init, event_init_success]", events.seen.toString());
        // The late init rebuilds the shared HTTP client, and a 25 000 ms connect timeout shows
        // that it has run.
        TestBackend.waitFor(() -> MichatOkHttpUtils.getOkHttpClient().connectTimeoutMillis() == 25_000);
        assertEquals(IMEventService.class.getName(), shadowOf(MiChatApplication.getContext()).getNextStartedService().getComponent().getClassName());
        // Posting event_init again still reaches the subscriber, so the list grows to three
        // entries while isShouldInit stays false.
        EventBus.getDefault().post(new InitEvent("event_init"));
        assertEquals(3, events.seen.size());
        assertFalse(MiChatApplication.isShouldInit);
    }

    @Test
    public void aSavedSessionOpensHomeAndLogsInToIm() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, true);
        Intent next = launch();
        assertEquals("com.quatetia.HomeActivity", next.getComponent().getClassName());
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        // Unlike the path without a session, no IMEventService is started here.
        assertEquals(null, shadowOf(MiChatApplication.getContext()).getNextStartedService());
    }

    @Test
    public void theSavedHostWinsOverTheDefault() {
        MiChatApplication app = MiChatApplication.getContext();
        // With nothing saved under KEY_CURRENTHOST the host falls back to HttpApi.YUEPAOHOST. Once
        // a value is saved, calling initHost again picks it up.
        ReflectionHelpers.callInstanceMethod(app, "initHost");
        assertEquals(HttpApi.YUEPAOHOST, MiChatApplication.HOST);
        new SPUtil("sys_setting").put(SPUtil.KEY_CURRENTHOST, "http://127.0.0.1:9");
        ReflectionHelpers.callInstanceMethod(app, "initHost");
        assertEquals("http://127.0.0.1:9", MiChatApplication.HOST);
    }
}
