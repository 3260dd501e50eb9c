/*
 * Robolectric tests drive three screens end to end: a location picker that returns the last known
 * GPS fix as a JSON string, a screen that shows such a location, and a web screen that loads the
 * URL given in its intent extras. Each test builds real activities through Robolectric, presses
 * views with the shared click helper and reads results, toasts or web view calls back from
 * shadows. The first test feeds the picker's result straight into the navigation helper, so the
 * JSON the picker writes must carry lat, lng, name and address.
 */
package com.zallero.findmee.chat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.event.RefreshWebEvent;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.home.HomeIntentManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LocationAndWebTest {

    /**
     * Clicks, then drains the main looper so handlers and work posted by the click have run before
     * the test asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myLocationReturnsTheCurrentPlaceAndSeeLocationShowsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission, the enabled provider and the last fix are all set before the picker is
        // built, because the second test shows the picker reports a missing location as soon as
        // setup ends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.25);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MyLocationActivity pick = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        // With a fix present, the right-hand action finishes the picker with RESULT_OK and a
        // "location" extra holding the JSON.
        click(pick, R.id.tv_right);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        String location = shadowOf(pick).getResultIntent().getStringExtra("location");
        JsonObject place = JsonParser.parseString(location).getAsJsonObject();
        // The 1e-9 delta lets the doubles survive the round trip through JSON text, so 30.5 and
        // 114.25 compare as equal.
        assertEquals(30.5, place.get("lat").getAsDouble(), 1e-9);
        assertEquals(114.25, place.get("lng").getAsDouble(), 1e-9);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The host only records the intent it starts; passing that intent to buildActivity gives
        // the see screen exactly the extras the helper put in.
        HomeIntentManager.navToSeeLocationActivity(host, location, 1);
        Intent see = shadowOf(host).getNextStartedActivity();
        SeeLocationActivity shown = Robolectric.buildActivity(SeeLocationActivity.class, see).setup().get();
        // The title joins name and address with one space, so a name "A" and an address "B" must
        // show as "A B".
        assertEquals(place.get("name").getAsString() + " " + place.get("address").getAsString(),
                ((TextView) shown.findViewById(R.id.tv_centertitle)).getText().toString());
        click(shown, R.id.iv_topback);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void withoutALocationNothingCanBeSent() {
        MyLocationActivity pick = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        // No permission or fix is set here, so setup alone raises the unavailable toast, and a
        // later click keeps the screen open and asks for a choice instead.
        assertEquals(app(R.string.location_unavailable), ShadowToast.getTextOfLatestToast());
        click(pick, R.id.tv_right);
        assertFalse(pick.isFinishing());
        assertEquals(app(R.string.location_choose_first), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Resolves a string resource through the application, giving the same text the screens put
     * into their toasts.
     */
    private static String app(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void webActivityLoadsItsUrlReloadsAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URI", "http://127.0.0.1/rotate/give_sapphire.php?user_id=10002").putExtra("title", "Gems");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) web.findViewById(R.id.webview));
        assertEquals("http://127.0.0.1/rotate/give_sapphire.php?user_id=10002", webView.getLastLoadedUrl());
        assertEquals("Gems", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        click(web, R.id.iv_reload);
        // Two reloads are expected: one from the button and one from the posted RefreshWebEvent,
        // which is counted with no looper idle in between.
        EventBus.getDefault().post(new RefreshWebEvent());
        assertEquals(2, webView.getReloadInvocations());

        // With history, the back button goes back one page and keeps the screen open; once history
        // is gone, the same button finishes it.
        webView.setCanGoBack(true);
        click(web, R.id.iv_title_goback);
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(web.isFinishing());
        webView.setCanGoBack(false);
        click(web, R.id.iv_title_goback);
        assertTrue(web.isFinishing());
    }
}
