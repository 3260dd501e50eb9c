/*
 * Registers the profile handlers, which read the shared Store by the touserid parameter or the
 * signed-in user. The medal handler walks each category's medals and each medal's required gifts,
 * summing count over the gift_records entries sent to the owner for that gift. A medal is lit only
 * when all its gifts reach their number, and the category and overall totals count lit medals; a
 * required gift that GiftRoutes.findGift cannot find aborts the reply with 500. Photo and trend
 * lists opened by another signed-in user add that user's id once to the owner's visitors array,
 * and the photo list shows unverified photos only when the two lookups return the same object.
 * Profile and hall trends share trends, which pages from 0, unlike the home user list; it sorts
 * newest first by time and adds the base URL only to picture paths starting with a slash. Guard
 * lookups match a record in either direction, and relieve removes it from guards yet still returns
 * it.
 */
package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The profile area's endpoints of the backend stand-in (UserService), for the user "touserid".
 * Medals ("medals": categories of medals, each needing gifts) count the gifts the user received
 * in "gift_records": a gift is done once its number is reached, a medal is lit once all its
 * gifts are. Photos ("photos") of others show only verified ones; trends ("trends") come newest
 * first, PAGE_SIZE a page. "guards" holds the guard record between two users (either way round);
 * "harem" the titles a user conferred on the members of their harem.
 */
public class ProfileRoutes {
    static final int PAGE_SIZE = 10;

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Profile.GET_MEDALS, req -> {
            JsonObject owner = store.user(req.param("touserid"));
            if (owner == null) return error(404, "no such user");
            String ownerId = str(owner, "userid");
            int litTotal = 0;
            JsonArray medal = new JsonArray();
            for (JsonElement c : store.list("medals")) {
                JsonObject category = c.getAsJsonObject();
                JsonArray list = new JsonArray();
                int lit = 0;
                for (JsonElement m : category.getAsJsonArray("list")) {
                    JsonObject src = m.getAsJsonObject();
                    JsonArray gifts = new JsonArray();
                    boolean done = true;
                    for (JsonElement g : src.getAsJsonArray("gift")) {
                        JsonObject need = g.getAsJsonObject();
                        JsonObject gift = GiftRoutes.findGift(store, str(need, "giftid"));
                        if (gift == null) return error(500, "medal gift missing: " + str(need, "giftid"));
                        int have = received(store, ownerId, str(need, "giftid"));
                        boolean giftDone = have >= need.get("number").getAsInt();
                        done &= giftDone;
                        JsonObject o = new JsonObject();
                        o.addProperty("id", str(gift, "id"));
                        o.addProperty("name", str(gift, "name"));
                        o.addProperty("price", str(gift, "price"));
                        o.addProperty("number", str(need, "number"));
                        o.addProperty("have_num", String.valueOf(have));
                        o.addProperty("img_url_to_yes", req.base + str(gift, "url"));
                        o.addProperty("status", giftDone ? 1 : 0);
                        gifts.add(o);
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(src, "id"));
                    o.addProperty("name", str(src, "name"));
                    o.addProperty("img_url", req.base + str(src, "img_url"));
                    o.addProperty("describe", str(src, "describe"));
                    o.addProperty("status", done ? 1 : 0);
                    o.add("gift", gifts);
                    list.add(o);
                    if (done) lit++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", str(category, "name"));
                o.addProperty("have_total", String.valueOf(lit));
                o.addProperty("medal_total", String.valueOf(list.size()));
                o.addProperty("repeat", str(category, "repeat"));
                o.add("list", list);
                medal.add(o);
                litTotal += lit;
            }
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("user_id", ownerId);
            userInfo.addProperty("nickname", str(owner, "nickname"));
            userInfo.addProperty("have_total_num", String.valueOf(litTotal));
            JsonObject data = new JsonObject();
            data.add("user_info", userInfo);
            data.add("medal", medal);
            return ok(data);
        });

        server.route(HttpApi.Profile.GET_PHOTO_LIST, req -> {
            JsonObject owner = store.user(req.param("touserid"));
            if (owner == null) return error(404, "no such user");
            JsonObject me = store.authUser(req);
            boolean self = me != null && me == owner;
            visit(owner, me);
            JsonArray photos = new JsonArray();
            for (JsonElement e : store.list("photos")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(owner, "userid").equals(str(p, "userid"))) continue;
                if (!self && !"1".equals(str(p, "verify"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("url", req.base + str(p, "url"));
                o.addProperty("verify", str(p, "verify"));
                photos.add(o);
            }
            return ok(photos);
        });

        server.route(HttpApi.Profile.GET_TRENDS_LIST, req -> {
            JsonObject owner = store.user(req.param("touserid"));
            if (owner == null) return error(404, "no such user");
            visit(owner, store.authUser(req));
            return trends(store, req, t -> str(owner, "userid").equals(str(t, "userid")));
        });

        // The hall's trends: recomm and new list everyone's, follow those of the users the signed-in user follows.
        server.route(HttpApi.Profile.GET_HALL_TRENDS, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String type = req.param("type");
            if (!"recomm".equals(type) && !"new".equals(type) && !"follow".equals(type)) return error(400, "unknown type");
            return trends(store, req, t -> !"follow".equals(type) || UserRoutes.has(me, "follows", store.user(str(t, "userid"))));
        });

        server.route(HttpApi.Profile.GET_GUARD_INFO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject guard = guard(store, str(me, "userid"), req.param("touserid"));
            if (guard == null) return error(404, "no guard record");
            return ok(guard);
        });

        server.route(HttpApi.Profile.UPDATE_GUARD, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject guard = guard(store, str(me, "userid"), req.param("touserid"));
            if (guard == null) return error(404, "no guard record");
            switch (String.valueOf(req.param("action"))) {
                case "hide":
                    guard.addProperty("hidden", true);
                    break;
                case "giveup":
                    guard.remove("relation");
                    break;
                case "relieve":
                    store.list("guards").remove(guard);
                    break;
                default:
                    return error(400, "unknown action");
            }
            return ok(guard);
        });

        server.route(HttpApi.Profile.GET_HAREM_LIST, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonArray members = new JsonArray();
            for (JsonElement e : store.list("harem")) {
                JsonObject h = e.getAsJsonObject();
                if (!str(me, "userid").equals(str(h, "userid"))) continue;
                JsonObject u = store.user(str(h, "touserid"));
                JsonObject o = new JsonObject();
                o.addProperty("userid", str(u, "userid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headpho", req.base + str(u, "headpho"));
                o.addProperty("title", str(h, "title"));
                members.add(o);
            }
            return ok(members);
        });

        server.route(HttpApi.Profile.CONFER_HAREM_TITLE, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            for (JsonElement e : store.list("harem")) {
                JsonObject h = e.getAsJsonObject();
                if (str(me, "userid").equals(str(h, "userid")) && req.param("touserid").equals(str(h, "touserid"))) {
                    h.addProperty("title", req.param("title"));
                    return ok(h);
                }
            }
            return error(404, "not in the harem");
        });
    }

    /** The guard record between the two users, or null. */
    private static JsonObject guard(Store store, String a, String b) {
        for (JsonElement e : store.list("guards")) {
            JsonObject g = e.getAsJsonObject();
            String from = str(g, "userid"), to = str(g, "touserid");
            if (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a)) return g;
        }
        return null;
    }

    /** How many of giftid userid has received. */
    private static int received(Store store, String userid, String giftid) {
        int n = 0;
        for (JsonElement e : store.list("gift_records")) {
            JsonObject r = e.getAsJsonObject();
            if (userid.equals(str(r, "to")) && giftid.equals(str(r, "giftid"))) n += r.get("count").getAsInt();
        }
        return n;
    }

    /** A page ("page", from 0) of the trends that pass the filter, newest first. */
    private static String trends(Store store, BackendServer.Request req, Predicate<JsonObject> filter) {
        int page;
        try {
            page = Integer.parseInt(req.param("page"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 0) return error(400, "page must be a number from 0");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("trends")) {
            if (filter.test(e.getAsJsonObject())) all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray trends = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject t = all.get(i).deepCopy();
            JsonArray pictures = new JsonArray();
            for (JsonElement p : t.getAsJsonArray("pictures")) {
                pictures.add(p.getAsString().startsWith("/") ? req.base + p.getAsString() : p.getAsString());
            }
            t.add("pictures", pictures);
            trends.add(t);
        }
        return ok(trends);
    }

    /** Records a signed-in visitor of another user's album or trends in the owner's "visitors". */
    private static void visit(JsonObject owner, JsonObject me) {
        if (me == null || me == owner) return;
        if (!owner.has("visitors")) owner.add("visitors", new JsonArray());
        if (!owner.getAsJsonArray("visitors").contains(me.get("userid"))) owner.getAsJsonArray("visitors").add(me.get("userid"));
    }
}
