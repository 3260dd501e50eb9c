/*
 * Robolectric tests for profile screens opened through HomeIntentManager: the photo wall, the
 * trends list with paging, the viewer's own profile with its memo editor, following, reporting,
 * the random-send list, and the permission and system notices. Each test starts the TestBackend,
 * signs in as 10001 and fires navigations, mostly from a bare host activity. Helpers that take no
 * activity start from the application, whose shadow open() reads when given null. Screens are
 * built from the captured intent and then checked against their views and the backend's stored
 * data, using the shared helpers from MedalInfoActivityTest.
 */
package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.click;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.clickItem;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.layout;
import static com.zallero.findmee.home.ui.MedalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallero.findmee.R;
import com.zallero.findmee.common.activity.CommonPermissionDialog;
import com.zallero.findmee.common.activity.CommonSystemDialog;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.entity.RandSendUserBean;
import com.zallero.findmee.home.ui.activity.AccusationUserActivity;
import com.zallero.findmee.home.ui.activity.BannerActivity;
import com.zallero.findmee.home.ui.activity.MyselfUserInfoActivity;
import com.zallero.findmee.home.ui.activity.RandSendUserActivity;
import com.zallero.findmee.home.ui.fragment.FollowDialog;
import com.zallero.findmee.home.ui.fragment.OtherTrendsFragment;
import com.zallero.findmee.home.ui.fragment.SetMemoNameDialog;
import com.zallero.findmee.personal.ui.activity.HeadPhoPreviewActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private BackendServer server;
    private Activity host;
    /**
     * Its shadow records activities that are started without an activity context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Activity from, Class<T> expected) {
        // With null it reads from the application's shadow, because navToFollowActivity,
        // navToCommonPermissionActivity and navToCommonActivity take no activity.
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        TestBackend.waitIdle();
        return activity;
    }

    private static RecyclerView list(FragmentActivity a) {
        // Reaches the list inside the fragment hosted in fragment_container. If that fragment has
        // no view yet, this throws instead of asserting.
        RecyclerView rv = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()
                .findViewById(R.id.all_recycler);
        layout(rv);
        return rv;
    }

    @Test
    public void photosShowReviewStatusEmptyViewAndOpenPreview() {
        HomeIntentManager.navToOtherUserInfoPhoto(host, "10002");
        // Another user's photo wall shows this viewer a single row.
        assertEquals(1, list(open(host, BannerActivity.class)).getAdapter().getItemCount());

        // As 10002 viewing their own photos, three rows appear, with status labels on those still
        // under review or rejected.
        TestBackend.signIn(server, "10002");
        HomeIntentManager.navToOtherUserInfoPhoto(host, "10002");
        BannerActivity own = open(host, BannerActivity.class);
        RecyclerView rv = list(own);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("审核中", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.item_photo_status));
        assertEquals("未通过", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.item_photo_status));
        // The first row's label is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_photo_status).getVisibility());
        // Tapping the third row opens the preview at index 2, flagged as the owner's own photos.
        clickItem(rv, 2);
        Intent preview = shadowOf(own).getNextStartedActivity();
        assertEquals(HeadPhoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("position", -1));
        assertTrue(preview.getBooleanExtra("isSelf", false));

        HomeIntentManager.navToOtherUserInfoPhoto(host, "10003");
        RecyclerView empty = list(open(host, BannerActivity.class));
        // User 10003 has no photos, so the empty view is shown with its text.
        assertEquals("空空如也，内心毫无波动！", text(empty, R.id.tv_empty));
    }

    @Test
    public void trendsPageLoadMoreAndRefresh() {
        HomeIntentManager.navToOtherUserInfoThends(host, "10002");
        TrendsActivity trends = open(host, TrendsActivity.class);
        RecyclerView rv = list(trends);
        // Newest first: the highest-numbered post is at the top.
        assertEquals("Bella post 11", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.trends_content_tv));
        assertEquals(11, rv.getAdapter().getItemCount()); // 10 rows and the load-more row
        JsonObject bella = server.store.user("10002");
        bella.addProperty("userid", "gone"); // page 1 fails; the retry asks it again
        // Scrolling to the load-more row sends the page request, which fails. Layout, idle, then
        // layout again binds that failed answer into row 10 before it is tapped.
        rv.scrollToPosition(10);
        layout(rv);
        TestBackend.waitIdle();
        layout(rv);
        // Restored before the retry tap, so the retried request succeeds.
        bella.addProperty("userid", "10002");
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        layout(rv);
        TestBackend.waitIdle();
        // The retry asked for the same page rather than moving to the next one.
        assertEquals("1", server.lastRequest("/profile/get_trends_list").param("page"));
        // Three passes of scroll-to-end, layout and idle give paging the chance to request further
        // pages.
        for (int i = 0; i < 3; i++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            layout(rv);
            TestBackend.waitIdle();
        }
        assertEquals(11, rv.getAdapter().getItemCount()); // 11 rows; page 2 was empty, so paging ended
        assertEquals("2", server.lastRequest("/profile/get_trends_list").param("page"));
        ((OtherTrendsFragment) trends.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refreshData();
        TestBackend.waitIdle();
        assertEquals("0", server.lastRequest("/profile/get_trends_list").param("page"));
        assertEquals(11, rv.getAdapter().getItemCount());

        HomeIntentManager.navToOtherUserInfoThends(host, "10003");
        // User 10003 has no trends, so the empty text is shown.
        assertEquals("还没有发布过动态哟！", text(list(open(host, TrendsActivity.class)), R.id.tv_empty));
    }

    @Test
    public void ownProfileEditsMemoAndSwitchesTabs() {
        HomeIntentManager.navToMyselfUserInfoActivity(host, "10001");
        MyselfUserInfoActivity me = open(host, MyselfUserInfoActivity.class);
        View root = me.getWindow().getDecorView();
        assertEquals("Adam", text(root, R.id.myself_name));
        click(root.findViewById(R.id.edit_memo_text_tv));
        SetMemoNameDialog memo = (SetMemoNameDialog) me.getSupportFragmentManager().findFragmentByTag("SetMemoNameDialog");
        ((EditText) memo.getView().findViewById(R.id.et_memoname)).setText(" Boss ");
        click(memo.getView().findViewById(R.id.rb_commit));
        TestBackend.waitIdle();
        assertEquals("Boss", text(root, R.id.memotext));
        // Committing also dismisses the dialog.
        assertFalse(memo.isAdded());
        // Reopening the screen shows the memo came back from storage, not only from the old view.
        me.finish();
        HomeIntentManager.navToMyselfUserInfoActivity(host, "10001");
        assertEquals("Boss", text(open(host, MyselfUserInfoActivity.class).getWindow().getDecorView(), R.id.memotext));
        ((android.view.ViewGroup) root.findViewById(R.id.otheruerifo_tab)).getChildAt(1).performClick();
        TestBackend.waitIdle();
        assertTrue(me.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OtherTrendsFragment);
    }

    @Test
    public void followReportAndRandomSendList() {
        HomeIntentManager.navToFollowActivity("10002");
        FollowDialog follow = open(null, FollowDialog.class);
        assertEquals("Bella", text(follow.getWindow().getDecorView(), R.id.tv_nickname));
        // Waits until the avatar has been fetched from the backend, so that request is done before
        // the follow tap.
        TestBackend.waitFor(() -> server.lastRequest("/img/head/10002.png") != null);
        click(follow.findViewById(R.id.rb_follow));
        TestBackend.waitIdle();
        assertTrue(follow.isFinishing());
        // Following finishes the dialog and writes 10002 into viewer 10001's stored record.
        assertTrue(server.store.user("10001").toString().contains("10002"));

        HomeIntentManager.navToAccusationUser(host, "10002");
        AccusationUserActivity report = open(host, AccusationUserActivity.class);
        View dialog = report.getSupportFragmentManager().getFragments().get(0).getView();
        // Committing with no reason chosen leaves the report screen open.
        click(dialog.findViewById(R.id.commit));
        TestBackend.waitIdle();
        assertFalse(report.isFinishing());
        ((RadioGroup) dialog.findViewById(R.id.rg_reason)).check(R.id.daoyong);
        click(dialog.findViewById(R.id.commit));
        assertTrue(report.isFinishing());
        JsonObject stored = server.store.list("reports").get(0).getAsJsonObject();
        assertEquals("10002", stored.get("touserid").getAsString());
        // The stored reason is the chosen radio button's own label.
        assertEquals(text(dialog, R.id.daoyong), stored.get("reason").getAsString());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Reporting an unknown id shows the backend's error text as a toast and keeps both the
        // screen and its dialog fragment.
        HomeIntentManager.navToAccusationUser(host, "99999");
        report = open(host, AccusationUserActivity.class);
        dialog = report.getSupportFragmentManager().getFragments().get(0).getView();
        ((RadioGroup) dialog.findViewById(R.id.rg_reason)).check(R.id.daoyong);
        click(dialog.findViewById(R.id.commit));
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertTrue(report.getSupportFragmentManager().getFragments().get(0).isAdded());

        // The bean is built locally and passed through the intent, so this list needs no backend;
        // row 1 shows the second name, which confirms order is kept.
        RandSendUserBean bean = new RandSendUserBean();
        bean.title = "已送达";
        for (String name : new String[]{"Bella", "Cora"}) {
            RandSendUserBean.UserBean u = new RandSendUserBean.UserBean();
            u.nickname = name;
            bean.list.add(u);
        }
        HomeIntentManager.navToRandSendUser(host, bean);
        RandSendUserActivity rand = open(host, RandSendUserActivity.class);
        RecyclerView rv = rand.findViewById(R.id.all_recycler);
        layout(rv);
        assertEquals("Cora", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_nickname));
    }

    @Test
    public void permissionHintOpensSettingsAndNoticeCloses() {
        // The "window" type makes the submit button open the overlay-permission settings and
        // finish the notice.
        HomeIntentManager.navToCommonPermissionActivity("悬浮窗权限没有开启", "in://power?type=window", "悬浮窗权限未开启");
        CommonPermissionDialog window = open(null, CommonPermissionDialog.class);
        assertEquals("悬浮窗权限未开启", text(window.getWindow().getDecorView(), R.id.title_tv));
        window.findViewById(R.id.submit_tv).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(window).getNextStartedActivity().getAction());
        assertTrue(window.isFinishing());
        // The "camera" type opens the app's details settings instead.
        HomeIntentManager.navToCommonPermissionActivity("需要相机", "in://power?type=camera", "权限");
        CommonPermissionDialog camera = open(null, CommonPermissionDialog.class);
        camera.findViewById(R.id.submit_tv).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());

        HomeIntentManager.navToCommonActivity("系统维护中");
        // The system notice shows the given text and finishes when submit is tapped.
        CommonSystemDialog notice = open(null, CommonSystemDialog.class);
        assertEquals("系统维护中", text(notice.getWindow().getDecorView(), R.id.content_text));
        notice.findViewById(R.id.submit_tv).performClick();
        assertTrue(notice.isFinishing());
    }
}
