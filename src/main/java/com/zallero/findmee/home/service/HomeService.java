/*
 * Posts the user list request with the common parameters and turns the string answer into a
 * callback. On success, getUserList builds a fresh UserlistReqParam that holds the request's tab,
 * page and lasttime plus the parsed page of UserlistInfo. Network errors, non-success answers and
 * parse exceptions all end in onFail.
 */
package com.zallero.findmee.home.service;

import com.google.gson.reflect.TypeToken;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.UserlistReqParam;

import java.util.List;

import okhttp3.Call;

/**
 * 首页相关接口
 */
public class HomeService extends BaseHttpService {

    /**
     * 用户列表：按 tab 分类、page 分页；回调里的 dataList 是这一页的用户
     */
    public void getUserList(final UserlistReqParam param, final ReqCallback<UserlistReqParam> callback) {
        // A null tab, latitude or longitude is sent as an empty string, so addParams never gets
        // null; page and lasttime are sent as decimal text.
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Home.GET_USER_LIST)
                .addParams("tab", param.tab == null ? "" : param.tab)
                .addParams("page", String.valueOf(param.page))
                .addParams("lasttime", String.valueOf(param.lasttime))
                .addParams("latitude", param.latitude == null ? "" : param.latitude)
                .addParams("longitude", param.longitude == null ? "" : param.longitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Network failures use code -1, the same code used for parse failures below.
                callback.onFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(String response, long id) {
                UserlistReqParam result;
                try {
                    ResponseResult responseResult = parseResponseResult(response);
                    if (!responseResult.isSuccess()) {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        return;
                    }
                    // latitude and longitude are not copied, so they stay null in the result.
                    result = new UserlistReqParam();
                    result.tab = param.tab;
                    result.page = param.page;
                    result.lasttime = param.lasttime;
                    result.dataList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    // Covers a malformed body or a failed parse; returning here keeps onSuccess
                    // from running without a result.
                    callback.onFail(-1, e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the caller's onSuccess is not
                // reported back through onFail.
                callback.onSuccess(result);
            }
        });
    }
}
