/*
 * Tests VipActivity and VipSecondActivity against a local BackendServer signed in as user 10001.
 * The tests cover the product list and its validity lines, the refetch on resume, the buy path
 * into VipSecondActivity with its unpaid answer, the ad WebView's headers and link handling, and
 * the title-bar buttons. Tests change server.store to set up data and read it to check outcomes.
 */
package com.zallero.findmee.personal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.personal.entity.VipProductsBean;
import com.zallero.findmee.personal.ui.activity.VipActivity;
import com.zallero.findmee.personal.ui.activity.VipSecondActivity;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the pictures for real
    public void listsProductsAndABuyAnswersUnpaid() {
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        TestBackend.waitIdle();
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // Zero specs mean UNSPECIFIED. The 5000-pixel-tall layout leaves room for every row, so
        // findViewHolderForAdapterPosition finds row 1 below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // header + the store's two products; only the first has a validity line
        assertEquals(3, list.getAdapter().getItemCount());
        ViewGroup validity = vip.findViewById(R.id.vipList);
        assertEquals(1, validity.getChildCount());
        assertEquals("30 days of VIP", ((TextView) validity.getChildAt(0)).getText().toString());
        // The answer's payment methods are published to AppConstants.pay_list in server order.
        assertEquals(Arrays.asList("alipay", "wxpay"), AppConstants.pay_list);

        // the list is fetched again on resume: a product added meanwhile shows
        server.store.list("vip_products").add(server.store.list("vip_products").get(0).deepCopy());
        // Pausing and resuming refetches, and the copied first product raises the count from 3 to
        // 4.
        controller.pause().resume();
        TestBackend.waitIdle();
        assertEquals(4, list.getAdapter().getItemCount());

        // Position 1 is the first product, after the header.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("VIP 1 month", ((TextView) row.findViewById(R.id.vipName)).getText().toString());
        ImageView icon = row.findViewById(R.id.icon);
        TestBackend.waitFor(() -> icon.getDrawable() != null); // the stand-in serves the product's picture
        row.findViewById(R.id.buy).performClick();
        Intent buy = shadowOf(vip).getNextStartedActivity();
        assertEquals(VipSecondActivity.class.getName(), buy.getComponent().getClassName());
        // The chosen product travels as a Parcelable extra under "vipProduct".
        VipProductsBean product = buy.getParcelableExtra("vipProduct");
        assertEquals("v1", product.productid);

        VipSecondActivity second = Robolectric.buildActivity(VipSecondActivity.class, buy).setup().get();
        // Paying without completing payment makes the screen show the unpaid text once the server
        // answers.
        second.findViewById(R.id.vip_second_pay).performClick();
        TextView result = second.findViewById(R.id.vip_second_result);
        TestBackend.waitFor(() -> result.getText().length() > 0);
        assertEquals(second.getString(R.string.vip_unpaid), result.getText().toString());
    }

    @Test
    public void adPageCarriesHeadersAndTappedLinksLoadThemselves() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestBackend.waitIdle();
        WebView ad = vip.findViewById(R.id.wv_ad);
        ShadowWebView shadow = shadowOf(ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(server.url() + "/web/vip_ad", shadow.getLastLoadedUrl());
        // The ad load carries the user id as an extra header.
        assertEquals("10001", shadow.getLastAdditionalHttpHeaders().get("X-API-USERID"));
        assertNull("the password goes to no ad page", shadow.getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));

        // Returning true means the client handles the link itself, reloading it in the same
        // WebView with the same user header.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(ad, server.url() + "/web/other"));
        assertEquals(server.url() + "/web/other", shadow.getLastLoadedUrl());
        assertEquals("10001", shadow.getLastAdditionalHttpHeaders().get("X-API-USERID"));
    }

    @Test
    public void customerServiceOpensTheChatWithTheStartsServiceAccountAndBackFinishes() {
        TestBackend.launch();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Opens MiChatActivity for 10090, the first service_list entry in the backend's system
        // parameters.
        vip.right_1_click();
        Intent chat = shadowOf(vip).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10090", chat.getStringExtra(MiChatActivity.EXTRA_USERID));
        // The left title button finishes the screen.
        vip.left_1_click();
        assertTrue(vip.isFinishing());
    }
}
