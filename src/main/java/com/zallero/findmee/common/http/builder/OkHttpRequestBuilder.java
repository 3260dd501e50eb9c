/*
 * Base of the request builders: collects the url, parameters and headers through chained calls,
 * and subclasses turn them into a RequestCall in build.
 */
package com.zallero.findmee.common.http.builder;

import com.zallero.findmee.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The self-type T lets each chained call return the subclass, so subclass methods stay callable
 * after url or addParams.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    /**
     * Insertion-ordered; adding a key again replaces its value in place.
     */
    protected Map<String, String> params = new LinkedHashMap<>();
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    protected Request.Builder request() {
        Request.Builder b = new Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Null header values are skipped because OkHttp rejects them; for example, a null user
            // password is simply not sent.
            if (e.getValue() != null) b.header(e.getKey(), e.getValue());
        }
        return b;
    }

    public abstract RequestCall build();
}
