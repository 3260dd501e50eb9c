/*
 * Wraps one prepared OkHttp Request with per-call timeouts and a single asynchronous execute. The
 * three setters store timeouts in milliseconds and return this for chaining. execute takes the
 * shared client, copies it only when a timeout is set, and enqueues the request. Each outcome is
 * moved from OkHttp's callback thread to the StringCallback through MichatOkHttpUtils.runOnMain. A
 * transport failure, a non-2xx status and an IOException while reading the body all end in
 * onError. A readable 2xx body goes to onResponse, and the login flag is raised first when its
 * errno is 401.
 */
package com.zallero.findmee.common.http.request;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request: optional timeouts, then an asynchronous execute whose outcome reaches the
 * StringCallback on the main thread. A non-2xx answer is an error; a "not signed in" answer sets
 * MiChatApplication.loginStatusInvalid.
 */
public class RequestCall {

    private final Request request;
    /**
     * Zero, the default, or a negative value keeps the shared client's own timeout for that phase.
     */
    private long connTimeOut, readTimeOut, writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public void execute(final StringCallback callback) {
        OkHttpClient client = MichatOkHttpUtils.getOkHttpClient();
        // The copy is built only when at least one timeout is positive; newBuilder shares the
        // shared client's connection pool and dispatcher and leaves that client unchanged. For
        // example, readTimeOut(5000) alone gives a copy with a 5 s read timeout and the shared
        // connect and write timeouts.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MichatOkHttpUtils.runOnMain(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // isSuccessful covers codes 200 to 299; a 404, for example, becomes an
                    // IOException carrying 404, and the body is never read.
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code: " + response.code());
                        MichatOkHttpUtils.runOnMain(() -> callback.onError(call, e, 0));
                        return;
                    }
                    // string() reads the whole body into memory and can throw IOException, which
                    // the catch below turns into onError.
                    final String body = response.body().string();
                    // The flag is set on the OkHttp thread before anything is posted, so it is
                    // already true when onResponse runs; the body is still delivered as a normal
                    // response.
                    if (isNotSignedIn(body)) {
                        MiChatApplication.loginStatusInvalid = true;
                    }
                    MichatOkHttpUtils.runOnMain(() -> callback.onResponse(body, 0));
                } catch (final IOException e) {
                    MichatOkHttpUtils.runOnMain(() -> callback.onError(call, e, 0));
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a non-2xx code.
                    response.close();
                }
            }
        });
    }

    /** The backend's "not signed in" answer (errno 401): the saved session is no longer valid. */
    private static boolean isNotSignedIn(String body) {
        // Any RuntimeException while reading the body as a ResponseResult counts as not a 401
        // answer, so the flag is left alone.
        try {
            return new ResponseResult(body).getErrno() == 401;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
