package com.zallero.findmee.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.zallero.findmee.R;
import com.zallero.findmee.common.activity.RecordVideo;
import com.zallero.findmee.common.activity.TriggerRobotVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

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

    @Test
    public void recordVideoRecordsStopsAndReturnsTheFile() {
        RecordVideo screen = Robolectric.buildActivity(RecordVideo.class).setup().get();
        Button record = screen.findViewById(R.id.record);
        click(record);
        assertEquals(screen.getString(R.string.record_stop), record.getText().toString());
        click(record);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("videoPath");
        assertTrue(path.endsWith(".mp4"));
    }

    @Test
    public void recordVideoTakesAPictureAndCancelClosesWithoutResult() {
        RecordVideo screen = Robolectric.buildActivity(RecordVideo.class).setup().get();
        click(screen.findViewById(R.id.takepicture));
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(new File(result.getStringExtra("picturePath")).exists());

        RecordVideo other = Robolectric.buildActivity(RecordVideo.class).setup().get();
        click(other.findViewById(R.id.cancle));
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    private static void drag(View v, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void robotCheckPassesOnlyWhenDraggedToTheEnd() {
        TriggerRobotVerificationActivity screen = Robolectric.buildActivity(TriggerRobotVerificationActivity.class).setup().get();
        View slider = screen.findViewById(R.id.auth_move_view);
        slider.layout(0, 0, 500, 50);
        SeekBar bar = screen.findViewById(R.id.seekbar);

        drag(slider, 200);
        assertEquals("let go halfway, it springs back", 0, bar.getProgress());
        assertFalse(screen.isFinishing());

        drag(slider, 480);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.verification_true_icon).getVisibility());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        TriggerRobotVerificationActivity closed = Robolectric.buildActivity(TriggerRobotVerificationActivity.class).setup().get();
        click(closed.findViewById(R.id.close_iv));
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }
}
