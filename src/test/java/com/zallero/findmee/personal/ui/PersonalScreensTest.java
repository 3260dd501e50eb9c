package com.zallero.findmee.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallero.findmee.R;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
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
        assertTrue(version, version.matches("版本 \\S+"));

        click(settings, R.id.stv_newmsg);
        SystemSettingMessageActivity message = follow(settings, SystemSettingMessageActivity.class);
        Switch voice = message.findViewById(R.id.sb_newmsgvoice);
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        assertEquals(0, SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE));

        click(settings, R.id.stv_denial);
        SystemSettingItemActivity denial = follow(settings, SystemSettingItemActivity.class);
        assertEquals(settings.getString(R.string.setting_denial), ((TextView) denial.findViewById(R.id.tvtitle)).getText().toString());
        click(denial, R.id.ivback);
        assertTrue(denial.isFinishing());

        click(settings, R.id.stv_account_manager);
        AccountManagerActivity account = follow(settings, AccountManagerActivity.class);
        click(account, R.id.stv_unregister);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTrendPublishedWithAPictureIsStoredWithItsUpload() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserIntentManager.navToAddTrendsActivity(host, 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        AddTrendsActivity add = Robolectric.buildActivity(AddTrendsActivity.class, open).setup().get();

        File picture = tmp.newFile("sea.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(picture.getPath(), "image/jpeg");
        media.setCompressPath(picture.getPath());
        android.widget.GridView grid = add.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(media)));
        assertEquals(2, grid.getAdapter().getCount());

        ((TextView) add.findViewById(R.id.et_title)).setText("At the sea");
        click(add, R.id.tv_right);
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
        UserIntentManager.navToPhotoPreviewActivity2(host, "10002", photos, 1, true, 2);
        HeadPhoPreviewActivity preview = follow(host, HeadPhoPreviewActivity.class);
        TextView pager = preview.findViewById(R.id.tv_pager);
        assertEquals("2/3", pager.getText().toString());
        ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", pager.getText().toString());
        click(preview, R.id.iv_topback);
        assertTrue(preview.isFinishing());

        Intent web = new Intent(host, PayWebActivity.class).putExtra("URI", server.url() + "/web/pay").putExtra("title", "Pay");
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
        assertEquals(server.url() + "/web/pay", shadowOf((android.webkit.WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Pay", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        click(pay, R.id.iv_title_close);
        assertTrue(pay.isFinishing());
    }
}
