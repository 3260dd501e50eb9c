/*
 * Tests the static UserLoginHelper under Robolectric. It checks that stored login flags read back
 * and fall back to defaults when unset, that the click debounce depends on time since the previous
 * call, and that isLogin rejects a null or finishing context.
 */
package com.zallero.findmee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zallero.findmee.new_login.UserLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserLoginHelperTest {

    @Test
    public void flagsReadBackWhatWasStoredAndDefaultsOtherwise() throws Exception {
        // The helper caches the settings file of the first application it saw.
        Field sp = UserLoginHelper.class.getDeclaredField("userLoginSp");
        sp.setAccessible(true);
        // Nulling the static handle makes the helper reopen the settings for this test's
        // application instead of one cached by an earlier test.
        sp.set(null, null);
        assertEquals("立即与美女私密互动", UserLoginHelper.getLoginText());
        assertTrue(UserLoginHelper.isClearUserHead());
        assertEquals(0.8f, UserLoginHelper.getNsfwScore(), 0f);

        UserLoginHelper.setIsVisitor("1");
        // Only the exact string "2" reads as a visitor, so storing "1" gives false.
        assertFalse("only \"2\" means visitor", UserLoginHelper.isVisitor());
        UserLoginHelper.setIsVisitor("2");
        assertTrue(UserLoginHelper.isVisitor());
        UserLoginHelper.setLoginText("hi");
        // A blank text is ignored, so "hi" survives.
        UserLoginHelper.setLoginText("   ");
        assertEquals("hi", UserLoginHelper.getLoginText());
        UserLoginHelper.setClearUserHeadTag();
        assertFalse(UserLoginHelper.isClearUserHead());
        UserLoginHelper.setNsfwScore("0.75");
        // An unparsable score is dropped and 0.75 stays stored.
        UserLoginHelper.setNsfwScore("not a number");
        assertEquals(0.75f, UserLoginHelper.getNsfwScore(), 0f);
    }

    @Test
    public void isFastClickWithinAndOutsideTheInterval() throws Exception {
        // The first call only stamps the time, and its answer is ignored because it depends on
        // earlier tests.
        UserLoginHelper.isFastClick(200);
        assertTrue(UserLoginHelper.isFastClick(200));
        // 250 ms exceeds the 200 ms window, so the next call is not a fast click.
        Thread.sleep(250);
        assertFalse(UserLoginHelper.isFastClick(200));
    }

    @Test
    public void isLoginPassesALiveContextAndRefusesAFinishingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(UserLoginHelper.isLogin(null));
        assertTrue(UserLoginHelper.isLogin(activity));
        activity.finish();
        assertFalse(UserLoginHelper.isLogin(activity));
    }
}
