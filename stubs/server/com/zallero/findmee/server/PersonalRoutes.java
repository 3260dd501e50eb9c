/*
 * Registers five personal-area handlers; each first resolves the caller with store.authUser and
 * answers 401 when that gives null. The two withdrawal handlers look the product up by product_id
 * in reflect_products. The submit handler then checks pay_type against the reflect settings and,
 * for wxpay, requires a matching open_id in wx_binds. Only after the credit check does it subtract
 * exchange_credits from the user's money and append a withdrawal record; otherwise refused builds
 * the error envelope. Uploads are kept Base64-encoded in uploads under a URL built from a new id
 * and the file name. The trend handler accepts only picture URLs found among the caller's own
 * uploads, so a file must be uploaded before a trend can name it, and it rejects trends with blank
 * content and no pictures.
 */
package com.zallero.findmee.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.findmee.common.api.HttpApi;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import static com.zallero.findmee.server.BackendServer.envelope;
import static com.zallero.findmee.server.BackendServer.error;
import static com.zallero.findmee.server.BackendServer.ok;
import static com.zallero.findmee.server.Store.str;

/**
 * The personal area's endpoints of the backend stand-in: VIP products, withdrawals (paid from the
 * user's "money" credits), uploads (kept in "uploads") and trend publishing (into "trends":
 * trendid, userid, content, timestr, pictures, time).
 */
public class PersonalRoutes {

    public static void register(BackendServer server, Store store) {
        server.route(HttpApi.Personal.GET_VIP_PAY_LIST, req -> {
            if (store.authUser(req) == null) return error(401, "not signed in");
            JsonObject vip = store.obj("vip");
            JsonArray products = new JsonArray();
            for (JsonElement e : store.list("vip_products")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("url", req.base + str(p, "url"));
                products.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("vipProductsBean", products);
            data.add("pay_list", vip.get("pay_list"));
            data.addProperty("adheight", str(vip, "adheight"));
            data.addProperty("mainadurl", req.base + str(vip, "adpath"));
            return ok(data);
        });

        server.route(HttpApi.Personal.GET_REFLECT_DATA, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject product = reflectProduct(store, req.param("product_id"));
            if (product == null) return error(404, "no such product");
            JsonObject reflect = store.obj("reflect");
            JsonObject info = product.deepCopy();
            info.addProperty("image", req.base + str(product, "image"));
            JsonObject data = new JsonObject();
            data.add("product_info", info);
            data.add("wx_bind_info", store.obj("wx_binds").get(str(me, "userid")));
            data.addProperty("tips", str(reflect, "tips"));
            data.addProperty("notice", str(reflect, "notice"));
            data.add("alipay", reflect.get("alipay"));
            data.add("wxpay", reflect.get("wxpay"));
            return ok(data);
        });

        server.route(HttpApi.Personal.UP_REFLECT, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            JsonObject product = reflectProduct(store, req.param("product_id"));
            if (product == null) return error(404, "no such product");
            String payType = req.param("pay_type");
            if (!"alipay".equals(payType) && !"wxpay".equals(payType)) return error(400, "unknown pay_type");
            if (isEmpty(req.param("realname")) || isEmpty(req.param("account"))) return error(400, "name and account are required");
            JsonObject reflect = store.obj("reflect");
            if (!reflect.get(payType).getAsBoolean()) return error(400, payType + " is not offered");
            JsonObject bind = store.obj("wx_binds").getAsJsonObject(str(me, "userid"));
            if ("wxpay".equals(payType) && (bind == null || !str(bind, "open_id").equals(req.param("wx_openid")))) {
                return refused(2, "Bind this WeChat account before withdrawing to it.", "4", reflect);
            }
            int credits = product.get("exchange_credits").getAsInt();
            int money = me.get("money").getAsInt();
            if (money < credits) {
                return refused(1, "Not enough credits: " + credits + " needed, " + money + " held.", "1", reflect);
            }
            me.addProperty("money", money - credits);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", store.nextId());
            withdrawal.addProperty("userid", str(me, "userid"));
            withdrawal.addProperty("product_id", str(product, "product_id"));
            withdrawal.addProperty("withdraw_money", str(product, "withdraw_money"));
            withdrawal.addProperty("pay_type", payType);
            withdrawal.addProperty("account", req.param("account"));
            withdrawal.addProperty("realname", req.param("realname"));
            store.list("withdrawals").add(withdrawal);
            JsonObject data = new JsonObject();
            data.addProperty("noticeText", "Withdrawal " + str(withdrawal, "id") + " of " + str(product, "withdraw_money") + " accepted.");
            data.addProperty("noticeType", "0");
            return ok(data);
        });

        server.route(HttpApi.Personal.UPLOAD_FILE, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            BackendServer.Upload file = req.files.get("file");
            if (file == null || file.bytes.length == 0) return error(400, "no file");
            String id = store.nextId();
            JsonObject upload = new JsonObject();
            upload.addProperty("userid", str(me, "userid"));
            upload.addProperty("name", file.filename);
            upload.addProperty("size", file.bytes.length);
            upload.addProperty("url", req.base + "/files/" + id + "/" + file.filename);
            upload.addProperty("data", Base64.getEncoder().encodeToString(file.bytes));
            store.list("uploads").add(upload);
            JsonObject data = new JsonObject();
            data.addProperty("url", str(upload, "url"));
            data.addProperty("name", file.filename);
            data.addProperty("size", file.bytes.length);
            return ok(data);
        });

        server.route(HttpApi.Personal.ADD_TRENDS, req -> {
            JsonObject me = store.authUser(req);
            if (me == null) return error(401, "not signed in");
            String content = req.param("content") == null ? "" : req.param("content");
            JsonArray pictures = new JsonArray();
            for (String url : (req.param("pictures") == null ? "" : req.param("pictures")).split(",")) {
                if (url.isEmpty()) continue;
                if (!uploadedBy(store, url, str(me, "userid"))) return error(400, "not an upload of yours: " + url);
                pictures.add(url);
            }
            if (content.trim().isEmpty() && pictures.size() == 0) return error(400, "empty trend");
            long now = System.currentTimeMillis();
            JsonObject trend = new JsonObject();
            trend.addProperty("trendid", store.nextId());
            trend.addProperty("userid", str(me, "userid"));
            trend.addProperty("content", content);
            trend.addProperty("timestr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(now)));
            trend.add("pictures", pictures);
            trend.addProperty("time", now);
            store.list("trends").add(trend);
            JsonObject data = new JsonObject();
            data.addProperty("trendid", str(trend, "trendid"));
            return ok(data);
        });
    }

    /** A refused withdrawal: its errno and a notice (type "4" keeps the form open). */
    private static String refused(int errno, String text, String noticeType, JsonObject reflect) {
        JsonObject data = new JsonObject();
        data.addProperty("noticeText", text);
        data.addProperty("noticeType", noticeType);
        data.add("wxAccount", reflect.get("wx_account"));
        data.addProperty("imgUrl", "");
        return envelope(errno, text, data);
    }

    private static JsonObject reflectProduct(Store store, String productId) {
        for (JsonElement e : store.list("reflect_products")) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean uploadedBy(Store store, String url, String userid) {
        for (JsonElement e : store.list("uploads")) {
            JsonObject u = e.getAsJsonObject();
            if (url.equals(str(u, "url")) && userid.equals(str(u, "userid"))) return true;
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
