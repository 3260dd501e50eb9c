/*
 * Registers the settings handlers, which build replies from Store lists and objects, adding the
 * request's base URL to stored paths. The system-parameter handler needs no sign-in and stores a
 * latitude and longitude on the user named by the userid parameter. coordinate gives null for an
 * absent value and NaN for a bad or out-of-range one, so an absent value only skips the update
 * while a bad one fails the request. Notice and say texts pass through textsFor, which keeps items
 * whose sex is empty or the caller's. The upgrade check compares dotted versions as numbers,
 * padding the shorter with zeros, so 1.10 is above 1.9 and 2 equals 2.0.0; isforce holds when
 * force_below is above the caller's version.
 */
package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The settings endpoints (SettingService).
 */
public class SettingRoutes {

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Setting.GET_SYS_PARAM, req -> {
            String isfirst = req.param("isfirst");
            if (!"Y".equals(isfirst) && !"N".equals(isfirst)) return error(400, "isfirst must be Y or N");
            Double lat = coordinate(req.param("latitude"), 90);
            Double lng = coordinate(req.param("longitude"), 180);
            if ((lat != null && lat.isNaN()) || (lng != null && lng.isNaN())) return error(400, "invalid location");
            JsonObject me = store.user(req.param("userid"));
            if (me != null && lat != null && lng != null) {
                me.addProperty("latitude", lat);
                me.addProperty("longitude", lng);
            }
            JsonArray services = new JsonArray();
            JsonArray officials = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if ("service".equals(str(u, "role")) && u.has("online") && u.get("online").getAsBoolean()) {
                    services.add(str(u, "userid"));
                } else if ("official".equals(str(u, "role"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userid", str(u, "userid"));
                    officials.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("service_list", services);
            data.add("official_account", officials);
            data.add("hallmenu", store.list("hallmenu"));
            for (String page : store.obj("pages").keySet()) data.addProperty(page, req.base + str(store.obj("pages"), page));
            return ok(data);
        });

        server.route(HttpApi.Setting.GET_HOME_AD, req -> {
            String type = req.param("type");
            if (type == null || type.isEmpty()) return error(400, "type missing");
            JsonArray ads = new JsonArray();
            for (JsonElement e : store.list("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (type.equals(str(ad, "type"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("type", type);
                    a.addProperty("imgurl", req.base + str(ad, "imgurl"));
                    a.addProperty("url", req.base + str(ad, "url"));
                    ads.add(a);
                }
            }
            return ok(ads);
        });

        server.route(HttpApi.Setting.GET_SYS_NOTICE_INFO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            return ok(textsFor(store.list("notices"), str(me, "sex")));
        });

        server.route(HttpApi.Setting.GET_ALL_POPUP, req -> {
            JsonObject blogSeed = store.obj("popups").getAsJsonObject("blog");
            JsonObject blog = new JsonObject();
            JsonObject me = store.authUser(req);
            blog.addProperty("url", req.base + str(blogSeed, "path") + (me == null ? "" : "?userid=" + str(me, "userid")));
            blog.addProperty("time", str(blogSeed, "time"));
            JsonObject data = new JsonObject();
            data.add("blog", blog);
            return ok(data);
        });

        server.route(HttpApi.Setting.GET_SAY_LIST, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            return ok(textsFor(store.list("say_list"), str(me, "sex")));
        });

        server.route(HttpApi.Setting.GET_HOT_HEART_INFO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject hot = store.obj("hot_heart");
            int hearts = me.get("money").getAsInt() / hot.get("per_heart").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("heartInfo", hearts + " hearts");
            data.addProperty("imgUrl", req.base + str(hot, "img"));
            data.addProperty("webViewUrl", req.base + str(hot, "page") + "?userid=" + str(me, "userid"));
            return ok(data);
        });

        server.route(HttpApi.Setting.GET_MYPAM, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject data = new JsonObject();
            data.addProperty("userid", str(me, "userid"));
            data.addProperty("nickname", str(me, "nickname"));
            data.addProperty("sex", str(me, "sex"));
            data.addProperty("headpho", req.base + str(me, "headpho"));
            data.add("money", me.get("money"));
            data.add("vip", me.get("vip"));
            data.addProperty("memo", str(me, "memo"));
            // The own page's entries: VIP, a withdrawal per product, gifts, medal wall, trends, settings.
            JsonArray entries = new JsonArray();
            entries.add(entry("VIP", "vip", ""));
            for (JsonElement p : store.list("reflect_products")) {
                entries.add(entry("提现" + str(p.getAsJsonObject(), "withdraw_money") + "元", "reflect", str(p.getAsJsonObject(), "product_id")));
            }
            for (String[] e : new String[][]{{"我的礼物", "gifts"}, {"勋章墙", "medal"}, {"我的动态", "trends"}, {"设置", "setting"}}) {
                entries.add(entry(e[0], e[1], ""));
            }
            data.add("personal_list", entries);
            return ok(data);
        });

        server.route(HttpApi.Setting.UPGRADE_INFO, req -> {
            String version = req.param("version");
            if (version == null || version.isEmpty()) version = "0";
            if (!version.matches("\\d+(\\.\\d+)*")) return error(400, "invalid version");
            JsonObject up = store.obj("upgrade");
            JsonObject data = new JsonObject();
            data.addProperty("hasnew", compare(str(up, "version"), version) > 0);
            data.addProperty("version", str(up, "version"));
            data.addProperty("url", req.base + str(up, "url"));
            data.addProperty("description", str(up, "description"));
            data.addProperty("isforce", compare(str(up, "force_below"), version) > 0);
            return ok(data);
        });
    }

    /** null when absent, NaN when not a number within +-limit. */
    private static Double coordinate(String value, double limit) {
        if (value == null || value.isEmpty()) return null;
        try {
            double d = Double.parseDouble(value);
            return Math.abs(d) <= limit ? d : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonArray textsFor(JsonArray items, String sex) {
        JsonArray texts = new JsonArray();
        for (JsonElement e : items) {
            String s = str(e.getAsJsonObject(), "sex");
            if (s.isEmpty() || s.equals(sex)) texts.add(str(e.getAsJsonObject(), "text"));
        }
        return texts;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static JsonObject entry(String name, String type, String productId) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("product_id", productId);
        return o;
    }
}
