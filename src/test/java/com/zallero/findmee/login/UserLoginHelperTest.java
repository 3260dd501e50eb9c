package com.zallero.findmee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zallero.findmee.new_login.UserLoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserLoginHelperTest {

    @Before
    public void freshSettings() throws Exception {
        // The helper caches the settings file of the first application it saw.
        Field sp = UserLoginHelper.class.getDeclaredField("userLoginSp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    @Test
    public void flagsReadBackWhatWasStoredAndDefaultsOtherwise() {
        assertFalse(UserLoginHelper.isVisitor());
        assertEquals("立即与美女私密互动", UserLoginHelper.getLoginText());
        assertTrue(UserLoginHelper.getVisitorOpenStatus());
        assertFalse(UserLoginHelper.isOpenFateAutoCallSwitchBt());
        assertTrue(UserLoginHelper.isClearUserHead());
        assertNull(UserLoginHelper.getSpeedVideoIcon());
        assertEquals("8", UserLoginHelper.getSpeedFreeTime());
        assertEquals(0.8f, UserLoginHelper.getNsfwScore(), 0f);
        assertEquals(82, UserLoginHelper.getZipScore());
        assertEquals(1, UserLoginHelper.getThroughTrainStatus());
        assertFalse(UserLoginHelper.getIntimateIsOpen());

        UserLoginHelper.setIsVisitor("1");
        assertFalse("only \"2\" means visitor", UserLoginHelper.isVisitor());
        UserLoginHelper.setIsVisitor("2");
        assertTrue(UserLoginHelper.isVisitor());
        UserLoginHelper.setLoginText("hi there");
        UserLoginHelper.setLoginText("   ");
        assertEquals("hi there", UserLoginHelper.getLoginText());
        UserLoginHelper.saveFateAutoCallSwitchBtStatus("1");
        assertTrue(UserLoginHelper.isOpenFateAutoCallSwitchBt());
        UserLoginHelper.setClearUserHeadTag();
        assertFalse(UserLoginHelper.isClearUserHead());
        UserLoginHelper.setNsfwScore("0.75");
        UserLoginHelper.setNsfwScore("not a number");
        assertEquals(0.75f, UserLoginHelper.getNsfwScore(), 0f);
        UserLoginHelper.setSpeedVideoIcon("http://x/v.png");
        assertEquals("http://x/v.png", UserLoginHelper.getSpeedVideoIcon());
        UserLoginHelper.setThroughTrainStatus(3);
        assertEquals(3, UserLoginHelper.getThroughTrainStatus());
        UserLoginHelper.setIntimateIsOpen(true);
        assertTrue(UserLoginHelper.getIntimateIsOpen());
    }

    @Test
    public void isFastClickWithinAndOutsideTheInterval() throws Exception {
        UserLoginHelper.isFastClick(200);
        assertTrue(UserLoginHelper.isFastClick(200));
        Thread.sleep(250);
        assertFalse(UserLoginHelper.isFastClick(200));
    }

    @Test
    public void isLoginPassesALiveContextAndRefusesAFinishingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(UserLoginHelper.isLogin(null));
        assertTrue(UserLoginHelper.isLogin(RuntimeEnvironment.getApplication()));
        assertTrue(UserLoginHelper.isLogin(activity));
        activity.finish();
        assertFalse(UserLoginHelper.isLogin(activity));
    }
}
