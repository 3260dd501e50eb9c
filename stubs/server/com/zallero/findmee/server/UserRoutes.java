package com.zallero.findmee.server;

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
    }

    /** Whether u's id is in me's list (e.g. "follows"). */
    static boolean has(JsonObject me, String list, JsonObject u) {
        return me.has(list) && me.getAsJsonArray(list).contains(u.get("userid"));
    }
}
