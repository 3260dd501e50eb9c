package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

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
    }

    /** Whether u's id is in me's list (e.g. "follows"). */
    static boolean has(JsonObject me, String list, JsonObject u) {
        return me.has(list) && me.getAsJsonArray(list).contains(u.get("userid"));
    }
}
