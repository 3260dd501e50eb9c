package com.zallero.findmee.home.ui;

import static com.zallero.findmee.home.ui.MedalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.activity.GiftShopActivity;
import com.zallero.findmee.home.ui.activity.LockSelfAccountDialog;
import com.zallero.findmee.home.ui.activity.SearchResultActivity;
import com.zallero.findmee.home.ui.activity.SearchScreenActivity;
import com.zallero.findmee.home.ui.fragment.GuardDialog;
import com.zallero.findmee.home.ui.widget.SelectCallDialog;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    private static void click(Activity a, int id) {
        MedalInfoActivityTest.click(a.findViewById(id));
    }

    @Test
    public void guardSendsGiftAndRelievesThroughItsDialog() {
        GuardDialog guard = Robolectric.buildActivity(GuardDialog.class,
                new Intent().putExtra("userid", "10002")).setup().get();
        click(guard, R.id.rb_guardsendgift);
        Intent shop = shadowOf(guard).getNextStartedActivity();
        assertEquals(GiftShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("10002", shop.getStringExtra("userid"));
        click(guard, R.id.rb_guardrelievefriendly);
        View relieve = guard.getSupportFragmentManager().findFragmentByTag("RelieveFriendlyDialog").getView();
        MedalInfoActivityTest.click(relieve.findViewById(R.id.rb_relieve));
        assertTrue(guard.isFinishing());
    }

    @Test
    public void selectCallAndLockPasswordHandTheirChoiceBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        new SelectCallDialog(host, picked::add).show();
        Dialog call = ShadowDialog.getLatestDialog();
        MedalInfoActivityTest.click(call.findViewById(R.id.item2));
        assertFalse(call.isShowing());
        new SelectCallDialog(host, picked::add).show();
        MedalInfoActivityTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.item3));
        assertEquals("[2]", picked.toString());

        LockSelfAccountDialog lock = Robolectric.buildActivity(LockSelfAccountDialog.class).setup().get();
        ((EditText) lock.findViewById(R.id.et_lockpd)).setText("1234");
        ((EditText) lock.findViewById(R.id.et_lockpdagain)).setText("4321");
        click(lock, R.id.tv_commit);
        assertFalse(lock.isFinishing());
        click(lock, R.id.cleanagainpd);
        assertEquals("", text(lock.getWindow().getDecorView(), R.id.et_lockpdagain));
        ((EditText) lock.findViewById(R.id.et_lockpdagain)).setText("1234");
        click(lock, R.id.tv_commit);
        assertTrue(lock.isFinishing());
        assertEquals("1234", shadowOf(lock).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void searchScreenClearsAndOpensResults() {
        SearchScreenActivity search = Robolectric.buildActivity(SearchScreenActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_user_id)).setText("10002");
        click(search, R.id.radio_marital_status_item1);
        click(search, R.id.tv_search);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("10002", result.getStringExtra("userid"));
        assertEquals("单身", result.getStringExtra("marital_status"));
        click(search, R.id.clear_edit_view);
        assertEquals("", text(search.getWindow().getDecorView(), R.id.edit_user_id));
        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }
}
