/*
 * Each request is a POST to HOST plus an HttpApi.Login path, carrying the shared parameters from
 * addCommonParams and its own fields. Every response goes through LoginCallback, which turns
 * network errors, server errors and parse failures into ReqCallback.onFail, and only a parsed
 * value into onSuccess. Each subclass supplies only the parse step. Code login and registration
 * both parse the data into a LoginInfo through InfoCallback. The phone-code request returns the
 * content text, and setSex returns the sex the server stored.
 */
package com.zallero.findmee.login.service;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.login.entity.LoginInfo;

import okhttp3.Call;

/**
 * Sign-in: a code sent to a phone, login with phone and code, registration, the user's sex.
 */
public class LoginService extends BaseHttpService {

    public void getPhoneCode(String phone, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Login.GET_PHONE_CODE)
                .addParams("phone", phone)
                .build().execute(new LoginCallback<String>(callback) {
            @Override
            String parse(ResponseResult result) {
                return result.getContent();
            }
        });
    }

    public void phoneCodeLogin(String phone, String code, final ReqCallback<LoginInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Login.PHONE_CODE_LOGIN)
                .addParams("phone", phone)
                .addParams("code", code)
                .build().execute(new InfoCallback(callback));
    }

    public void register(String nickname, String sex, String headpho, final ReqCallback<LoginInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Login.REGISTER)
                .addParams("nickname", nickname)
                .addParams("sex", sex)
                .addParams("headpho", headpho == null ? "" : headpho)
                .build().execute(new InfoCallback(callback));
    }

    public void setSex(String sex, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Login.SET_SEX)
                .addParams("sex", sex)
                .build().execute(new LoginCallback<String>(callback) {
            @Override
            String parse(ResponseResult result) {
                // Expects the data to be an object with a "sex" key. If the key is missing, get
                // returns null and getAsString throws, and LoginCallback reports that as
                // onFail(-1, …).
                return result.getJsonData().getAsJsonObject().get("sex").getAsString();
            }
        });
    }

    /**
     * An inner, non-static class so it can use the service's gson.
     */
    private class InfoCallback extends LoginCallback<LoginInfo> {
        InfoCallback(ReqCallback<LoginInfo> callback) {
            super(callback);
        }

        @Override
        LoginInfo parse(ResponseResult result) {
            // Gson fills LoginInfo's public fields from data keys with the same names; keys with
            // other names are ignored.
            return gson.fromJson(result.getJsonData(), LoginInfo.class);
        }
    }

    private abstract static class LoginCallback<T> extends StringCallback {
        private final ReqCallback<T> callback;

        LoginCallback(ReqCallback<T> callback) {
            this.callback = callback;
        }

        abstract T parse(ResponseResult result);

        @Override
        public void onError(Call call, Exception e, long id) {
            // -1 marks a failure that produced no server errno, here a network or transport error.
            callback.onFail(-1, e.toString());
        }

        @Override
        public void onResponse(String response, long id) {
            T value;
            ResponseResult result;
            // Parsing happens inside the try, so malformed JSON or a bad parse becomes a failure.
            // onSuccess is called outside the try, so an exception thrown by the caller's own
            // handler is not turned into a second onFail.
            try {
                result = new ResponseResult(response);
                if (!result.isSuccess()) {
                    // On a server error the caller gets the server's errno and its content text as
                    // the message.
                    callback.onFail(result.getErrno(), result.getContent());
                    return;
                }
                value = parse(result);
            } catch (Exception e) {
                callback.onFail(-1, e.toString());
                return;
            }
            callback.onSuccess(value);
        }
    }
}
