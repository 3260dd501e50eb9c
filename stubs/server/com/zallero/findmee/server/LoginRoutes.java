/*
 * Registers four sign-in handlers that work on the shared Store. A code request stores a random
 * four-digit code under the phone in phone_codes. Code login removes that entry, then reuses the
 * last user with that phone or adds one with no nickname or sex. signIn then puts a new usersig on
 * the user and returns it with five of the user's fields.
 */
package com.zallero.findmee.server;

import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.util.Random;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;

/**
 * Sign-in (LoginService). A code asked for a phone is kept under "phone_codes" (the stand-in's SMS
 * inbox: codeFor(store, phone)); login with the right code signs in the phone's account, made on
 * first login without a sex; register makes an account from nickname, sex and head.
 */
public class LoginRoutes {
    private static final Random RANDOM = new Random();

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Login.GET_PHONE_CODE, req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return error(101, "invalid phone number");
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            store.obj("phone_codes").addProperty(phone, code);
            return ok("code sent", null);
        });
        server.route(HttpApi.Login.PHONE_CODE_LOGIN, req -> {
            String phone = req.param("phone");
            String code = req.param("code");
            if (phone == null || code == null || !code.equals(codeFor(store, phone))) {
                return error(102, "wrong code");
            }
            store.obj("phone_codes").remove(phone);
            JsonObject user = null;
            for (com.google.gson.JsonElement e : store.list("users")) {
                if (phone.equals(Store.str(e.getAsJsonObject(), "phone"))) user = e.getAsJsonObject();
            }
            if (user == null) {
                user = newUser(store, "", "", "");
                user.addProperty("phone", phone);
            }
            return ok(signIn(store, user));
        });
        server.route(HttpApi.Login.REGISTER, req -> {
            String nickname = req.param("nickname");
            String sex = req.param("sex");
            if (nickname == null || nickname.trim().isEmpty()) return error(103, "nickname required");
            if (!"1".equals(sex) && !"2".equals(sex)) return error(104, "sex required");
            String head = req.param("headpho");
            JsonObject user = newUser(store, nickname.trim(), sex, head == null ? "" : head);
            return ok(signIn(store, user));
        });
        server.route(HttpApi.Login.SET_SEX, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String sex = req.param("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) return error(104, "sex required");
            me.addProperty("sex", sex);
            JsonObject data = new JsonObject();
            data.addProperty("sex", sex);
            return ok(data);
        });
    }

    /** The last code sent to phone and not yet used, or null. */
    public static String codeFor(Store store, String phone) {
        return Store.str(store.obj("phone_codes"), phone);
    }

    private static JsonObject newUser(Store store, String nickname, String sex, String head) {
        String id = store.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("userid", id);
        user.addProperty("password", "pw" + id + "-" + RANDOM.nextInt(100000));
        user.addProperty("sex", sex);
        user.addProperty("nickname", nickname);
        user.addProperty("headpho", head);
        user.addProperty("money", 0);
        user.addProperty("vip", false);
        user.addProperty("role", "user");
        store.list("users").add(user);
        return user;
    }

    private static JsonObject signIn(Store store, JsonObject user) {
        String usersig = "sig-" + Store.str(user, "userid") + "-" + store.nextId();
        user.addProperty("usersig", usersig);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userid", "password", "sex", "nickname", "headpho"}) {
            data.addProperty(key, Store.str(user, key));
        }
        data.addProperty("usersig", usersig);
        return data;
    }
}
