package com.zallero.findmee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.UserlistReqParam;
import com.zallero.findmee.home.service.HomeService;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceTest {
    private BackendServer server;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object userList(String tab, long lasttime) {
        UserlistReqParam param = new UserlistReqParam();
        param.tab = tab;
        param.page = 1;
        param.lasttime = lasttime;
        param.latitude = "";
        param.longitude = "";
        new HomeService().getUserList(param, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                List<String> ids = new ArrayList<>();
                for (UserlistInfo info : result.dataList) ids.add(info.userid);
                answers.add(ids);
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add(code);
            }
        });
        TestBackend.waitIdle();
        return answers.get(answers.size() - 1);
    }

    @Test
    public void listLeavesOutSelfLaterJoinersAndRejectsBadRequests() {
        JsonObject late = new JsonObject();
        late.addProperty("userid", "10010");
        late.addProperty("role", "user");
        late.addProperty("nickname", "Late");
        late.addProperty("headpho", "/img/head/l.png");
        late.addProperty("regtime", 2000L);
        server.store.list("users").add(late);

        assertEquals(List.of("10001", "10003", "10010"), userList("recomm", 0));
        assertEquals(List.of("10001", "10003"), userList("recomm", 1000));
        assertFalse(((List<?>) userList("diandian", 3000)).contains("10002"));
        assertEquals(400, userList("nearby", 0));
        server.store.user("10002").addProperty("password", "other");
        assertEquals(401, userList("recomm", 0));
    }
}
