package com.zallero.findmee.common.http.callback;

import okhttp3.Call;

/**
 * Receives the body of a request as text, on the main thread.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(String response, long id);
}
