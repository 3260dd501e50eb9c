package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The backend stand-in's data: an in-memory JSON tree seeded from stubs/server/seed.json (on the
 * test class path as /seed.json). Each area keeps its data under its own top-level keys; "users"
 * holds the accounts. Routes run one at a time (the server locks the store).
 */
public class Store {

    public final JsonObject db;
    private long lastId = 100000;

    public Store(JsonObject db) {
        this.db = db;
    }

    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8);
            try (Reader r = reader) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The array under key, made empty if missing. */
    public JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    /** The object under key, made empty if missing. */
    public JsonObject obj(String key) {
        if (!db.has(key)) db.add(key, new JsonObject());
        return db.getAsJsonObject(key);
    }

    public JsonObject user(String userid) {
        if (userid == null) return null;
        for (JsonElement e : list("users")) {
            if (userid.equals(e.getAsJsonObject().get("userid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The signed-in user the request names (headers X-API-USERID / X-API-PASSWORD, set by the app's BaseHttpService), or null. */
    public JsonObject authUser(BackendServer.Request req) {
        JsonObject u = user(req.header("X-API-USERID"));
        if (u == null || !u.get("password").getAsString().equals(req.header("X-API-PASSWORD"))) return null;
        return u;
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
