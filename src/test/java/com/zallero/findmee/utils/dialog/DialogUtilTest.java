/*
 * Exercises the DialogUtil helpers on a bare AppCompatActivity under Robolectric, opening each
 * dialog, reading its texts, clicking its buttons and checking whether it is still up. Plain
 * dialogs are reached through ShadowDialog.getLatestDialog(), while fragment dialogs are looked up
 * by tag in the activity's FragmentManager after TestBackend.waitIdle() has run pending
 * main-looper work. Every listener passed in is the single Rec, which appends one word per
 * callback to calls. The last assertion of each test therefore checks both which callbacks fired
 * and in what order.
 */
package com.zallero.findmee.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.OtherUserInfoHonors;
import com.zallero.findmee.home.ui.MedalInfoActivityTest;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private AppCompatActivity activity;
    private FragmentManager fm;
    /**
     * JUnit builds a new test instance for each test method, so this log starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so fragment transactions on
        // fm can commit.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    /**
     * Depth-first search for a TextView (buttons included) whose whole text equals the given text.
     * Children are visited in order and the first match wins; the result is null when nothing
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Clicks go through the same helper MedalInfoActivityTest uses, so both tests press views the
     * same way.
     */
    private static void click(View v) {
        MedalInfoActivityTest.click(v);
    }

    /**
     * Waits first so a pending show or dismiss transaction has committed. The result is null both
     * when no fragment has the tag and when its dialog is no longer showing, so assertNull covers
     * "dismissed" as well as "never shown".
     */
    private View shown(String tag) {
        TestBackend.waitIdle();
        DialogFragment f = (DialogFragment) fm.findFragmentByTag(tag);
        return f == null || !f.getDialog().isShowing() ? null : f.getView();
    }

    /** Records every callback the dialogs make. */
    private class Rec implements DialogUtil.CallBack, HideDialog.HideClose, GeneralDialog.OnClickListener,
            GeneralV2Dialog.OnClickListener {
        public void define() { calls.add("define"); }
        public void cancels() { calls.add("cancels"); }
        public void onHide() { calls.add("hide"); }
        public void onClose() { calls.add("close"); }
        public void OnLeftClick() { calls.add("left"); }
        public void OnRightClick() { calls.add("right"); }
    }

    /**
     * One recorder serves every dialog in a test, which is what lets a single list assertion check
     * the whole click sequence.
     */
    private final Rec rec = new Rec();

    @Test
    public void plainDialogsShowTheirTextsAndCallBack() {
        DialogUtil.ShowHideDialog(activity, rec);
        Dialog hide = ShadowDialog.getLatestDialog();
        // The hide dialog must not close on back or an outside touch; only its own views close it.
        assertFalse(shadowOf(hide).isCancelable());
        click(hide.findViewById(R.id.hide_tv));
        assertFalse(hide.isShowing());
        // A second hide dialog is needed because the first was dismissed by hide_tv; its iv_close
        // button records "close".
        DialogUtil.ShowHideDialog(activity, rec);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));

        DialogUtil.ShowDefine(activity, "删除吗", "好", "不", rec);
        // The define dialog's buttons are looked up by their texts, so "好" must give define and
        // "不" must give cancels.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(root, "删除吗") != null);
        click(find(root, "好"));
        DialogUtil.ShowDefine(activity, "删除吗", "好", "不", rec);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不"));

        // The allowed range is 10 to 100. Entering 9 or 101 and committing leaves the dialog open
        // with nothing recorded, while 100, the upper bound itself, is accepted and closes it with
        // "price100".
        DialogUtil.showSetPriceDialog(activity, 10, 100, price -> calls.add("price" + price));
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("10-100", ((TextView) price.findViewById(R.id.tv_price_range)).getText().toString());
        for (String wrong : new String[]{"9", "101"}) {
            ((EditText) price.findViewById(R.id.et_price)).setText(wrong);
            click(price.findViewById(R.id.tv_commit));
            assertTrue(price.isShowing());
        }
        ((EditText) price.findViewById(R.id.et_price)).setText("100");
        click(price.findViewById(R.id.tv_commit));
        assertFalse(price.isShowing());

        OtherUserInfoHonors.DataBean.MedalBean.ListBean honor = new OtherUserInfoHonors.DataBean.MedalBean.ListBean();
        honor.describe = "Receive 9 roses";
        // Only the honor's describe is set; the title shown comes from the name argument.
        DialogUtil.showLightHonorsDialog(activity, "Rose Lady", honor, () -> calls.add("light"));
        Dialog light = ShadowDialog.getLatestDialog();
        assertEquals("Rose Lady", ((TextView) light.findViewById(R.id.honors_name_tv)).getText().toString());
        click(light.findViewById(R.id.honors_detail_btn));
        // Trace: hide_tv gives hide, iv_close gives close, "好" gives define, "不" gives cancels,
        // the commit of 100 gives price100, and the detail button gives light.
        assertEquals("[hide, close, define, cancels, price100, light]", calls.toString());
    }

    @Test
    public void pushOpenHintOnlyForBoysWithNotificationsOffOncePerInterval() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are still on in the shadow manager here, so no hint appears even with the
        // flag true.
        DialogUtil.showPushOpenDialog(activity, true);
        assertNull(shown("pushOpenHintDialog"));
        shadowOf(nm).setNotificationsEnabled(false);
        // With notifications off, a false flag still shows nothing.
        DialogUtil.showPushOpenDialog(activity, false);
        assertNull(shown("pushOpenHintDialog"));
        DialogUtil.showPushOpenDialog(activity, true);
        // Tapping cancel_tv on the hint opens the app's notification settings and closes the hint.
        click(shown("pushOpenHintDialog").findViewById(R.id.cancel_tv));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shown("pushOpenHintDialog"));
        // Once the hint has been shown, another call within the interval stays silent even though
        // notifications are still off.
        DialogUtil.showPushOpenDialog(activity, true);
        assertNull(shown("pushOpenHintDialog"));
    }

    @Test
    public void generalDialogsShowTheirTextsAndCallBack() {
        // The expected list pairs GeneralDialog's submit_tv with OnLeftClick and its cancel_tv
        // with OnRightClick.
        DialogUtil.showDelHintDialog(fm, "删除这条动态？", rec);
        View del = shown("GeneralDialog");
        assertEquals("删除这条动态？", ((TextView) del.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("确定", ((TextView) del.findViewById(R.id.submit_tv)).getText().toString());
        click(del.findViewById(R.id.submit_tv));
        assertNull(shown("GeneralDialog"));
        DialogUtil.showDelHintDialog(fm, "删除这条动态？", rec);
        click(shown("GeneralDialog").findViewById(R.id.cancel_tv));

        // In GeneralV2Dialog the pairing is reversed: cancel_tv gives OnLeftClick and submit_tv
        // gives OnRightClick.
        DialogUtil.showCallPermissionHintDialog(fm, activity, rec);
        View call = shown("GeneralV2Dialog");
        assertEquals("通话权限申请", ((TextView) call.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("确定", ((TextView) call.findViewById(R.id.submit_tv)).getText().toString());
        click(call.findViewById(R.id.cancel_tv));
        // A null listener still lets submit close the dialog; that click adds nothing to calls,
        // which is why five clicks yield four entries.
        DialogUtil.showCallPermissionHintDialog(fm, activity, null);
        click(shown("GeneralV2Dialog").findViewById(R.id.submit_tv));
        assertNull(shown("GeneralV2Dialog"));

        DialogUtil.showNoCallPermissionHintDialog(fm, activity, rec);
        View none = shown("GeneralV2Dialog");
        assertEquals("前往设置", ((TextView) none.findViewById(R.id.submit_tv)).getText().toString());
        // Submitting the no-permission dialog opens the app-details settings screen.
        click(none.findViewById(R.id.submit_tv));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Trace: delete submit gives left, delete cancel gives right, call-permission cancel gives
        // left, the null-listener submit gives nothing, and no-permission submit gives right.
        assertEquals("[left, right, left, right]", calls.toString());
    }
}
