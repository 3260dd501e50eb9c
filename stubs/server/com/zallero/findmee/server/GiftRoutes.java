package com.zallero.findmee.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The gift area's endpoints of the backend stand-in (GiftsService). The catalogue is "gifts",
 * the settings "gift_setting", users' own gifts "custom_gifts", every gift sent "gift_records".
 * A send costs price x count from the sender's "money"; too little answers the quick-pay error
 * (errno 502, or 104 for the short-video gift) with the missing amount as quick_pay.
 */
public class GiftRoutes {
    static final int PAGE_SIZE = 10;
    static final String CUSTOM = "custom";

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Gift.GET_GIFTS_LIST_BYMODE, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String mode = req.param("mode");
            if (mode == null || mode.isEmpty()) return error(400, "mode missing");
            JsonObject setting = store.obj("gift_setting");
            JsonObject to = store.user(req.param("userid"));
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            JsonArray redPackets = new JsonArray();
            for (JsonElement e : store.list("gifts")) {
                JsonObject g = e.getAsJsonObject();
                if ("redpacket".equals(str(g, "category"))) {
                    redPackets.add(giftBean(req, g));
                } else {
                    byCategory.computeIfAbsent(str(g, "category"), k -> new JsonArray()).add(giftBean(req, g));
                }
            }
            JsonArray custom = new JsonArray();
            for (JsonElement e : store.list("custom_gifts")) {
                JsonObject g = e.getAsJsonObject();
                if (str(me, "userid").equals(str(g, "owner"))) custom.add(giftBean(req, g));
            }
            JsonObject gifts = new JsonObject();
            byCategory.forEach(gifts::add);
            gifts.add(CUSTOM, custom);
            JsonArray floats = new JsonArray();
            floats.add(floatBean(req, setting));
            JsonObject data = new JsonObject();
            data.addProperty("money", me.get("money").getAsString());
            data.addProperty("base", str(setting, "base"));
            data.addProperty("custom", CUSTOM);
            data.addProperty("explain", req.base + str(setting, "explain"));
            data.addProperty("contentLimitation", !(me.has("vip") && me.get("vip").getAsBoolean()));
            data.addProperty("is_online", to != null && to.has("online") && to.get("online").getAsBoolean() ? "1" : "0");
            data.add("gifts", gifts);
            data.add("prices", setting.get("prices"));
            data.add("red_packets", redPackets);
            data.add("floating_window", floats);
            return ok(data);
        });

        server.route(HttpApi.Gift.SEND_GIFT, req -> send(store, req, req.param("userid"), req.param("giftid"),
                req.param("count"), 502));

        server.route(HttpApi.SVideo.SV_PRISE_PATH, req -> {
            if (req.param("video_id") == null || req.param("video_id").isEmpty()) return error(400, "video_id missing");
            return send(store, req, req.param("user_id"), req.param("gift_id_xhn"), req.param("num"), 104);
        });

        server.route(HttpApi.Gift.GIFT_SAY_HELLO, req -> {
            if (req.param("mode") == null || req.param("mode").isEmpty()) return error(400, "mode missing");
            return send(store, req, req.param("to_user_id"), str(store.obj("gift_setting"), "hello_gift"), "1", 502);
        });

        server.route(HttpApi.Gift.ADD_CUSTOM_GIFT, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return error(400, "礼物名称不能为空");
            if (!store.obj("gift_setting").getAsJsonObject("prices").has(req.param("price"))) {
                return error(400, "价格不可选");
            }
            String giftid = req.param("giftid");
            JsonObject gift;
            if (giftid == null || giftid.isEmpty()) {
                gift = new JsonObject();
                gift.addProperty("id", store.nextId());
                gift.addProperty("owner", str(me, "userid"));
                gift.addProperty("category", CUSTOM);
                gift.addProperty("anim_type", "0");
                gift.addProperty("defaultnum", "1");
                store.list("custom_gifts").add(gift);
            } else {
                gift = ownCustom(store, me, giftid);
                if (gift == null) return error(404, "no such custom gift");
            }
            gift.addProperty("mode", req.param("mode"));
            gift.addProperty("name", name.trim());
            gift.addProperty("price", Integer.parseInt(req.param("price")));
            BackendServer.Upload pic = req.files.get("attachment");
            if (pic != null) {
                gift.addProperty("url", "/img/custom/" + str(gift, "id") + "/" + pic.filename);
                gift.addProperty("size", pic.bytes.length);
            }
            return ok(giftid == null || giftid.isEmpty() ? "定制成功" : "修改成功", null);
        });

        server.route(HttpApi.Gift.DELETE_CUSTOM_GIFT, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String ids = req.param("ids");
            if (ids == null || ids.isEmpty()) return error(400, "ids missing");
            List<JsonObject> gone = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject g = ownCustom(store, me, id);
                if (g == null) return error(404, "no such custom gift: " + id);
                gone.add(g);
            }
            gone.forEach(store.list("custom_gifts")::remove);
            return ok("删除成功", null);
        });

        server.route(HttpApi.Gift.GET_GIFT_BYUSER, req -> {
            if (store.user(req.param("userid")) == null) return error(404, "no such user");
            int page = pageNum(req.param("pagenum"));
            if (page < 1) return error(400, "pagenum must be a number from 1");
            Map<String, JsonObject> byGift = new LinkedHashMap<>();
            long last = 0;
            for (JsonElement e : store.list("gift_records")) {
                JsonObject r = e.getAsJsonObject();
                if (!req.param("userid").equals(str(r, "to"))) continue;
                JsonObject g = byGift.get(str(r, "giftid"));
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("giftid", str(r, "giftid"));
                    g.addProperty("name", str(r, "name"));
                    g.addProperty("url", req.base + str(r, "url"));
                    g.addProperty("num", 0);
                    byGift.put(str(r, "giftid"), g);
                }
                g.addProperty("num", g.get("num").getAsInt() + r.get("count").getAsInt());
                last = Math.max(last, r.get("time").getAsLong());
            }
            JsonObject resp = pageEnvelope(new ArrayList<>(byGift.values()), page);
            resp.addProperty("lasttime", String.valueOf(last));
            return new Gson().toJson(resp);
        });

        server.route(HttpApi.Gift.GET_GIFT_MSG_LIST, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            int page = pageNum(req.param("page"));
            if (page < 1) return error(400, "page must be a number from 1");
            List<JsonObject> msgs = new ArrayList<>();
            JsonArray records = store.list("gift_records");
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (!str(me, "userid").equals(str(r, "to"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("fromuserid", str(r, "from"));
                m.addProperty("name", str(r, "name"));
                m.addProperty("num", r.get("count").getAsString());
                m.addProperty("time", r.get("time").getAsLong());
                msgs.add(m);
            }
            return new Gson().toJson(pageEnvelope(msgs, page));
        });

        server.route(HttpApi.Gift.GIFT_FLOAT, req -> {
            if (store.authUser(req) == null) return error(401, "not signed in");
            return ok(floatBean(req, store.obj("gift_setting")));
        });
    }

    static String send(Store store, BackendServer.Request req, String toUserid, String giftid, String count,
                       int quickPayErrno) {
        JsonObject me = store.authUser(req);
        if (me == null) return error(401, "not signed in");
        JsonObject to = store.user(toUserid);
        if (to == null) return error(404, "no such user");
        if (to == me) return error(400, "不能给自己送礼");
        JsonObject gift = findGift(store, giftid);
        if (gift == null) return error(404, "no such gift");
        int n = pageNum(count);
        if (n < 1) return error(400, "count must be a number from 1");
        int cost = gift.get("price").getAsInt() * n;
        int money = me.get("money").getAsInt();
        if (money < cost) {
            JsonObject data = new JsonObject();
            data.addProperty("gotourl", req.base + "/web/pay");
            data.addProperty("quick_pay", String.valueOf(cost - money));
            data.add("pay_list", store.obj("gift_setting").get("pay_list"));
            return BackendServer.envelope(quickPayErrno, "余额不足", data);
        }
        me.addProperty("money", money - cost);
        JsonObject r = new JsonObject();
        r.addProperty("from", str(me, "userid"));
        r.addProperty("to", toUserid);
        r.addProperty("giftid", str(gift, "id"));
        r.addProperty("name", str(gift, "name"));
        r.addProperty("url", str(gift, "url"));
        r.addProperty("count", n);
        r.addProperty("time", System.currentTimeMillis());
        store.list("gift_records").add(r);
        JsonObject data = new JsonObject();
        data.addProperty("money", String.valueOf(money - cost));
        return ok("送礼成功", data);
    }

    static JsonObject findGift(Store store, String giftid) {
        for (String key : new String[]{"gifts", "custom_gifts"}) {
            for (JsonElement e : store.list(key)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(giftid)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ownCustom(Store store, JsonObject me, String giftid) {
        for (JsonElement e : store.list("custom_gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "id").equals(giftid) && str(me, "userid").equals(str(g, "owner"))) return g;
        }
        return null;
    }

    static JsonObject giftBean(BackendServer.Request req, JsonObject g) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "anim_type", "price", "mark", "name", "hint", "defaultnum"}) {
            if (g.has(key)) b.addProperty(key, g.get(key).getAsString());
        }
        if (g.has("url")) b.addProperty("url", req.base + str(g, "url"));
        return b;
    }

    static JsonObject floatBean(BackendServer.Request req, JsonObject setting) {
        JsonObject f = setting.getAsJsonObject("float");
        JsonObject b = new JsonObject();
        b.addProperty("img", req.base + str(f, "img"));
        b.addProperty("url", req.base + str(f, "url"));
        return b;
    }

    static int pageNum(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonObject pageEnvelope(List<JsonObject> all, int page) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) data.add(all.get(i));
        JsonObject resp = new JsonObject();
        resp.addProperty("errno", 0);
        resp.addProperty("content", "");
        resp.add("data", data);
        return resp;
    }
}
