/*
 * Robolectric tests of the gift service against a backend started for each test and signed in as
 * 10001, whose balance is 500, as the catalogue check shows. Each call gets a Result callback that
 * records data, or errno and message, and is awaited by polling. The tests therefore run service
 * calls one after another, then read balances and requests back from the backend store. They cover
 * the gift catalogue and the settings it saves, sending to a user or to a short video with the
 * balance and error cases, custom gifts, and the animation dialog together with the IM text and
 * the service started for the custom message.
 */
package com.zallero.findmee.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.zallero.findmee.R;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.entity.GiftFloatBean;
import com.zallero.findmee.home.entity.HomeGiftListBean;
import com.zallero.findmee.home.entity.OtherUserInfoGifts;
import com.zallero.findmee.home.entity.SayHelloBean;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftsServiceTest {

    /**
     * Public and generic so other test classes can reuse it for any callback type. errno stays 0
     * on success and data stays null on failure.
     */
    public static class Result<T> implements ReqCallback<T> {
        public T data;
        public int errno;
        public String msg;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(int errno, String errmsg) {
            this.errno = errno;
            this.msg = errmsg;
            done = true;
        }

        public Result<T> await() {
            TestBackend.waitFor(() -> done);
            return this;
        }
    }

    private BackendServer server;
    /**
     * JUnit builds a new test object for each method, so each test gets its own service instance.
     */
    private final GiftsService service = new GiftsService();

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the balance straight from the backend store, to check what the server charged rather
     * than what the reply reported.
     */
    private int money(String userid) {
        return server.store.user(userid).get("money").getAsInt();
    }

    /**
     * Fetches the catalogue in MODE_detail for user 10002 and waits for it. The custom-gift test
     * reads it again after each change.
     */
    private GiftsListsInfo list() {
        Result<GiftsListsInfo> r = new Result<>();
        service.getGiftsListByMode("", GiftsService.MODE_detail, "10002", r);
        return r.await().data;
    }

    @Test
    public void giftListByModeParsesCategoriesAndSavesSettings() {
        GiftsListsInfo info = list();
        assertEquals("500", info.money);
        // Categories keep the server's order (hot, luxury, custom), and item 1 of hot is Kiss.
        assertEquals(Arrays.asList("hot", "luxury", "custom"), new ArrayList<>(info.allgifts.keySet()));
        assertEquals("Kiss", info.allgifts.get("hot").get(1).name);
        // Writes the parsed info to a parcel and reads it back from position 0, checking that the
        // nested category map survives the round trip.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("Kiss", GiftsListsInfo.CREATOR.createFromParcel(parcel).allgifts.get("hot").get(1).name);
        assertEquals("4", info.redPacketList.get(0).id);
        assertTrue(info.floating_window.get(0).img.endsWith("/img/gift/float.png"));
        // Parsing the list also stores settings: the tailor-gift URL in sys_setting and a gift
        // price table in michat_systemsetting.
        assertEquals(server.url() + "/web/tailor_gift", new SPUtil("sys_setting").getString("tailorgift_url", ""));
        assertTrue(new SPUtil("michat_systemsetting").getString("giftprice", "").contains("\"52\""));

        // PaseJsonData returns null both for an empty string and when a category is a number
        // instead of an array.
        assertNull(GiftsListsInfo.PaseJsonData(""));
        assertNull(GiftsListsInfo.PaseJsonData("{\"data\":{\"gifts\":{\"hot\":3}}}"));

        Result<GiftsListsInfo> bad = new Result<>();
        // All-empty parameters to getGiftsListByMode2 are rejected with errno 400.
        service.getGiftsListByMode2("", "", "10002", "", "", bad);
        assertEquals(400, bad.await().errno);
    }

    @Test
    public void sendGiftLowersBalanceAndReachesReceiverPagedList() {
        Result<SendGiftBean> sent = new Result<>();
        // The six-argument form sends gift 2 three times to 10002. The balance goes from 500 to
        // 344, a charge of 156 (52 each), and the reply's money matches the store.
        service.sendGift("10002", "2", "3", "", "", sent);
        assertEquals("344", sent.await().data.money);
        assertEquals(344, money("10001"));

        Result<List<OtherUserInfoGifts>> page1 = new Result<>();
        // The receiver's list, page 1, shows Kiss with count 3. Page 2, fetched through the
        // overload with one more empty argument, is empty.
        service.getOtherGiftsList("10002", 1, "", "", page1);
        assertEquals("Kiss", page1.await().data.get(0).name);
        assertEquals("3", page1.data.get(0).num);
        Result<List<OtherUserInfoGifts>> page2 = new Result<>();
        service.getOtherGiftsList("10002", 2, "", "", "", page2);
        assertTrue(page2.await().data.isEmpty());

        // Signing in as the receiver lets getGiftMsgList show 10001 as the sender.
        TestBackend.signIn(server, "10002");
        Result<HomeGiftListBean> msgs = new Result<>();
        service.getGiftMsgList(1, msgs);
        assertEquals("10001", msgs.await().data.data.get(0).fromuserid);
    }

    @Test
    public void sendGiftErrors() {
        Result<SendGiftBean> unknown = new Result<>();
        // An unknown gift id gives errno 404.
        service.sendGift("10002", "999", "1", "", "", unknown);
        assertEquals(404, unknown.await().errno);

        // pay_list is emptied first, so the assertion after the failed send shows that the 502
        // reply filled it.
        AppConstants.pay_list.clear();
        TestBackend.signIn(server, "10003");
        Result<SendGiftBean> poor = new Result<>();
        // User 10003 has a balance of 0. The send fails with 502 and message "20", and the balance
        // stays 0.
        service.sendGift("10002", "1", "2", "", "", poor);
        assertEquals(502, poor.await().errno);
        assertEquals("20", poor.msg);
        assertEquals(Arrays.asList("alipay", "wxpay"), AppConstants.pay_list);
        assertEquals(0, money("10003"));

        Result<SendGiftBean> svPoor = new Result<>();
        // The five-argument form takes a video id and then a count. For 10003 it fails with 104
        // and message "300".
        service.sendGift("10002", "1", "v1", "3", svPoor);
        assertEquals(104, svPoor.await().errno);
        assertEquals("300", svPoor.msg);

        // With the server stopped, the call still completes, with errno -1.
        server.stop();
        Result<SendGiftBean> down = new Result<>();
        service.sendGift("10002", "1", "1", "", "", down);
        assertEquals(-1, down.await().errno);
    }

    @Test
    public void shortVideoGiftFloatAndSayHello() {
        Result<SendGiftBean> sv = new Result<>();
        // Gift 2 sent once to video v1 takes the balance from 500 to 480, and the prise request
        // carries the video id.
        service.sendGift("10002", "2", "v1", "1", sv);
        assertEquals("480", sv.await().data.money);
        assertEquals("v1", server.lastRequest("/svideo/prise").param("video_id"));

        Result<GiftFloatBean> f = new Result<>();
        service.giftFloatData(f);
        assertTrue(f.await().data.data.url.endsWith("/web/gift_float"));

        // Saying hello in MODE_start costs another 10 (480 to 470). For 10003 it fails with 104
        // and message "10".
        Result<SayHelloBean.DateBean> hello = new Result<>();
        service.giftSayHello("10002", GiftsService.MODE_start, hello);
        hello.await();
        assertEquals(470, money("10001"));

        TestBackend.signIn(server, "10003");
        Result<SayHelloBean.DateBean> poor = new Result<>();
        service.giftSayHello("10002", GiftsService.MODE_start, poor);
        assertEquals(104, poor.await().errno);
        assertEquals("10", poor.msg);
    }

    @Test
    public void customGiftAddEditDelete() throws Exception {
        // Three placeholder bytes in the app cache directory serve as the gift picture.
        File pic = new File(MiChatApplication.getContext().getCacheDir(), "rose.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        Result<String> add = new Result<>();
        // Id -1 creates a new custom gift, and the result data is the server's success text.
        service.addCustomGift(GiftsService.MODE_detail, "Star", 52, -1, pic, add);
        assertEquals("定制成功", add.await().data);
        GiftsListsInfo.GiftBean gift = list().allgifts.get("custom").get(0);
        assertTrue(gift.url.endsWith("/rose.png"));

        Result<String> edit = new Result<>();
        // Passing the existing id edits that gift. This overload takes no file, and the stored
        // picture URL is kept.
        service.addCustomGift(GiftsService.MODE_detail, "Moon", 10, Integer.parseInt(gift.id), edit);
        edit.await();
        gift = list().allgifts.get("custom").get(0);
        assertEquals("Moon", gift.name);
        assertEquals("10", gift.price);
        assertTrue(gift.url.endsWith("/rose.png"));

        Result<String> badPrice = new Result<>();
        // A price of 7 is rejected with 400, while 52 and 10 were accepted.
        service.addCustomGift(GiftsService.MODE_detail, "Sun", 7, -1, badPrice);
        assertEquals(400, badPrice.await().errno);

        Result<String> del = new Result<>();
        // Delete takes a list of ids. Afterwards the custom key is still present, but its list is
        // empty.
        service.deleteCustomGift(Arrays.asList(gift.id), del);
        del.await();
        assertTrue(list().allgifts.get("custom").isEmpty());
    }

    @Test
    public void giftAnimationShowsHorseAndSendsTextAndCustomIm() {
        // IM is initialised and logged in first, and the test polls until the login user is 10001,
        // because the text message is checked in the IM conversation later.
        InitImService.initImsdk();
        InitImService.loginIm();
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        service.sendGiftAnimation(activity.getSupportFragmentManager(), "3", "hi there", "10002", "Horse", "u");
        // Runs the pending commit now, so the dialog fragment and its view exist for the lookup by
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        ViewGroup frame = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("GiftAnimationDialog").getView();
        // The first child of the dialog frame is the horse view, whose icon has an animation set.
        View horse = frame.getChildAt(0);
        assertTrue(horse.findViewById(R.id.img_gift_icon).getAnimation() != null);
        View close = horse.findViewById(R.id.img_close);
        // A touch down on the view reveals the close button. Clicking it removes the view, and the
        // pending transactions then remove the dialog fragment.
        horse.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, frame.getChildCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GiftAnimationDialog"));

        List<TIMMessage> sent = new ArrayList<>();
        // Reads up to five recent messages of the C2C conversation with 10002. waitFor polls until
        // the callback has filled the list.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").getMessage(5, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        sent.addAll(list);
                    }
                });
        TestBackend.waitFor(() -> !sent.isEmpty());
        assertEquals("hi there", ((TIMTextElem) sent.get(0).getElement(0)).getText());

        Intent im = null;
        // Polls for up to 5 s of real time, idling the main looper on each pass, until a started
        // service appears. It must be QuickSendServer with the gift name Horse.
        for (long end = System.currentTimeMillis() + 5000; im == null && System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            im = shadowOf(MiChatApplication.getContext()).getNextStartedService();
        }
        assertEquals(QuickSendServer.class.getName(), im.getComponent().getClassName());
        assertEquals("Horse", im.getStringExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME));
    }
}
