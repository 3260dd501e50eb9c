/*
 * Walks the personal-area screens end to end under Robolectric, against a local BackendServer
 * signed in as user 10002. The tests cover settings rows opening their pages, settings persisting,
 * blacklist removal and account deletion reaching the server store, a trend with a picture being
 * uploaded and listed, and the photo preview and pay web pages. Screens are chained with click and
 * follow: click performs the click and idles the main looper, then follow takes the next started
 * intent, checks its target class and builds that activity from it. The tests read server.store
 * directly to confirm what requests changed.
 */
package com.zallero.findmee.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.common.activity.PayWebActivity;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.personal.model.PhotoModel;
import com.zallero.findmee.personal.model.TrendsModel;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.personal.ui.activity.AboutActivity;
import com.zallero.findmee.personal.ui.activity.AccountManagerActivity;
import com.zallero.findmee.personal.ui.activity.AddTrendsActivity;
import com.zallero.findmee.personal.ui.activity.HeadPhoPreviewActivity;
import com.zallero.findmee.personal.ui.activity.SystemSettingActivity2;
import com.zallero.findmee.personal.ui.activity.SystemSettingItemActivity;
import com.zallero.findmee.personal.ui.activity.SystemSettingMessageActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
    /**
     * Gives the trend test a real file to attach, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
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

    /** A bound (debounced) click; idling lets ButterKnife re-enable clicks for the next one. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started intent from the queue, so a screen left unconsumed would be picked
     * up by a later follow on the same activity.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        SystemSettingActivity2 settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();

        click(settings, R.id.stv_about);
        AboutActivity about = follow(settings, AboutActivity.class);
        String version = ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString();
        // The label must be one word, a space and one non-blank token.
        assertTrue(version, version.matches("版本 \\S+"));

        click(settings, R.id.stv_newmsg);
        SystemSettingMessageActivity message = follow(settings, SystemSettingMessageActivity.class);
        Switch voice = message.findViewById(R.id.sb_newmsgvoice);
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        // Unchecking the switch writes 0 under NEW_MESSAGE_VOICE at once, with no save step.
        assertEquals(0, SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE));

        // Blacklists 10003 first so the denial list has one row to show. The callback outcome is
        // ignored, and waitIdle lets the request finish.
        new FriendshipService().denialUser("10003", new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        TestBackend.waitIdle();
        click(settings, R.id.stv_denial);
        SystemSettingItemActivity denial = follow(settings, SystemSettingItemActivity.class);
        // The list loads after the screen opens, so the test waits again before reading it.
        TestBackend.waitIdle();
        assertEquals(settings.getString(R.string.setting_denial), ((TextView) denial.findViewById(R.id.tvtitle)).getText().toString());
        // The RecyclerView is the first child of the easyrectclerview container. Measuring and
        // laying it out at 1080×800 makes it bind its row views.
        RecyclerView rows = (RecyclerView) ((ViewGroup) denial.findViewById(R.id.easyrectclerview)).getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 800);
        View row = rows.getChildAt(0);
        assertEquals("Cora", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // Removing the row must empty both the adapter and 10002's blacklist on the server.
        row.findViewById(R.id.btn_remove).performClick();
        TestBackend.waitIdle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, server.store.user("10002").getAsJsonArray("blacklist").size());
        click(denial, R.id.ivback);
        assertTrue(denial.isFinishing());

        click(settings, R.id.stv_account_manager);
        AccountManagerActivity account = follow(settings, AccountManagerActivity.class);
        click(account, R.id.stv_unregister);
        // The confirm control is reached by position: the second child of the second child of the
        // dialog content's root view.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.getChildAt(1)).getChildAt(1).performClick();
        TestBackend.waitIdle();
        // Confirming deletes the user from the server store, clears the stored userid and starts
        // LoginActivity.
        assertNull(server.store.user("10002"));
        assertNull(new SPUtil("user_session").getString("userid", null));
        follow(account, LoginActivity.class);
    }

    @Test
    public void settingsRowsOpenTheirPagesKeepQuietHoursAndBind() {
        TestBackend.launch();
        SystemSettingActivity2 settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        // Parallel arrays: each row id pairs with the path its WebActivity must receive in the URI
        // extra.
        int[] rows = {R.id.stv_agreement, R.id.stv_privacy, R.id.stv_sdk_explain};
        String[] pages = {"/web/agreement", "/web/privacy", "/web/sdk_explain"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(server.url() + pages[i], follow(settings, WebActivity.class).getIntent().getStringExtra("URI"));
        }

        // The picker shows two list dialogs in turn. Position 22 of the first gives the start hour
        // and position 8 of the second gives the end hour.
        click(settings, R.id.stv_choosetime);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 22, 22);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 8, 8);
        // A freshly built screen must read the saved range back as 22:00-08:00.
        SystemSettingActivity2 again = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        assertEquals("免打扰时段 22:00-08:00", ((TextView) again.findViewById(R.id.stv_choosetime)).getText().toString());

        Button phone = settings.findViewById(R.id.setuserinfo_phone_btn);
        phone.performClick();
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) bind.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("13800000000");
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the bind answer update the button label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已绑定", phone.getText().toString());
        TestBackend.signIn(server, "10003"); // another user on the device is offered the bind
        // A screen built for 10003 shows the unbound, enabled button, so the bound state belongs
        // to one user.
        Button other = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get().findViewById(R.id.setuserinfo_phone_btn);
        assertEquals("绑定", other.getText().toString());
        assertTrue(other.isEnabled());
        // Even with a package of this name registered as installed, each of the two third-party
        // buttons must toast the failure text and keep its unbound label.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(settings.getPackageManager()).installPackage(wx);
        for (int id : new int[]{R.id.setuserinfo_wx_btn, R.id.setuserinfo_qq_btn}) {
            // Toasts are reset per button, so the assertion sees only this click's toast.
            ShadowToast.reset();
            click(settings, id);
            assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
            assertEquals("绑定", ((Button) settings.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void aTrendPublishedWithAPictureIsStoredWithItsUpload() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserIntentManager.navToAddTrendsActivity(host, 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        AddTrendsActivity add = Robolectric.buildActivity(AddTrendsActivity.class, open).setup().get();

        File picture = tmp.newFile("sea.jpg");
        // Three bytes are enough, because the test checks the stored upload url, not the image.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(picture.getPath(), "image/jpeg");
        // The compress path points at the same file, so whichever path the screen uploads exists.
        media.setCompressPath(picture.getPath());
        android.widget.GridView grid = add.findViewById(R.id.gridview);
        // Tapping the first cell starts the picker for a result, and the test answers it with one
        // media item in PictureSelector's result format.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(media)));
        // One picked picture gives a grid count of two.
        assertEquals(2, grid.getAdapter().getCount());

        ((TextView) add.findViewById(R.id.et_title)).setText("At the sea");
        click(add, R.id.tv_right);
        // The screen finishes only after publishing, so waiting on isFinishing also waits for the
        // upload and the post.
        TestBackend.waitFor(add::isFinishing);
        // it comes back first in the user's trends, as OtherTrendsFragment loads them
        List<List<TrendsModel>> got = new ArrayList<>();
        new UserService().getTrendsList("10002", 0, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                got.add(data);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        TestBackend.waitFor(() -> !got.isEmpty());
        TrendsModel trend = got.get(0).get(0);
        assertEquals("At the sea", trend.content);
        // The trend's picture list must hold exactly the url the server recorded for the first
        // upload.
        String uploaded = server.store.list("uploads").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(Arrays.asList(uploaded), trend.pictures);
    }

    @Test
    public void previewPagesThroughPhotosAndPayWebLoadsItsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            PhotoModel p = new PhotoModel();
            p.url = server.url() + "/img/" + name + ".png";
            photos.add(p);
        }
        // The preview opens at index 1 of three photos, so the pager reads 2/3.
        UserIntentManager.navToPhotoPreviewActivity2(host, "10002", photos, 1, true, 2);
        HeadPhoPreviewActivity preview = follow(host, HeadPhoPreviewActivity.class);
        TextView pager = preview.findViewById(R.id.tv_pager);
        assertEquals("2/3", pager.getText().toString());
        ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", pager.getText().toString());
        click(preview, R.id.iv_topback);
        assertTrue(preview.isFinishing());

        // PayWebActivity loads the URI extra in its webview and shows the title extra in its title
        // bar.
        Intent web = new Intent(host, PayWebActivity.class).putExtra("URI", server.url() + "/web/pay").putExtra("title", "Pay");
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
        assertEquals(server.url() + "/web/pay", shadowOf((android.webkit.WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Pay", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        click(pay, R.id.iv_title_close);
        assertTrue(pay.isFinishing());
    }
}
