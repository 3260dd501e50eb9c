/*
 * Checks ChatService and MessageFactory against the IM SDK as local user 10001, with each test
 * using its own peer id so conversations do not mix. Messages arrive through TIMManager.peerSends
 * or ChatService.sendMessage. They are read back either as a page of summaries through
 * ChatService.getMessage or as raw SDK history, and then compared. The setup must finish the IM
 * login before any test sends, because every send and read goes through the logged-in manager.
 */
package com.zallero.findmee.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.entity.MessageFactory;
import com.zallero.findmee.chat.entity.TextMessage;
import com.zallero.findmee.chat.entity.VoiceMessage;
import com.zallero.findmee.chat.model.MsgPay;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.message.SendMessage;
import com.zallero.findmee.new_message_db.DBManager;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
        // The SDK is initialised before logging in, and the wait then blocks until the login user
        // is 10001.
        InitImService.initImsdk();
        InitImService.loginIm();
        TestBackend.waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static TIMTextElem text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return e;
    }

    private static TIMCustomElem custom(String json) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(json.getBytes(StandardCharsets.UTF_8));
        return e;
    }

    /**
     * Fetches the page older than last, or the newest page when last is null, and returns the
     * summaries in the order the service delivers them. The one-element array lets the callback
     * flag completion to the waiting loop. A failure never sets that flag.
     */
    private static List<String> page(ChatService cs, TIMMessage last) {
        List<String> out = new ArrayList<>();
        boolean[] done = {false};
        cs.getMessage(last, new ReqCallback<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data) {
                for (ChatMessage m : data) out.add(m.getSummary());
                done[0] = true;
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        TestBackend.waitFor(() -> done[0]);
        return out;
    }

    /**
     * Reads up to 20 messages straight from the SDK conversation, bypassing ChatService's
     * filtering. Idling the main looper lets a callback posted there fill the list before it is
     * returned.
     */
    public static List<TIMMessage> history(String peer) {
        List<TIMMessage> out = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                out.addAll(list);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /**
     * Collects only successful sends and ignores failures, so tests wait on the size of ok.
     */
    private static class Sent implements ReqCallback<ChatMessage> {
        final List<ChatMessage> ok = new ArrayList<>();

        @Override
        public void onSuccess(ChatMessage data) {
            ok.add(data);
        }

        @Override
        public void onFail(int errno, String errmsg) {
        }
    }

    @Test
    public void sentMessagesComeBackNewestFirstInPagesWithTheExtension() {
        ChatService cs = new ChatService("50001", TIMConversationType.C2C);
        Sent sent = new Sent();
        for (String s : new String[]{"a", "b", "c"}) cs.sendMessage(new TextMessage(s, "0"), sent);
        TestBackend.waitFor(() -> sent.ok.size() == 3);

        // Element 1 of a sent message is the custom element whose ext holds the JSON extension
        // with the package name and language.
        TIMCustomElem ext = (TIMCustomElem) sent.ok.get(0).getMessage().getElement(1);
        JsonObject json = JsonParser.parseString(new String(ext.getExt(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("com.zallero.findmee", json.get("packageName").getAsString());
        assertEquals("cn", json.get("language").getAsString());

        // The texts a, b and c were sent in that order, so the newest-first page is c, b, a.
        // Paging from b returns only the older a.
        assertEquals(List.of("c", "b", "a"), page(cs, null));
        assertEquals(List.of("a"), page(cs, sent.ok.get(1).getMessage()));
    }

    @Test
    public void aLocationMessageNoLongerLosesThePage() {
        TIMManager.peerSends("50002", text("x"));
        TIMManager.peerSends("50002", new TIMLocationElem());
        TIMManager.peerSends("50002", text("y"));
        // The location element between the two texts is dropped, while the texts around it still
        // come back.
        assertEquals(List.of("y", "x"), page(new ChatService("50002", TIMConversationType.C2C), null));
    }

    @Test
    public void callRecordsAreRemovedAndOnlyShownActionsKept() {
        TIMManager.peerSends("50003", custom("{\"UserAction\":803}"));
        TIMManager.peerSends("50003", custom("{\"UserAction\":500}"));
        TIMManager.peerSends("50003", custom("{\"UserAction\":1001}"));
        ChatService cs = new ChatService("50003", TIMConversationType.C2C);
        // Only one of the three actions appears in the page, while the SDK history still holds
        // two. So the service deleted one record and hides another.
        assertEquals(1, page(cs, null).size());
        assertEquals(2, history("50003").size());
    }

    @Test
    public void readMessagesClearsUnreadAndSaveDraftKeepsOrClearsIt() {
        TIMManager.peerSends("50004", text("1"));
        TIMManager.peerSends("50004", text("2"));
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "50004");
        ChatService cs = new ChatService("50004", TIMConversationType.C2C);
        cs.readMessages();
        // Every message in the raw history is marked read after readMessages.
        for (TIMMessage m : history("50004")) assertTrue(m.isRead());

        cs.saveDraft(new TextMessage("draft", "0").getMessage());
        assertEquals("draft", ((TIMTextElem) conv.getDraft().getElems().get(0)).getText());
        // A null draft clears the stored draft instead of saving an empty one.
        cs.saveDraft(null);
        assertNull(conv.getDraft());
    }

    @Test
    public void aPaidMessageRecordsItsStatusAndCharge() {
        MsgPay pay = new MsgPay();
        pay.charge = 2.5;
        Sent sent = new Sent();
        new ChatService("50005", TIMConversationType.C2C).sendMessage(new TextMessage("p", "0"), pay, sent);
        TestBackend.waitFor(() -> sent.ok.size() == 1);
        // The local message table, keyed by the SDK message id, stores the status and the charge
        // taken from MsgPay.
        try (Cursor c = DBManager.getDb().rawQuery("SELECT status, charge FROM message WHERE msg_id = ?",
                new String[]{sent.ok.get(0).getMsgId()})) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
            assertEquals(2.5, c.getDouble(1), 0.001);
        }
    }

    @Test
    public void smallGameMessagesGoToTheOpenChat() {
        // SendMessage is a singleton that sends to whichever peer was last set, so the peer must
        // be set before sending.
        SendMessage.getInstance().setPeer("50006");
        SendMessage.getInstance().sendCustomMsg("touzi", "3");
        shadowOf(Looper.getMainLooper()).idle();
        List<TIMMessage> sent = history("50006");
        assertEquals(808, MessageFactory.filterTMVoipCallRecord(sent.get(0)));
        JsonObject data = JsonParser.parseString(MessageFactory.getChatMessage(sent.get(0), 0).getDesc()).getAsJsonObject();
        assertEquals("touzi", data.get("type").getAsString());
        assertEquals("3", data.get("content").getAsString());
    }

    @Test
    public void factoryWrapsEachElementTypeAndClassifiesCustomData() {
        assertTrue(MessageFactory.getChatMessage(TIMManager.peerSends("50007", text("t")), 0) instanceof TextMessage);
        assertTrue(MessageFactory.getChatMessage(TIMManager.peerSends("50007", new TIMSoundElem()), 0) instanceof VoiceMessage);
        assertTrue(MessageFactory.getChatMessage(TIMManager.peerSends("50007", custom("{}")), 0) instanceof CustomMessage);
        // A location element has no wrapper, so the factory returns null.
        assertNull(MessageFactory.getChatMessage(TIMManager.peerSends("50007", new TIMLocationElem()), 0));

        assertEquals(802, MessageFactory.filterTMVoipCallRecord(TIMManager.peerSends("50007", custom("{\"Ext\":\"common_msg\"}"))));
        // The same common_msg JSON gives -1 when the message is built locally rather than received
        // from a peer.
        assertEquals(-1, MessageFactory.filterTMVoipCallRecord(new CustomMessage("{\"Ext\":\"common_msg\"}", "").getMessage()));
        assertEquals(1005, MessageFactory.filterTMVoipCallRecord(TIMManager.peerSends("50007", custom("{\"Ext\":\"x\",\"UserAction\":1005}"))));
        assertEquals(-1, MessageFactory.filterTMVoipCallRecord(TIMManager.peerSends("50007", text("t"))));
    }
}
