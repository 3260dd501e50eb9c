package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.util.Arrays;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The user endpoints (UserService). Other owners add theirs here with small edits.
 */
public class UserRoutes {

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.User.GET_NEW_USERSIG, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String usersig = "sig-" + me.get("userid").getAsString() + "-" + store.nextId();
            me.addProperty("usersig", usersig);
            JsonObject data = new JsonObject();
            data.addProperty("usersig", usersig);
            return ok(data);
        });
        server.route(HttpApi.User.GET_USER_INFO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject u = store.user(req.param("touserid"));
            if (u == null) return error(404, "no such user");
            JsonObject data = new JsonObject();
            data.addProperty("userid", str(u, "userid"));
            data.addProperty("nickname", str(u, "nickname"));
            data.addProperty("headpho", req.base + str(u, "headpho"));
            data.addProperty("isfollow", has(me, "follows", u) ? "Y" : "N");
            data.addProperty("isblack", has(me, "blacklist", u) ? "Y" : "N");
            return ok(data);
        });
        server.route(HttpApi.User.ACCUSE_USER, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            if (store.user(req.param("touserid")) == null) return error(404, "no such user");
            String reason = req.param("reason");
            if (reason == null || reason.isEmpty()) return error(400, "reason required");
            JsonObject report = new JsonObject();
            report.addProperty("userid", str(me, "userid"));
            report.addProperty("touserid", req.param("touserid"));
            report.addProperty("reason", reason);
            store.list("reports").add(report);
            return ok("举报成功", report);
        });
        server.route(HttpApi.User.SET_MEMO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String memo = req.param("memo") == null ? "" : req.param("memo");
            me.addProperty("memo", memo);
            JsonObject data = new JsonObject();
            data.addProperty("memo", memo);
            return ok(data);
        });
        server.route(HttpApi.User.SET_HEADPHO, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String url = req.param("headpho");
            if (url == null || !url.startsWith(req.base + "/files/")) return error(400, "not an upload: " + url);
            me.addProperty("headpho", url.substring(req.base.length()));
            JsonObject data = new JsonObject();
            data.addProperty("headpho", url);
            return ok(data);
        });
        server.route(HttpApi.User.UNREGISTER, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            store.list("users").remove(me);
            JsonObject data = new JsonObject();
            data.addProperty("userid", str(me, "userid"));
            return ok("账号已注销", data);
        });
        server.route(HttpApi.User.GET_BLACK_LIST, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonArray users = new JsonArray();
            for (JsonElement id : me.has("blacklist") ? me.getAsJsonArray("blacklist") : new JsonArray()) {
                JsonObject u = store.user(id.getAsString());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", str(u, "userid"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headpho", req.base + str(u, "headpho"));
                users.add(o);
            }
            return ok(users);
        });
        // The users of a relation to the signed-in user: follow (followed by me), fans (following me), honey (both),
        // visitor (opened my album or trends; ProfileRoutes records it).
        server.route(HttpApi.User.GET_RELATION_USERS, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String type = req.param("type");
            if (!Arrays.asList("follow", "fans", "honey", "visitor").contains(type)) return error(400, "unknown type");
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                boolean follow = has(me, "follows", u), fan = has(u, "follows", me);
                if ("follow".equals(type) ? follow : "fans".equals(type) ? fan : "honey".equals(type) ? follow && fan : has(me, "visitors", u)) {
                    data.add(listItem(req, u));
                }
            }
            return ok(data);
        });
        // Members matching every criterion given: user id, marital status, age range "min-max", region (city).
        server.route(HttpApi.User.SEARCH_USER, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String userid = req.param("userid"), marital = req.param("marital_status"), age = req.param("age"), address = req.param("address");
            if (given(age) && !age.matches("\\d+-\\d+")) return error(400, "age is a range like 18-25");
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!"user".equals(str(u, "role")) || u == me) continue;
                if (given(userid) && !userid.equals(str(u, "userid")) || given(marital) && !marital.equals(str(u, "marital"))
                        || given(address) && !address.equals(str(u, "city"))) continue;
                if (given(age)) {
                    if (!u.has("age")) continue; // a registered member gives no age
                    String[] range = age.split("-");
                    int a = u.get("age").getAsInt();
                    if (a < Integer.parseInt(range[0]) || a > Integer.parseInt(range[1])) continue;
                }
                data.add(listItem(req, u));
            }
            return ok(data);
        });
    }

    private static boolean given(String param) {
        return param != null && !param.isEmpty();
    }

    /** u as a row of a user list (UserlistInfo). */
    private static JsonObject listItem(BackendServer.Request req, JsonObject u) {
        JsonObject item = new JsonObject();
        item.addProperty("userid", str(u, "userid"));
        item.addProperty("nickname", str(u, "nickname"));
        item.addProperty("headpho", req.base + str(u, "headpho"));
        item.addProperty("age", str(u, "age"));
        return item;
    }

    /** Whether u's id is in me's list (e.g. "follows"). */
    static boolean has(JsonObject me, String list, JsonObject u) {
        return me.has(list) && me.getAsJsonArray(list).contains(u.get("userid"));
    }
}
