/*
 * Wraps the settings HTTP requests. Each public request method adds the common parameters from
 * BaseHttpService to a POST built by MichatOkHttpUtils and executes it with a StringCallback. The
 * result either goes to a ReqCallback, as a parsed bean or a raw string, or is written into SPUtil
 * stores. Several methods share persisted state: "michat_systemsetting" holds the
 * system-parameter, my-parameter and hot-heart responses. "popup_info" holds the popup list under
 * the key "popup" and, keyed by URL, the last time showPopup opened each page. getSysParam also
 * publishes its result through static fields of AppConstants.
 */
package com.zallero.findmee.personal.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.bean.SayListBean;
import com.zallero.findmee.common.activity.FastPayWebActivity2;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.api.SettingApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.home.entity.HomeAdBean;
import com.zallero.findmee.personal.entity.Upgrade;
import com.zallero.findmee.personal.model.AllPopup;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.SPUtil;
import com.mm.framework.klog.KLog;

import java.net.UnknownHostException;

import okhttp3.Call;

public class SettingService extends BaseHttpService {


    private static final String TAG = SettingService.class.getSimpleName();

    /**
     * 获取系统参数
     */
    public void getSysParam(final boolean isfirst, String lbsType, String latitude, String longitude, final ReqCallback<SysParamBean> callback) {
        Log.e(TAG, "getSysParam: SplashActivity "  );
        // Only this request sets 12-second connect, read and write timeouts; the others here set
        // none. userid falls back to an empty string when no user id is known, and isfirst is sent
        // as "Y" or "N".
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_PARAM(MiChatApplication.HOST))
                .addParams("isfirst", isfirst ? "Y" : "N")
                .addParams("userid", getUserId() == null ? "" : getUserId())
                .addParams("location", lbsType)
                .addParams("latitude", latitude)//纬度
                .addParams("longitude", longitude)//经度
                .build().connTimeOut(12 * 1000).readTimeOut(12 * 1000).writeTimeOut(12 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Log.e("SplashActivity", "getSysParam onError:id " + id + "  e.getMessage() " + e.getMessage() + "    ");


                // Failure codes: -2 when the host cannot be resolved, -100 for any other transport
                // error. Parse problems below report -1, and server rejections pass through the
                // server's errno.
                if (e instanceof UnknownHostException) {
                    callback.onFail(-2, e.getMessage());

                } else
                    callback.onFail(-100, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {

                KLog.w("SplashActivity==response=" + response);

                // The try also covers callback.onSuccess, so an exception thrown by the caller's
                // handler comes back to the same callback as onFail(-1, message).
                try {
                    ResponseResult result = parseResponseResult(response);
                    if (result.isSuccess()) {
                        // The raw response is cached before parsing, so a successful reply is
                        // stored even if paseSysPamData then throws.
                        new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_SYS_PARAM, response);
                        SysParamBean sysParamBean = SysParamBean.paseSysPamData(response);
                        // Publishes the parsed bean globally. The first service_list entry, when
                        // present, becomes AppConstants.KEFU_ONLINE_ACCOUTN; a null or empty list
                        // leaves that field unchanged.
                        AppConstants.sysParamBean = sysParamBean;
                        if (sysParamBean.service_list != null && sysParamBean.service_list.size() > 0) {
                            AppConstants.KEFU_ONLINE_ACCOUTN = sysParamBean.service_list.get(0);
                        }
                        callback.onSuccess(sysParamBean);
                    } else {
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.getMessage());
                }
            }
        });
    }


    /**
     * 广告
     *
     * @param callback
     */
    public void getHomeAD(final ReqCallback<HomeAdBean> callback, String advtypeid) {
        // Parameter order is callback first and ad type id second; the id is sent as the "type"
        // field.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOME_AD())
                .addParams("type", advtypeid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // No errno check is made: any body Gson can map to HomeAdBean is delivered as
                    // success. Transport and parse failures both report -1.
                    HomeAdBean homeAdBean = new Gson().fromJson(response, HomeAdBean.class);
                    callback.onSuccess(homeAdBean);

                } catch (Exception e) {
                    callback.onFail(-1, e.getMessage());
                }

            }
        });
    }


    /**
     * 获取系统提示语
     *
     * @param callback
     */
    public void getSYS_Notice(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_NOTICE_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The body is passed through unparsed. If the caller's onSuccess throws, the
                    // exception is only printed and no onFail follows.
                    callback.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取系统弹窗信息
     */
    public void getAllPopup() {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_ALL_POPUP(MiChatApplication.HOST))
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, long id) {
                // Stores the raw body under "popup" whatever its errno, replacing the previous
                // copy. Transport errors are ignored, so the last stored copy stays in place.
                new SPUtil("popup_info").put("popup", response);

            }

            @Override
            public void onError(Call call, Exception e, long id) {

            }
        });
    }

    /**
     * 获取语句列表并缓存
     */
    public void getSayList() {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SAY_LIST(MiChatApplication.HOST))
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, long id) {
                try {
                    SayListBean sayListBean = new Gson().fromJson(response, SayListBean.class);
                    // Only a reply with errno 0 replaces the cached list. A null parse, a non-zero
                    // errno or a parse error keeps the previously cached response.
                    if (sayListBean != null && sayListBean.getErrno() == 0) {
                        new SPUtil("say_list").put("say_list", response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {

            }
        });
    }

    /**
     * Returns the data part of an AllPopup JSON string, such as the one getAllPopup caches. It
     * returns null when errno is non-zero or when the string cannot be parsed; a null parse result
     * ends in the catch as well.
     */
    public AllPopup.DataBean parseAllPopupBean(String resultData) {
        try {
            AllPopup allPopup = new Gson().fromJson(resultData, AllPopup.class);
            if (allPopup.getErrno() != 0) {
                return null;
            }

            return allPopup.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decides whether to open url in FastPayWebActivity2, based on value_tiem. value_tiem must be
     * a decimal long string, or Long.parseLong throws NumberFormatException. 0 never opens the
     * page, and 1 opens it only the first time that url is seen. Any other value opens it the
     * first time, then again once at least that many milliseconds have passed since the last
     * opening. Each opening first records System.currentTimeMillis() under the url key in
     * "popup_info".
     */
    public static void showPopup(Context context, String url, String value_tiem) {

        if(context==null){
            return;
        }
        if (Long.parseLong(value_tiem) == 0) {
            return;
        } else if (Long.parseLong(value_tiem) == 1) {
            if (!new SPUtil("popup_info").contains(url)) {
                new SPUtil("popup_info").put(url, System.currentTimeMillis());
                Intent intent = new Intent(context, FastPayWebActivity2.class);
                intent.putExtra("URI", url);
                intent.putExtra("title", "");
                context.startActivity(intent);
            }
        } else {
            if (!new SPUtil("popup_info").contains(url)) {
                new SPUtil("popup_info").put(url, System.currentTimeMillis());
                Intent intent = new Intent(context, FastPayWebActivity2.class);
                intent.putExtra("URI", url);
                intent.putExtra("title", "");
                context.startActivity(intent);
            } else {
                long time = new SPUtil("popup_info").getLong(url, 0);
                // Example: value_tiem "3600000", last shown at T. At T+3,000,000 the difference is
                // below the interval and nothing happens. At T+3,600,000 the page opens and the
                // stored time becomes the new T.
                if (System.currentTimeMillis() - time >= Long.parseLong(value_tiem)) {
                    new SPUtil("popup_info").put(url, System.currentTimeMillis());
                    Intent intent = new Intent(context, FastPayWebActivity2.class);
                    intent.putExtra("URI", url);
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                }
            }
        }

    }


    /**
     * 获取hotheart信息并缓存
     *
     * @param callback
     */
    public void getHotheart_info(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }

            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // Caches every reply, whatever its errno. The key is the request URL string
                    // from GET_HOT_HEART_INFO, not an HttpApi.Setting constant as in getSysParam
                    // and getMyPam. The callback is optional and null-checked on both paths.
                    new SPUtil("michat_systemsetting").put(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), response);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * 获取我的参数
     *
     * @param callback
     */
    public void getMyPam(final ReqCallback<PersonalListBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MYPAM(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());

                // Here an unresolvable host reports 105 rather than the -2 used by getSysParam;
                // other transport errors report -1.
                if (e instanceof UnknownHostException) {
                    callback.onFail(105, e.toString());

                } else
                    callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                Log.d("mypam", "onResponse: "+response);
                try {
                    ResponseResult result = parseResponseResult(response);
                    // Success also needs a non-null data part. A successful reply without one goes
                    // to onFail with the server's errno and content, and is not cached.
                    if (result.isSuccess() && result.getJsonData() != null) {
                        new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_MYPAM, response);
                        PersonalListBean personalListBean = PersonalListBean.parseJsonData(response);
                        callback.onSuccess(personalListBean);
                    } else {
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * synchronized covers only this method body; the callback methods below run without holding
     * the lock.
     */
    public synchronized void upGradeInfo(final ReqCallback<Upgrade> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().UPGRADE_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult result = parseResponseResult(response);
                    if (result.isSuccess()) {
                        // gson is not declared in this class, so it comes from BaseHttpService. If
                        // the response part is not a JSON object, getAsJsonObject throws and the
                        // catch reports -1.
                        Upgrade upgrade = gson.fromJson(result.getJsonResp().getAsJsonObject(), Upgrade.class);
                        callback.onSuccess(upgrade);
                    } else {
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });

    }



}
