package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The home area's endpoints of the backend stand-in (HomeService).
 * User list: the signed-in user's fellow members ("user" role, not the caller), PAGE_SIZE a page.
 * "recomm" puts VIPs first; "diandian" (cards) puts the nearest first when coordinates are sent;
 * "random" and "match" (the hall's match pages) shuffle them, the same way for the same lasttime.
 * lasttime (ms, 0 = none) leaves out users who joined ("regtime") after it, so pages stay stable.
 */
public class HomeRoutes {

    static final int PAGE_SIZE = 10;

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Home.GET_USER_LIST, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String tab = req.param("tab");
            if (!"recomm".equals(tab) && !"diandian".equals(tab) && !"random".equals(tab) && !"match".equals(tab)) return error(400, "unknown tab");
            int page;
            long lasttime;
            try {
                page = Integer.parseInt(req.param("page"));
                lasttime = Long.parseLong(req.param("lasttime"));
            } catch (RuntimeException e) {
                return error(400, "invalid page or lasttime");
            }
            if (page < 1) return error(400, "page starts at 1");
            double[] here = coordinates(req.param("latitude"), req.param("longitude"));

            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!"user".equals(str(u, "role")) || str(me, "userid").equals(str(u, "userid"))) continue;
                if (lasttime > 0 && u.has("regtime") && u.get("regtime").getAsLong() > lasttime) continue;
                users.add(u);
            }
            Comparator<JsonObject> order = Comparator.comparing(u -> str(u, "userid"));
            if ("recomm".equals(tab)) {
                order = Comparator.<JsonObject, Boolean>comparing(u -> !(u.has("vip") && u.get("vip").getAsBoolean())).thenComparing(order);
            } else if (here != null) {
                order = Comparator.<JsonObject>comparingDouble(u -> distanceKm(here, u)).thenComparing(order);
            }
            users.sort(order);
            if ("random".equals(tab) || "match".equals(tab)) Collections.shuffle(users, new Random(lasttime));

            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(users.size(), page * PAGE_SIZE); i++) {
                JsonObject u = users.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("userid", str(u, "userid"));
                item.addProperty("nickname", str(u, "nickname"));
                item.addProperty("headpho", req.base + str(u, "headpho"));
                item.addProperty("age", str(u, "age"));
                double km = here == null ? Double.MAX_VALUE : distanceKm(here, u);
                item.addProperty("distance", km == Double.MAX_VALUE ? "" : String.format(java.util.Locale.US, "%.1fkm", km));
                item.addProperty("memosound", u.has("memosound") ? req.base + str(u, "memosound") : "");
                data.add(item);
            }
            return ok(data);
        });
    }

    /** {lat, lng}, or null when either is empty or not a valid coordinate. */
    private static double[] coordinates(String lat, String lng) {
        try {
            double a = Double.parseDouble(lat), b = Double.parseDouble(lng);
            return Math.abs(a) <= 90 && Math.abs(b) <= 180 ? new double[]{a, b} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance to the user's last known place; MAX_VALUE when it is unknown. */
    private static double distanceKm(double[] here, JsonObject u) {
        if (!u.has("latitude") || !u.has("longitude")) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(here[0]), lat2 = Math.toRadians(u.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(u.get("longitude").getAsDouble() - here[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
