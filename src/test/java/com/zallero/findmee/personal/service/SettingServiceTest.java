/*
 * Runs SettingService against a local BackendServer that is started for each test and signed in as
 * user 10001. Each test checks what a call passes to its callback and what it leaves in SPUtil
 * files and static AppConstants fields. Result captures either callback outcome, and await blocks
 * in TestBackend.waitFor until one arrives. Calls with no callback are waited out with
 * TestBackend.waitIdle. Failures are produced by signing out through a wrong stored password or by
 * stopping the server.
 */
package com.zallero.findmee.personal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.findmee.common.activity.FastPayWebActivity2;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.api.SettingApi;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.home.entity.HomeAdBean;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.entity.Upgrade;
import com.zallero.findmee.personal.model.AllPopup;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {

    /**
     * One-shot collector: whichever callback runs stores its payload and then sets done, which
     * await polls.
     */
    static class Result<T> implements ReqCallback<T> {
        T data;
        int errno;
        String msg;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(int errno, String errmsg) {
            this.errno = errno;
            this.msg = errmsg;
            done = true;
        }

        Result<T> await() {
            TestBackend.waitFor(() -> done);
            return this;
        }
    }

    private BackendServer server;
    /**
     * JUnit builds a new test instance per test method, so each test gets its own service.
     */
    private final SettingService service = new SettingService();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signOut() {
        // The session keeps the user id but carries a wrong password, so the server answers as for
        // a caller who is not signed in, for example 401 "not signed in" in getMyPam.
        UserSession.setPassword("wrong");
    }

    @Test
    public void getSysParam_publishesAndCachesParameters() {
        // Emptied first, so the later assertion proves getSysParam copies the first service_list
        // entry here.
        AppConstants.KEFU_ONLINE_ACCOUTN = "";
        Result<SysParamBean> r = new Result<>();
        service.getSysParam(true, "gps", "31.25", "121.5", r);
        r.await();

        // A true first argument is sent as isfirst=Y.
        assertEquals("Y", server.lastRequest(HttpApi.Setting.GET_SYS_PARAM).param("isfirst"));
        assertEquals("10090", r.data.service_list.get(0));
        assertEquals("10092", r.data.official_account.get(1).getUserId());
        assertEquals("trends", r.data.hallmenu.get(0).type);
        assertEquals("Following", r.data.hallmenu.get(0).summenu.get(1).name);
        assertEquals(r.data, AppConstants.sysParamBean);
        assertEquals("10090", AppConstants.KEFU_ONLINE_ACCOUTN);
        // The latitude string "31.25" reaches the server's user record as a number.
        assertEquals(31.25, server.store.user("10001").get("latitude").getAsDouble(), 0);
        // The raw answer is cached in the michat_systemsetting file under the request path, and it
        // parses back to the same accounts.
        SysParamBean cached = SysParamBean.paseSysPamData(new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, ""));
        assertEquals("10091", cached.official_account.get(0).getUserId());
    }

    @Test
    public void getSysParam_serverErrorAndTransportFailure() {
        // Cleared so the assertions below show that a 400 answer publishes nothing and caches
        // nothing.
        AppConstants.sysParamBean = null;
        Result<SysParamBean> bad = new Result<>();
        // "north" is not a number, so the server rejects the location with errno 400 and "invalid
        // location".
        service.getSysParam(false, "gps", "north", "121.5", bad);
        bad.await();
        assertEquals(400, bad.errno);
        assertEquals("invalid location", bad.msg);
        assertNull(AppConstants.sysParamBean);
        assertFalse(new SPUtil("michat_systemsetting").contains(HttpApi.Setting.GET_SYS_PARAM));

        // With the server stopped no answer arrives, and getSysParam reports errno -100 with no
        // data.
        server.stop();
        Result<SysParamBean> down = new Result<>();
        service.getSysParam(false, "gps", "31.2", "121.5", down);
        down.await();
        assertEquals(-100, down.errno);
        assertNull(down.data);
    }

    @Test
    public void getHomeAD_returnsTheAdsOfTheType() {
        Result<HomeAdBean> r = new Result<>();
        service.getHomeAD(r, "1");
        r.await();
        assertEquals(2, r.data.data.size());
        // Ad links come back as absolute urls on the server's base.
        assertEquals(server.url() + "/web/ad/2", r.data.data.get(1).url);
    }

    @Test
    public void getSYS_Notice_passesTheRawAnswer() {
        Result<String> r = new Result<>();
        service.getSYS_Notice(r);
        r.await();
        // getSYS_Notice hands over the body unparsed, so the test parses the JSON itself.
        JsonArray texts = JsonParser.parseString(r.data).getAsJsonObject().getAsJsonArray("data");
        assertEquals(2, texts.size());
        assertEquals("Send a gift to start a conversation.", texts.get(1).getAsString());
    }

    @Test
    public void getAllPopup_cachesAndParses() {
        // Without a callback, the answer is only stored under "popup" in the popup_info file.
        service.getAllPopup();
        TestBackend.waitIdle();
        String cached = new SPUtil("popup_info").getString("popup", null);
        AllPopup.DataBean.BlogBean blog = service.parseAllPopupBean(cached).getBlog();
        assertEquals(server.url() + "/web/blog?userid=10001", blog.getUrl());
        // The interval is kept as a string of milliseconds, and 86400000 is one day.
        assertEquals("86400000", blog.getTime());

        // parseAllPopupBean returns null both for an error envelope and for text that is not JSON.
        assertNull(service.parseAllPopupBean(BackendServer.error(3, "no")));
        assertNull(service.parseAllPopupBean("not json"));
    }

    @Test
    public void getSayList_cachesOnlySuccess() {
        TestBackend.signIn(server, "10002");
        service.getSayList();
        TestBackend.waitIdle();
        String cached = new SPUtil("say_list").getString("say_list", null);
        JsonArray lines = JsonParser.parseString(cached).getAsJsonObject().getAsJsonArray("data");
        assertEquals("Hello! Nice to meet you.", lines.get(0).getAsString());
        assertEquals(2, lines.size());

        // The signed-out fetch fails, and the cached text must stay identical, so only a success
        // overwrites it.
        signOut();
        service.getSayList();
        TestBackend.waitIdle();
        assertEquals(cached, new SPUtil("say_list").getString("say_list", null));
    }

    @Test
    public void getHotheart_info_cachesUnderTheUrl() {
        // A null callback still caches the answer, keyed by the full url SettingApi builds from
        // the application host.
        service.getHotheart_info(null);
        TestBackend.waitIdle();
        String key = SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST);
        JsonObject data = JsonParser.parseString(new SPUtil("michat_systemsetting").getString(key, null))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("50 hearts", data.get("heartInfo").getAsString());

        Result<String> r = new Result<>();
        service.getHotheart_info(r);
        r.await();
        assertTrue(r.data.contains("webViewUrl"));
    }

    @Test
    public void getMyPam_successNotSignedInAndDown() {
        Result<PersonalListBean> r = new Result<>();
        service.getMyPam(r);
        r.await();
        assertEquals(server.url() + "/img/head/10001.png", r.data.headpho);
        // The raw profile, which includes the fixture nickname, is cached under the GET_MYPAM key.
        assertTrue(new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_MYPAM, "").contains("Adam"));

        signOut();
        Result<PersonalListBean> denied = new Result<>();
        service.getMyPam(denied);
        denied.await();
        assertEquals(401, denied.errno);
        assertEquals("not signed in", denied.msg);

        server.stop();
        Result<PersonalListBean> down = new Result<>();
        service.getMyPam(down);
        down.await();
        // A stopped server gives -1 here, unlike getSysParam's -100.
        assertEquals(-1, down.errno);
    }

    @Test
    public void upGradeInfo_offersTheNewerVersion() {
        Result<Upgrade> r = new Result<>();
        service.upGradeInfo(r);
        r.await();
        assertEquals(0, r.data.errno);
        assertEquals("2.0.0", r.data.data.version);
        String sent = server.lastRequest(HttpApi.Setting.UPGRADE_INFO).param("version");
        // hasnew must be true exactly when the version the app sent differs from 2.0.0, whatever
        // the build's own version is.
        assertEquals(!"2.0.0".equals(sent), r.data.data.hasnew);
    }

    @Test
    public void showPopup_respectsTheInterval() {
        Activity app = Robolectric.setupActivity(Activity.class);
        String once = server.url() + "/web/once";
        // Interval "0" opens nothing.
        SettingService.showPopup(app, once, "0");
        assertNull(shadowOf(app).getNextStartedActivity());

        // With "1" the first call starts FastPayWebActivity2 with the url in the URI extra, and
        // the immediate repeat below opens nothing.
        SettingService.showPopup(app, once, "1");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FastPayWebActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(once, opened.getStringExtra("URI"));
        FastPayWebActivity2 page = Robolectric.buildActivity(FastPayWebActivity2.class, opened).setup().get();
        // The page's WebView is the first child of the content frame and must have loaded the url.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(once, shadowOf(web).getLastLoadedUrl());
        SettingService.showPopup(app, once, "1");
        assertNull(shadowOf(app).getNextStartedActivity());

        String daily = server.url() + "/web/daily";
        SettingService.showPopup(app, daily, "86400000");
        assertEquals(daily, shadowOf(app).getNextStartedActivity().getStringExtra("URI"));
        SettingService.showPopup(app, daily, "86400000");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The last-shown time sits in popup_info under the url itself. Backdating it by one day
        // plus 1 ms lets the next call open the page again.
        new SPUtil("popup_info").put(daily, System.currentTimeMillis() - 86400001L);
        SettingService.showPopup(app, daily, "86400000");
        assertEquals(daily, shadowOf(app).getNextStartedActivity().getStringExtra("URI"));
    }
}
