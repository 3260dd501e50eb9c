package com.zallero.findmee.personal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserServiceSigTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getNewUserSig_issuesAFreshSigOnlyToTheSignedInUser() {
        String[] got = new String[2];
        ReqCallback<String> cb = new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                got[0] = data;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                got[1] = errno + " " + errmsg;
            }
        };
        String old = UserSession.getUsersig();
        new UserService().getNewUserSig(UserSession.getUserid(), cb);
        TestBackend.waitFor(() -> got[0] != null);
        assertNotEquals(old, got[0]);
        assertEquals(got[0], server.store.user("10002").get("usersig").getAsString());

        UserSession.setPassword("wrong");
        new UserService().getNewUserSig(UserSession.getUserid(), cb);
        TestBackend.waitFor(() -> got[1] != null);
        assertEquals("401 not signed in", got[1]);
    }
}
