package com.zallero.findmee.common.callback;

/**
 * Result of a service call, delivered on the main thread.
 */
public interface ReqCallback<T> {

    void onSuccess(T data);

    void onFail(int errno, String errmsg);
}
