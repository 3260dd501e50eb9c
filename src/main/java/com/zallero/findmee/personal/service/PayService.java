/*
 * Has two paths. getVipPayList posts to the VIP list endpoint and turns the data of a successful
 * answer into a VipListModel. payVip builds an order string, runs the blocking Alipay SDK call on
 * a background pool and passes the status back on the UI thread. Both report only through the
 * given ReqCallback, where -1 marks a local error and not a server errno.
 */
package com.zallero.findmee.personal.service;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.entity.VipListModel;
import com.zallero.findmee.personal.entity.VipProductsBean;

import java.util.Map;

import okhttp3.Call;

public class PayService extends BaseHttpService {
    /**
     * The resultStatus Alipay returns for a completed payment; any other status goes to onFail.
     */
    public static final String PAY_SUCCESS = "9000";

    public void getVipPayList(final ReqCallback<VipListModel> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Personal.GET_VIP_PAY_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // A network error has no server errno, so -1 is passed.
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // A success answer that carries no data still counts as a failure and
                            // passes on the server's errno and message.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                reqCallback.onSuccess(gson.fromJson(result.getJsonData(), VipListModel.class));
                            } else {
                                reqCallback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            // JSON that cannot be mapped onto VipListModel, or that cannot be read
                            // at all, also arrives here as -1.
                            reqCallback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Pays for a VIP product through the payment SDK and answers its result status on the main
     * thread ("9000" paid, anything else unpaid).
     */
    public void payVip(final Activity activity, VipProductsBean product, final ReqCallback<String> reqCallback) {
        // For example, user 42 buying product 7 at price 30 gives
        // "userid=42&productid=7&price=30".
        final String orderInfo = "userid=" + UserSession.getUserid() + "&productid=" + product.productid + "&price=" + product.price;
        // payV2 blocks until the payment screen closes, so it runs on the short pool instead of
        // the main thread.
        ThreadManager.getShortPool().execute(() -> {
            // The true flag asks the SDK to show its own loading indicator while it works.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // Both callbacks run on the UI thread, so callers can update views directly.
            ThreadManager.runOnUiThread(() -> {
                if (PAY_SUCCESS.equals(status)) {
                    reqCallback.onSuccess(status);
                } else {
                    // The status string is parsed into the numeric code, and the SDK's memo is
                    // used as the message.
                    reqCallback.onFail(Integer.parseInt(status), result.get("memo"));
                }
            });
        });
    }
}
