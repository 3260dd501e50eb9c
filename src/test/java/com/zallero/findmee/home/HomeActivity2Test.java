package com.zallero.findmee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.MyselfUserInfoActivity;
import com.zallero.findmee.home.ui.fragment.HallFragment;
import com.zallero.findmee.home.ui.fragment.MainFragment;
import com.zallero.findmee.home.ui.fragment.PersonalFragmentV2;
import com.zallero.findmee.home.ui.fragment.SessionListFragment;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.ui.activity.TrendsActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<HomeActivity2>> homes = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        for (ActivityController<HomeActivity2> home : homes) home.pause().stop().destroy(); // unsubscribes the sessions page
        server.stop();
    }

    private HomeActivity2 open(int location) {
        HomeIntentManager.navToHomeActivity2(Robolectric.buildActivity(android.app.Activity.class).setup().get(), location, new SysParamBean());
        homes.add(Robolectric.buildActivity(HomeActivity2.class, shadowOf(app).getNextStartedActivity()).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return homes.get(homes.size() - 1).get();
    }

    private static Fragment shown(HomeActivity2 activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void locationPicksTheTabAndTheTabsAct() {
        Class<?>[] expected = {MainFragment.class, HallFragment.class, SessionListFragment.class, PersonalFragmentV2.class};
        for (int location = 0; location < expected.length; location++) {
            HomeActivity2 activity = open(location);
            assertEquals(expected[location], shown(activity).getClass());
            assertTrue(activity.findViewById(new int[]{R.id.home2_tab_main, R.id.home2_tab_hall,
                    R.id.home2_tab_message, R.id.home2_tab_personal}[location]).isSelected());
        }

        HomeActivity2 activity = open(3);
        activity.findViewById(R.id.to_edit_user_info_tv).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(MyselfUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10001", edit.getStringExtra("userid"));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.home2_tab_message).performClick();
        assertEquals(SessionListFragment.class, shown(activity).getClass());
        activity.findViewById(R.id.goto_setting).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_dynamic).performClick();
        assertEquals(TrendsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_fans).performClick();
        assertTrue(activity.findViewById(R.id.tv_fans).isSelected());
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks

        activity.findViewById(R.id.home2_tab_personal).performClick();
        assertEquals(PersonalFragmentV2.class, shown(activity).getClass());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theHomeTabsNoNetworkBarFollowsTheNetwork() {
        View bar = open(0).findViewById(R.id.ll_net);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onLost(null);
            assertEquals(View.VISIBLE, bar.getVisibility());
            callback.onAvailable(null);
            assertEquals(View.GONE, bar.getVisibility());
        }
    }
}
