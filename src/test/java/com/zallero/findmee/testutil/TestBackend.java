package com.zallero.findmee.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in and points the app at it the way the app reads its host;
 * signs a seeded user in; runs the main looper until a callback has arrived.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** A fresh server (seeded store) that the app now talks to. Stop it in @After. */
    public static BackendServer start() {
        // ButterKnife re-enables bound clicks from a main-looper task that a previous test may have left unrun.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Robolectric makes an application per test; earlier ones stay subscribed to the static EventBus and would each
        // run the late init (swapping the HTTP client under a running test) when a splash posts InitEvent.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            if (s instanceof MiChatApplication && s != MiChatApplication.getContext()) EventBus.getDefault().unregister(s);
        }
        BackendServer server = new BackendServer();
        server.start();
        pointAt(server.url());
        // What a start publishes; a previous test's start may have left it.
        AppConstants.sysParamBean = null;
        AppConstants.KEFU_ONLINE_ACCOUTN = "";
        MiChatApplication.loginStatusInvalid = false;
        return server;
    }

    public static void pointAt(String url) {
        new SPUtil("sys_setting").put(SPUtil.KEY_CURRENTHOST, url);
        MiChatApplication.HOST = url;
        HttpApi.BASE_URL = url;
        HttpApi.SVideo.SV_PRISE = url + HttpApi.SVideo.SV_PRISE_PATH;
    }

    /** Saves the seeded user's session as a sign-in would, and loads it. */
    public static JsonObject signIn(BackendServer server, String userid) {
        JsonObject u = server.store.user(userid);
        UserSession.setUserid(userid);
        UserSession.setPassword(u.get("password").getAsString());
        UserSession.setUsersig(u.get("usersig").getAsString());
        UserSession.setUserSex(u.get("sex").getAsString());
        UserSession.setNickname(u.get("nickname").getAsString());
        UserSession.setSelfHeadpho(server.url() + u.get("headpho").getAsString());
        UserSession.saveSession();
        UserSession.initSession();
        return u;
    }

    /** Waits until the app's HTTP client has no call in flight, then runs the main-looper tasks. */
    public static void waitIdle() {
        okhttp3.Dispatcher d = MichatOkHttpUtils.getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and waits for the parameters and popups it fetches; the screen it opens. */
    public static Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> AppConstants.sysParamBean != null && new SPUtil("popup_info").contains("popup"));
        return shadowOf(MiChatApplication.getContext()).getNextStartedActivity();
    }

    /** Runs main-looper tasks until cond holds (30 s at most: a loaded machine can be slow). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for a callback");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
