package com.zallero.findmee.harem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.utils.dialog.SvCallDialog;

import org.junit.Before;
import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's click debounce is a static flag re-enabled by a main-looper post; a test
        // that ended right after a click leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    @Test
    public void conferringPicksATitleConfirmsItAndHandsItToTheOpener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HaremConferringDialog dialog = HaremConferringDialog.getInstance(
                new ArrayList<>(Arrays.asList("Consort", "Noble Lady")), null, "Rose x9");
        String[] confirmed = new String[1];
        dialog.setOnConfirmListener(title -> confirmed[0] = title);
        dialog.show(host.getSupportFragmentManager(), "conferring");
        shadowOf(Looper.getMainLooper()).idle();

        click(view(dialog, R.id.conferring_tv));
        assertEquals(host.getString(R.string.harem_pick_title), ShadowToast.getTextOfLatestToast());
        RecyclerView list = (RecyclerView) view(dialog, R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(view(dialog, R.id.conferring_tv));

        ConfirmDialog confirm = (ConfirmDialog) host.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(confirm);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("conferring"));
        assertEquals("Noble Lady", ((TextView) view(confirm, R.id.title_tv)).getText().toString());
        assertEquals("Rose x9", ((TextView) view(confirm, R.id.gift_name_tv)).getText().toString());
        click(view(confirm, R.id.submit_tv));
        assertEquals("Noble Lady", confirmed[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
    }

    @Test
    public void confirmCloseDoesNotConfirm() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialog confirm = ConfirmDialog.getInstance("Consort", null, null);
        boolean[] confirmed = new boolean[1];
        confirm.setOnConfirmListener(title -> confirmed[0] = true);
        confirm.show(host.getSupportFragmentManager(), "c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(confirm, R.id.gift_name_tv).getVisibility());
        click(view(confirm, R.id.close_iv));
        assertFalse(confirmed[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("c"));
    }

    @Test
    public void svCallShowsPricesAndHandsTheCallKindToTheOpener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Boolean[] video = new Boolean[1];
        SvCallDialog dialog = SvCallDialog.getInstance("30", "10");
        dialog.setOnCallListener(v -> video[0] = v);
        dialog.show(host.getSupportFragmentManager(), "sv");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.sv_call_price, "30"), ((TextView) view(dialog, R.id.video_price_tv)).getText().toString());
        assertEquals(host.getString(R.string.sv_call_price, "10"), ((TextView) view(dialog, R.id.voice_price_tv)).getText().toString());
        click(view(dialog, R.id.iv_voice));
        assertFalse(video[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sv"));

        SvCallDialog again = SvCallDialog.getInstance("30", "10");
        again.setOnCallListener(v -> video[0] = v);
        again.show(host.getSupportFragmentManager(), "sv2");
        shadowOf(Looper.getMainLooper()).idle();
        click(view(again, R.id.iv_video));
        assertTrue(video[0]);
    }
}
