/*
 * Robolectric tests for the home hall fragment cover its top switcher and pager, the trends child
 * page with its own tabs, and how the hall's pages follow its menu. Each test gets a fresh local
 * backend and signs in the user "10001". The test instance also registers on the default EventBus
 * and collects the ids of SendGiftsEvent.StopEvent in stops, so page switches can be checked for
 * the events they post. tearDown unregisters before stopping the server.
 */
package com.zallero.findmee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.zallero.findmee.chat.event.SendGiftsEvent;
import com.zallero.findmee.common.activity.FastPayWebActivity2;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.fragment.HallFragment;
import com.zallero.findmee.home.ui.fragment.HallMatchFragment;
import com.zallero.findmee.home.ui.fragment.HallTrendsFragment;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.ui.activity.AddTrendsActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HallFragmentTest {
    /**
     * Started fresh in setUp for each test and stopped in tearDown.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids from every StopEvent posted while registered; cleared before a page switch so that only
     * the switch's own events are checked.
     */
    private final List<String> stops = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // The default bus is a process-wide instance, so this must pair with the unregister in
        // tearDown or the bus keeps this test object.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onStop(SendGiftsEvent.StopEvent event) {
        stops.add(event.id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hallTabsFollowThePagerAndTrendsActs() {
        TestBackend.launch();
        // The helper runs on a throwaway activity; the intent it starts is taken from the
        // application shadow and built into HomeActivity2, which therefore gets the same extras.
        HomeIntentManager.navToHomeActivitySv(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 1);
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // Takes the hall to be the first fragment in the home screen's manager.
        HallFragment hall = (HallFragment) activity.getSupportFragmentManager().getFragments().get(0);

        View switcher = hall.getView().findViewById(com.zallero.findmee.R.id.switchMultiButton);
        androidx.viewpager.widget.ViewPager pager = hall.getView().findViewById(com.zallero.findmee.R.id.viewPager);
        assertEquals(View.VISIBLE, switcher.getVisibility());
        // The switcher's children act as tabs: child 1 reads "Match", matching the second of the
        // two pages.
        assertEquals("Match", ((TextView) ((android.view.ViewGroup) switcher).getChildAt(1)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        ((android.view.ViewGroup) switcher).getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        stops.clear();
        pager.setCurrentItem(0, false);
        idle();
        // Selection follows both ways: clicking a tab moves the pager, and moving the pager
        // selects the tab.
        assertTrue(((android.view.ViewGroup) switcher).getChildAt(0).isSelected());
        // Leaving page 1 for page 0 must post a StopEvent with id "-1".
        assertTrue(stops.contains("-1"));

        // Trends is found by type among the hall's children, not by position.
        HallTrendsFragment trends = null;
        for (Fragment f : hall.getChildFragmentManager().getFragments()) {
            if (f instanceof HallTrendsFragment) trends = (HallTrendsFragment) f;
        }
        assertNotNull(trends);
        android.view.ViewGroup tabs = trends.getView().findViewById(com.zallero.findmee.R.id.trend_scale_tab);
        androidx.viewpager.widget.ViewPager subPager = trends.getView().findViewById(com.zallero.findmee.R.id.viewPager);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Following", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, subPager.getCurrentItem());
        subPager.setCurrentItem(0, false);
        idle();
        assertTrue(tabs.getChildAt(0).isSelected());

        trends.getView().findViewById(com.zallero.findmee.R.id.iv_addtrends).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddTrendsActivity.class.getName(), add.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail the check against 1.
        assertEquals(1, add.getIntExtra("type", 0));

        TestBackend.waitFor(() -> { // the blog popup, from a timer 3 s after the trends page opened
            // Peek leaves the intent queued, so the getNextStartedActivity after the wait takes
            // that same intent.
            Intent last = shadowOf(app).peekNextStartedActivity();
            return last != null && FastPayWebActivity2.class.getName().equals(last.getComponent().getClassName());
        });
        Intent blog = shadowOf(app).getNextStartedActivity();
        // The blog URL is the backend's base URL, then "/web/blog?userid=", then the signed-in id,
        // here 10001.
        assertEquals(server.url() + "/web/blog?userid=10001", blog.getStringExtra("URI"));

        // the hall's view made again (detached, attached): still one tab and one page per entry, here and in trends
        activity.getSupportFragmentManager().beginTransaction().detach(hall).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(hall).commitNow();
        idle();
        // All three counts must stay 2 after the view is rebuilt; trends is read through the
        // reference found before the detach.
        assertEquals(2, ((android.view.ViewGroup) hall.getView().findViewById(com.zallero.findmee.R.id.switchMultiButton)).getChildCount());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) hall.getView().findViewById(com.zallero.findmee.R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) trends.getView().findViewById(com.zallero.findmee.R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aSingleRandomEntryGetsTheMatchPage() {
        // A hand-built menu with one entry of type "random" is passed to newInstance, so the pager
        // holds one page, a HallMatchFragment.
        SysParamBean bean = new SysParamBean();
        bean.hallmenu = new ArrayList<>();
        bean.hallmenu.add(new SysParamBean.MenuBean());
        bean.hallmenu.get(0).type = "random";
        HallFragment hall = HallFragment.newInstance(bean);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        // Waits for background work to settle before counting pages, since the hall is added
        // straight into a plain host.
        TestBackend.waitIdle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) hall.getView().findViewById(com.zallero.findmee.R.id.viewPager)).getAdapter().getCount());
        assertTrue(hall.getChildFragmentManager().getFragments().get(0) instanceof HallMatchFragment);
    }
}
