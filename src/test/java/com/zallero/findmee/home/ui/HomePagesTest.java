/*
 * Robolectric tests for HomeActivity2 and the pages reached from its four tabs: user lists, paging
 * with a failed load-more, search, messages, relation lists, the personal page, hall trends and
 * matches, tab selection and the no-network bar. setUp starts the backend and signs in 10001
 * before each test. open() launches HomeActivity2 through HomeIntentManager from a plain host,
 * builds it from the next intent the application recorded, keeps its controller and waits for the
 * backend. tearDown destroys every opened activity before stopping the backend. Helpers read
 * adapter data by key, check started intents in order and search nested fragment managers.
 */
package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.click;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.clickItem;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.SearchResultActivity;
import com.zallero.findmee.home.ui.activity.SearchScreenActivity;
import com.zallero.findmee.home.ui.fragment.HallMatchFragment;
import com.zallero.findmee.home.ui.fragment.HallTrendsFragment;
import com.zallero.findmee.home.ui.fragment.TrendsListFollowFragment;
import com.zallero.findmee.home.ui.fragment.TrendsListFragment;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.login.service.LoginService;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.model.TrendsModel;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.personal.ui.activity.AddTrendsActivity;
import com.zallero.findmee.personal.ui.activity.SystemSettingActivity2;
import com.zallero.findmee.personal.ui.activity.VipActivity;
import com.zallero.findmee.home.ui.activity.MyselfUserInfoActivity;
import com.zallero.findmee.home.ui.fragment.HallFragment;
import com.zallero.findmee.home.ui.fragment.MainFragment;
import com.zallero.findmee.home.ui.fragment.PersonalFragmentV2;
import com.zallero.findmee.home.ui.fragment.SessionListFragment;
import com.zallero.findmee.personal.ui.activity.TrendsActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private BackendServer server;
    /**
     * Used only as the context screens are started from. Intents are read back from the
     * application shadow, not from this activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Controllers of every HomeActivity2 opened in a test, kept so that tearDown can take each
     * through pause, stop and destroy.
     */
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

    /**
     * location picks the starting tab, 0 to 3 as locationPicksTheTabAndTheTabsAct checks, and bean
     * is passed through as system parameters. Returns the newest activity.
     */
    private HomeActivity2 open(int location, SysParamBean bean) {
        HomeIntentManager.navToHomeActivity2(host, location, bean);
        homes.add(Robolectric.buildActivity(HomeActivity2.class, next()).setup());
        TestBackend.waitIdle();
        return homes.get(homes.size() - 1).get();
    }

    /**
     * Discards both outcomes, for service calls made only to change backend state. Callers follow
     * the call with waitIdle so the change lands before the screen is opened.
     */
    private static <T> ReqCallback<T> ignore() {
        return new ReqCallback<T>() {
            @Override
            public void onSuccess(T data) {
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        };
    }

    /**
     * Intents started from any context are read from the application shadow. Each call consumes
     * one, so calls must follow the order in which screens were started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A null userid skips the extra check, for screens opened without one.
     */
    private static void opened(Class<?> screen, String userid) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (userid != null) assertEquals(userid, intent.getStringExtra("userid"));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> rows(RecyclerView list, Function<T, String> key) {
        List<String> keys = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) keys.add(key.apply((T) row));
        return keys;
    }

    private static List<String> users(RecyclerView list) {
        return rows(list, (UserlistInfo u) -> u.userid);
    }

    /**
     * Depth-first search through each fragment and then its child fragments. Returns the first
     * whose class is exactly type, so subclasses do not match; null means none was found.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == type) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void homeTabListsUsersAndHeadsAndOpensTheirChat() {
        // Tab 0 lists 10002 and 10003 in both the main list and the header strip. Row 1 opens a
        // chat with 10003.
        HomeActivity2 home = open(0, null);
        RecyclerView list = home.findViewById(R.id.all_recycler);
        assertEquals(Arrays.asList("10002", "10003"), users(list));
        assertEquals(Arrays.asList("10002", "10003"), users(home.findViewById(R.id.head_main_recycler)));
        clickItem(list, 1);
        opened(MiChatActivity.class, "10003");
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainOnRetry() {
        // Together with 10002 and 10003, these twelve users make 14 listed in all: ten on page one
        // and four on page two, the size awaited after the retry.
        for (int i = 10; i < 22; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userid", "200" + i);
            u.addProperty("role", "user");
            server.store.list("users").add(u);
        }
        HomeActivity2 home = open(0, null);
        // The recycler is taken from the view of MainFragment's second child fragment; the final
        // assertion shows it requests with tab diandian.
        RecyclerView list = find(home.getSupportFragmentManager(), MainFragment.class).getChildFragmentManager()
                .getFragments().get(1).getView().findViewById(R.id.all_recycler);
        assertEquals(10, users(list).size());
        // Changing 10001's stored password makes the page-2 request fail. Restoring pw10001 before
        // the tap lets the retry succeed.
        server.store.user("10001").addProperty("password", "changed");
        list.scrollToPosition(10);
        MedalInfoActivityTest.layout(list); // binds the load-more footer, which asks page 2
        // Waiting for page=2 confirms the failing request was sent; waitIdle then lets its failure
        // reach the footer.
        TestBackend.waitFor(() -> server.lastRequest("/home/get_user_list").param("page").equals("2"));
        TestBackend.waitIdle();
        MedalInfoActivityTest.layout(list);
        // Position 10 is the footer after the ten users. After the failure it shows the retry
        // text, and tapping it requests page 2 again.
        TextView footer = (TextView) list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("Load failed, tap to retry", footer.getText().toString());
        server.store.user("10001").addProperty("password", "pw10001");
        footer.performClick();
        MedalInfoActivityTest.layout(list);
        TestBackend.waitFor(() -> users(list).size() == 14);
        assertEquals("diandian", server.lastRequest("/home/get_user_list").param("tab"));
        assertEquals("2", server.lastRequest("/home/get_user_list").param("page"));
    }

    @Test
    public void searchFromTheHomeTabFindsUsersByIdAndAgeRange() {
        // Nova is added to the users so that the age-range search below can show that a user
        // without an age is not matched.
        new LoginService().register("Nova", "2", "", ignore()); // a registered member gives no age
        TestBackend.waitIdle();
        // popup_main_edit on the home tab starts the search screen, which is built from the next
        // recorded intent.
        click(open(0, null).findViewById(R.id.popup_main_edit));
        SearchScreenActivity search = Robolectric.buildActivity(SearchScreenActivity.class, next()).setup().get();
        ((EditText) search.findViewById(R.id.edit_user_id)).setText("10002");
        assertEquals(Arrays.asList("10002"), results(search));

        ((EditText) search.findViewById(R.id.edit_user_id)).setText("");
        click(search.findViewById(R.id.item_select_age));
        // Item 1 of the age picker is the 26-30 range, which leaves only 10003.
        ListView ages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ages.performItemClick(null, 1, 1);
        assertEquals("26-30", text(search.getWindow().getDecorView(), R.id.tv_select_age));
        assertEquals(Arrays.asList("10003"), results(search));

        // Adding the first address option to the age range leaves no match. The result screen
        // shows its empty view, and back finishes it.
        click(search.findViewById(R.id.item_select_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(search.findViewById(R.id.tv_search));
        SearchResultActivity none = Robolectric.buildActivity(SearchResultActivity.class, next()).setup().get();
        TestBackend.waitIdle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.none_data_view).getVisibility());
        click(none.findViewById(R.id.iv_back));
        assertTrue(none.isFinishing());
    }

    /**
     * Each call presses search, builds a new result screen, and taps row 0 to check it opens a
     * chat with that user. At least one result is needed, because ids.get(0) is read.
     */
    private static List<String> results(SearchScreenActivity search) {
        click(search.findViewById(R.id.tv_search));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next()).setup().get();
        TestBackend.waitIdle();
        RecyclerView list = result.findViewById(R.id.recycler_view);
        List<String> ids = users(list);
        clickItem(list, 0);
        opened(MiChatActivity.class, ids.get(0));
        return ids;
    }

    @Test
    public void messagesTabListsAConversationWhenAPeerSends() {
        // Tab 2 is the messages page. A text from 10003 through the IM SDK is expected to produce
        // one conversation row showing the name Cora, the message and an unread count of 1.
        HomeActivity2 home = open(2, null);
        TIMTextElem hello = new TIMTextElem();
        hello.setText("hi from Cora");
        TIMManager.peerSends("10003", hello);
        TestBackend.waitIdle();
        // EasyRecyclerView wraps the RecyclerView that holds the rows.
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals(Arrays.asList("10003"), rows(list, (MessageBean m) -> m.getUser_id()));
        clickItem(list, 0);
        assertEquals("Cora", text(list, R.id.tv_nickname));
        assertEquals("hi from Cora", text(list, R.id.tv_last_msg));
        assertEquals("1", text(list, R.id.tv_unread));
        opened(MiChatActivity.class, "10003");
    }

    @Test
    public void relationTabsListFollowsFansFriendsAndVisitors() {
        // Relations are built across accounts: 10001 follows 10002; as 10003, 10003 follows 10001
        // and requests 10001's photo list; 10002 gets a follows list holding 10001. 10001 then
        // signs in again before the page opens.
        new FriendshipService().followUser("10002", ignore());
        TestBackend.waitIdle();
        TestBackend.signIn(server, "10003");
        new FriendshipService().followUser("10001", ignore());
        UserService.getInstance().getOtherPhtotList("10001", ignore());
        TestBackend.waitIdle();
        server.store.user("10002").add("follows", new JsonArray());
        server.store.user("10002").getAsJsonArray("follows").add("10001");
        TestBackend.signIn(server, "10001");

        HomeActivity2 home = open(2, null);
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.recyclerView)).getRecyclerView();
        // All four tabs share one recycler, read after each click. The tabs are clicked in array
        // order, and each row set is matched to its tab by index.
        int[] tabs = {R.id.tv_follow, R.id.tv_fans, R.id.tv_honey, R.id.tv_visitor};
        String[][] expected = {{"10002"}, {"10002", "10003"}, {"10002"}, {"10003"}};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(tabs[i]));
            assertEquals(Arrays.asList(expected[i]), users(list));
        }
        // After the loop the visitor tab is showing, so row 0 is 10003.
        clickItem(list, 0);
        opened(MiChatActivity.class, "10003");

        // With the usersig emptied, the follow tab on a newly opened home activity sends the user
        // to the login screen instead.
        UserSession.setUsersig("");
        click(open(2, null).findViewById(R.id.tv_follow));
        opened(LoginActivity.class, null);
    }

    @Test
    public void ownPageEntriesOpenTheirScreens() {
        // Tab 3 is the personal page, expected to list these seven entries in this order.
        RecyclerView list = open(3, null).findViewById(R.id.personal_recycler);
        assertEquals(Arrays.asList("VIP", "提现10元", "提现100元", "我的礼物", "勋章墙", "我的动态", "设置"),
                rows(list, (PersonalListBean.Entry e) -> e.name));
        clickItem(list, 0);
        opened(VipActivity.class, null);
        // Entry 2 starts a screen carrying product_id r2; only that extra is checked, not the
        // target class.
        clickItem(list, 2);
        assertEquals("r2", next().getStringExtra("product_id"));
        clickItem(list, 6);
        opened(SystemSettingActivity2.class, null);
    }

    @Test
    public void hallListsPublishedTrendsFollowedTrendsAndMatchUsers() {
        // Publishes a trend through the add screen and follows 10002 before the hall opens, so
        // both the recommended and followed lists have content.
        UserIntentManager.navToAddTrendsActivity(host, 1);
        AddTrendsActivity add = Robolectric.buildActivity(AddTrendsActivity.class, next()).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("fresh post");
        click(add.findViewById(R.id.tv_right));
        new FriendshipService().followUser("10002", ignore());
        TestBackend.waitIdle();

        // The hall is opened with a menu of trends then random. The trends and match fragments
        // searched for below live under it.
        SysParamBean bean = new SysParamBean();
        bean.hallmenu = new ArrayList<>();
        for (String type : new String[]{"trends", "random"}) {
            SysParamBean.MenuBean menu = new SysParamBean.MenuBean();
            menu.type = type;
            bean.hallmenu.add(menu);
        }
        HomeActivity2 home = open(1, bean);
        RecyclerView recomm = find(home.getSupportFragmentManager(), TrendsListFragment.class).getView().findViewById(R.id.all_recycler);
        assertEquals("fresh post", rows(recomm, (TrendsModel t) -> t.content).get(0));
        HallTrendsFragment trends = find(home.getSupportFragmentManager(), HallTrendsFragment.class);
        ((androidx.viewpager.widget.ViewPager) trends.getView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        TestBackend.waitIdle();
        RecyclerView follow = find(home.getSupportFragmentManager(), TrendsListFollowFragment.class).getView().findViewById(R.id.all_recycler);
        assertEquals("Bella post 11", rows(follow, (TrendsModel t) -> t.content).get(0));

        // The match list is expected to hold two users; its first row opens a chat with that user.
        RecyclerView match = find(home.getSupportFragmentManager(), HallMatchFragment.class).getView().findViewById(R.id.all_recycler);
        assertEquals(2, users(match).size());
        clickItem(match, 0);
        opened(MiChatActivity.class, users(match).get(0));
    }

    /**
     * Returns the first fragment of the activity that is not hidden, which is the current tab,
     * because tab switches hide fragments rather than remove them.
     */
    private static Fragment shown(HomeActivity2 activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void locationPicksTheTabAndTheTabsAct() {
        Class<?>[] expected = {MainFragment.class, HallFragment.class, SessionListFragment.class, PersonalFragmentV2.class};
        // For each location the matching fragment must be the one shown, and the tab view at the
        // same index must be selected.
        for (int location = 0; location < expected.length; location++) {
            HomeActivity2 activity = open(location, new SysParamBean());
            assertEquals(expected[location], shown(activity).getClass());
            assertTrue(activity.findViewById(new int[]{R.id.home2_tab_main, R.id.home2_tab_hall,
                    R.id.home2_tab_message, R.id.home2_tab_personal}[location]).isSelected());
        }

        HomeActivity2 activity = open(3, new SysParamBean());
        activity.findViewById(R.id.to_edit_user_info_tv).performClick();
        Intent edit = next();
        assertEquals(MyselfUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10001", edit.getStringExtra("userid"));
        // Idled after each click that starts another screen, so the next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.home2_tab_message).performClick();
        assertEquals(SessionListFragment.class, shown(activity).getClass());
        activity.findViewById(R.id.goto_setting).performClick();
        // goto_setting opens the system notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_dynamic).performClick();
        assertEquals(TrendsActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_fans).performClick();
        assertTrue(activity.findViewById(R.id.tv_fans).isSelected());
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks

        activity.findViewById(R.id.home2_tab_personal).performClick();
        assertEquals(PersonalFragmentV2.class, shown(activity).getClass());
        // Only the personal and message fragments were ever added to this activity, so exactly two
        // exist after switching back.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theHomeTabsNoNetworkBarFollowsTheNetwork() {
        View bar = open(0, new SysParamBean()).findViewById(R.id.ll_net);
        // Each registered network callback is driven directly: losing the network shows ll_net,
        // and regaining it hides the bar again.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onLost(null);
            assertEquals(View.VISIBLE, bar.getVisibility());
            callback.onAvailable(null);
            assertEquals(View.GONE, bar.getVisibility());
        }
    }
}
