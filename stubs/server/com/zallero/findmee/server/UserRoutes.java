package com.zallero.findmee.server;

import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;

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
    }
}
