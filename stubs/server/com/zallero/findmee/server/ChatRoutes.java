package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zallero.findmee.common.api.HttpApi;

import java.util.Base64;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The chat area's endpoints of the backend stand-in: follow / unfollow and block / unblock
 * (FriendshipService; the signed-in user's "follows" and "blacklist" lists), and the files under
 * /files/ that uploads (store "uploads": url + base64 data) made available, e.g. custom voice files.
 */
public class ChatRoutes {

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Chat.FOLLOW_USER, req -> change(store, req, "follows", true, "关注成功", "已经关注过了"));
        server.route(HttpApi.Chat.CANCEL_FOLLOW_USER, req -> change(store, req, "follows", false, "已取消关注", "没有关注过"));
        server.route(HttpApi.Chat.DENIAL_USER, req -> change(store, req, "blacklist", true, "拉黑成功", "已经在黑名单里"));
        server.route(HttpApi.Chat.REVERT_DENIAL, req -> change(store, req, "blacklist", false, "已取消拉黑", "不在黑名单里"));

        server.fileRoute("/files/", req -> {
            for (JsonElement e : store.list("uploads")) {
                JsonObject upload = e.getAsJsonObject();
                String url = str(upload, "url");
                if (url != null && url.endsWith(req.path)) {
                    return Base64.getDecoder().decode(str(upload, "data"));
                }
            }
            return null;
        });
    }

    /**
     * Adds (or removes) the other user to the signed-in user's list; adding twice or removing an
     * absent user is an error.
     */
    private static String change(Store store, BackendServer.Request req, String list, boolean add, String done, String unchanged) {
        JsonObject me = store.authUser(req);
        if (me == null) return error(401, "not signed in");
        String other = req.param("otheruserid");
        if (store.user(other) == null) return error(404, "no such user");
        if (other.equals(str(me, "userid"))) return error(400, "not allowed on yourself");
        if (!me.has(list)) me.add(list, new JsonArray());
        JsonArray ids = me.getAsJsonArray(list);
        JsonPrimitive id = new JsonPrimitive(other);
        if (ids.contains(id) == add) return error(409, unchanged);
        if (add) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        return ok(done, null);
    }
}
