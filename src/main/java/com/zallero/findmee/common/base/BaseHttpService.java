package com.zallero.findmee.common.base;

import android.content.Context;

import com.google.gson.Gson;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.http.builder.OkHttpRequestBuilder;
import com.zallero.findmee.login.entity.UserSession;

/**
 * Base of the app's HTTP services: sets the url and what every request carries (the signed-in
 * user in headers X-API-USERID / X-API-PASSWORD, so a service's own "userid" parameter stays
 * free; app version and channel as parameters), and parses the answer envelope.
 */
public class BaseHttpService {

    protected Gson gson = new Gson();

    protected <T extends OkHttpRequestBuilder<T>> T addCommonParams(T builder, String url) {
        builder.url(url)
                .addHeader("X-API-USERID", getUserId())
                .addHeader("X-API-PASSWORD", UserSession.getPassword())
                .addParams("version", getVersion())
                .addParams("channel", "official");
        return builder;
    }

    protected String getUserId() {
        return UserSession.getUserid();
    }

    protected ResponseResult parseResponseResult(String response) {
        return new ResponseResult(response);
    }

    private static String getVersion() {
        try {
            Context context = MiChatApplication.getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
