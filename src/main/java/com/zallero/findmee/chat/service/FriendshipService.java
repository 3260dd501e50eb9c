/*
 * Sends the four friendship requests: follow, cancel follow, denial and revert denial. Each public
 * method only picks an endpoint path from HttpApi.Chat and hands off to one shared request
 * routine. That routine posts the user id as otheruserid, together with the common parameters, to
 * MiChatApplication.HOST plus the path. It then turns the reply into a callback: onSuccess with
 * the response content, or onFail with the server errno, or -1 for transport and parsing errors.
 */
package com.zallero.findmee.chat.service;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;

import okhttp3.Call;

/**
 * 关注、拉黑
 */
public class FriendshipService extends BaseHttpService {

    public void followUser(String userId, ReqCallback<String> reqCallback) {
        request(HttpApi.Chat.FOLLOW_USER, userId, reqCallback);
    }

    public void cancelFollowUser(String userId, ReqCallback<String> reqCallback) {
        request(HttpApi.Chat.CANCEL_FOLLOW_USER, userId, reqCallback);
    }

    public void denialUser(String userId, ReqCallback<String> reqCallback) {
        request(HttpApi.Chat.DENIAL_USER, userId, reqCallback);
    }

    public void revertDenial(String userId, ReqCallback<String> reqCallback) {
        request(HttpApi.Chat.REVERT_DENIAL, userId, reqCallback);
    }

    private void request(String path, String userId, final ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + path)
                .addParams("otheruserid", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // A network failure has no server errno, so -1 is reported with the exception text
                // as the message.
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ResponseResult result = parseResponseResult(response);
                    if (result.isSuccess()) {
                        reqCallback.onSuccess(result.getContent());
                    } else {
                        // A rejection from the server passes its errno and content through
                        // unchanged.
                        reqCallback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or any exception thrown by the onSuccess or
                    // onFail calls above, is also reported as code -1.
                    reqCallback.onFail(-1, e.toString());
                }
            }
        });
    }
}
