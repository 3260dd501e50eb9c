package com.zallero.findmee.common.http.builder;

import com.zallero.findmee.common.http.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET with the parameters in the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            u.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(request().url(u.build()).get().build());
    }
}
