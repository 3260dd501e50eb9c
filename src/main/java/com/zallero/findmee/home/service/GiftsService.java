/*
 * Sends the app's gift requests to the server and turns each reply into a ReqCallback result.
 * Every request method builds a POST with addCommonParams over MichatOkHttpUtils.post(), adds its
 * own form fields and runs it with a StringCallback. Most replies go through parseResponseResult:
 * a success flag leads to onSuccess, while a server failure, a network error or a parsing
 * exception leads to onFail, with -1 for the last two. Some methods also change shared state. Gift
 * list replies are cached in the "michat_systemsetting" preferences under a key built from the
 * mode, and quick-pay failures from sending a gift replace AppConstants.pay_list.
 * sendGiftAnimation and sendTextMessage work on the chat side instead, showing the gift dialog and
 * sending IM messages.
 */
package com.zallero.findmee.home.service;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.entity.TextMessage;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.chat.ui.dialog.GiftAnimationDialog;
import com.zallero.findmee.common.api.GiftApi;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.home.entity.GiftFloatBean;
import com.zallero.findmee.home.entity.HomeGiftListBean;
import com.zallero.findmee.home.entity.OtherUserInfoGifts;
import com.zallero.findmee.home.entity.SayHelloBean;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.SendGiftUtil;
import com.mm.framework.klog.KLog;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Extends BaseHttpService, which supplies the addCommonParams, parseResponseResult and gson
 * members used throughout without being declared here.
 */
public class GiftsService extends BaseHttpService {
    public static final String MODE_detail = "detail";
    public static final String MODE_dynamic = "dynamic";
    public static final String MODE_index = "index";
    public static final String MODE_start = "start";

    /**
     * The single shared instance, created by getInstance on its first call.
     */
    private static GiftsService service;

    /**
     * Creates the instance on the first call and returns that same one afterwards. Nothing else
     * assigns the field.
     */
    public static GiftsService getInstance() {
        if (service == null) {
            service = new GiftsService();
        }
        return service;
    }

    /**
     * 获取礼物列表（新）
     *
     * @param lastTime 上次请求的时间(分页查询),时间戳
     * @param mode     模式
     * @param userId   用户id
     * @param callback 回调
     */
    public void getGiftsListByMode(String lastTime, String mode, String userId,
                                   ReqCallback<GiftsListsInfo> callback) {


        // Asks the gift list endpoint on MiChatApplication.HOST for the list of one mode and user,
        // sending lasttime exactly as given.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("userid", userId)
                .addParams("lasttime", lastTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Network or transport errors report -1 with the exception text.
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            // A success reply without a data element counts as a failure and is
                            // reported with the server's errno and content.
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                                SPUtil systemSetting = new SPUtil("michat_systemsetting");
                                // The raw reply is cached before any parsing, so it stays cached
                                // even if a later step throws and onFail runs. The key is the
                                // endpoint constant followed by the mode, so mode "detail" gives
                                // that constant plus "detail". getGiftsListByMode2 writes this
                                // same key.
                                systemSetting.put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode,response);
                                JsonObject jsonData = responseResult.getJsonData().getAsJsonObject();
                                // red_packets and floating_window are parsed separately so they
                                // can be attached to the result below. A missing array makes
                                // getAsJsonArray return null, and gson then gives a null list.
                                JsonArray red_packets = jsonData.getAsJsonArray("red_packets");
                                List<GiftsListsInfo.GiftBean> lists = gson.fromJson(red_packets, new TypeToken<List<GiftsListsInfo.GiftBean>>() {
                                }.getType());

                                //浮标礼物数据
                                JsonArray floating_window = jsonData.getAsJsonArray("floating_window");
                                List<GiftsListsInfo.FloatBean> float_lists = gson.fromJson(floating_window, new TypeToken<List<GiftsListsInfo.FloatBean>>() {
                                }.getType());


                                // The full reply is parsed again by GiftsListsInfo.PaseJsonData.
                                // The two lists are set on that result only when it is not null,
                                // and onSuccess receives the result even when it is null.
                                GiftsListsInfo giftsList = GiftsListsInfo.PaseJsonData(response);
                                if (giftsList != null) {
                                    giftsList.redPacketList = lists;
                                    giftsList.floating_window = float_lists;
                                }
                                callback.onSuccess(giftsList);
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing, caching or onSuccess itself is caught
                            // here and reported as -1 with the exception text.
                            callback.onFail(-1, e.toString());
                        }

                    }
                });
    }

    /**
     * 获取礼物列表
     *
     * @param timeType   时间类型
     * @param mode       模式
     * @param userId     用户id
     * @param fromUserId 对方的用户id
     * @param type       类型
     * @param callback   回调
     */
    public void getGiftsListByMode2( String timeType,String mode, String userId, String fromUserId, String type,
                                   ReqCallback<GiftsListsInfo> callback) {

        // Same endpoint as getGiftsListByMode, but it sends fromuserid, timetype and type instead
        // of lasttime.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("userid", userId)
                .addParams("fromuserid", fromUserId)
                .addParams("timetype", timeType)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                                SPUtil systemSetting = new SPUtil("michat_systemsetting");
                                // Shares the cache key with getGiftsListByMode, so for a given
                                // mode the reply that arrives last is the one kept.
                                systemSetting.put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode,response);
                                // Unlike getGiftsListByMode, the result is only what PaseJsonData
                                // builds. red_packets and floating_window are not attached here.
                                callback.onSuccess(GiftsListsInfo.PaseJsonData(response));
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }

                    }
                });
    }





    /**
     * 发送礼物
     *
     * @param userid    userid
     * @param giftid    giftid
     * @param count     count
     * @param immode    immode
     * @param timetype  timetype
     * @param callback  回调
     */
    public void sendGift(String userid, String giftid, String count,
                         String immode, String timetype, ReqCallback<SendGiftBean> callback) {

        // All five fields are sent as the strings given, count included.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().SEND_GIFT(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("giftid", giftid)
                .addParams("count", count)
                .addParams("immode", immode)
                .addParams("timetype", timetype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            // The data element becomes the SendGiftBean. A null data element makes
                            // gson return null, so onSuccess receives null.
                            if (responseResult.isSuccess()) {
                                callback.onSuccess(gson.fromJson(responseResult.getJsonData(), SendGiftBean.class));
                            } else if (!responseResult.isSuccess()) {
                                // The quick-pay path is chosen by a text search of the raw reply,
                                // so "gotourl" appearing anywhere in it routes here. Every other
                                // failure reports the server's errno and content.
                                if (response.contains("gotourl")){
                                    try {
                                        // The gotourl value is not kept. Reading it makes a reply
                                        // whose data lacks that field throw into the catch below.
                                        responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                                        // quick_pay is read as a string and becomes the message
                                        // passed to onFail.
                                        String quickPay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                                        // pay_list is read before anything changes: a missing or
                                        // malformed one throws into the catch, which calls onFail
                                        // once and leaves the shared list as it was.
                                        List<String> payList = gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>(){}.getType());
                                        //支持快捷支付的通道，走到这里
                                        AppConstants.pay_list.clear();
                                        // pay_list is a shared static list, cleared and refilled
                                        // from this response's pay_list array.
                                        AppConstants.pay_list.addAll(payList);
                                        Log.i("GiftsService", "onResponse:清理 " + AppConstants.pay_list.toString());
                                        // onFail gets quick_pay as its message. It runs after
                                        // pay_list is replaced, so code that reads
                                        // AppConstants.pay_list inside onFail sees this list.
                                        callback.onFail(responseResult.getErrno(),  quickPay);
                                    }catch (Exception e){

                                        // A missing field or wrong shape anywhere in the quick-pay
                                        // data reports -1 with a fixed message instead of the
                                        // server's errno.
                                        callback.onFail(-1,"解析数据错误");

                                    }

                                } else {
                                    callback.onFail(responseResult.getErrno(), responseResult.getContent());

                                }
                            }

                        } catch (Exception e) {
                            // Exceptions outside the quick-pay block, including one thrown by
                            // onSuccess, report -1 with the exception text.
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 发送礼物 -- 短视频礼物
     *
     * @param user_id    用户ID
     * @param num     礼物数量
     * @param video_id     视频ID
     * @param gift_id_xhn     礼物ID
     * @param callback  回调
     */


    public void sendGift(String user_id, String num, String video_id,
                         String gift_id_xhn, ReqCallback<SendGiftBean> callback) {

        // Posts straight to HttpApi.SVideo.SV_PRISE instead of an address built by GiftApi from
        // the host. The fields differ from the other sendGift, but the reply handling below
        // matches it.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_PRISE)
                .addParams("user_id", user_id)
                .addParams("num", num)
                .addParams("video_id", video_id)
                .addParams("gift_id_xhn", gift_id_xhn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                callback.onSuccess(gson.fromJson(responseResult.getJsonData(), SendGiftBean.class));
                            } else if (!responseResult.isSuccess()) {
                                // Same quick-pay handling as the other overload, including onFail
                                // running after pay_list is refilled.
                                if (response.contains("gotourl")){
                                    try {
                                        // As in the other overload, the value is not kept; a
                                        // missing gotourl only sends control to the catch.
                                        responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                                        String quickPay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                                        List<String> payList = gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>(){}.getType());
                                        //支持快捷支付的通道，走到这里
                                        AppConstants.pay_list.clear();
                                        AppConstants.pay_list.addAll(payList);
                                        Log.i("GiftsService", "onResponse:清理 " + AppConstants.pay_list.toString());
                                        callback.onFail(responseResult.getErrno(), quickPay);
                                    }catch (Exception e){

                                        callback.onFail(-1,"解析数据错误");

                                    }

                                } else {
                                    callback.onFail(responseResult.getErrno(), responseResult.getContent());

                                }
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }



    /**
     * 礼物定制
     *
     * @param mode     模式
     * @param name     礼物名称
     * @param price    礼物价格
     * @param giftid   礼物Id，-1时不传
     * @param file     文件
     * @param callback 回调
     */
    public void addCustomGift(String mode, String name, int price,
                              int giftid, File file, ReqCallback<String> callback) {

        // -1 becomes an empty string, so the giftid field is still sent but with no value. For
        // example, giftid 12 sends "12" and -1 sends "".
        String id = "";
        if (giftid != -1) id = String.valueOf(giftid);

        // The file goes as a multipart part named attachment under its own file name. file must
        // not be null, because getName() runs while the request is built, before anything is sent.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", id)
                .addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        // Network errors report a fixed message here, not the exception text.
                        callback.onFail(-1, "定制失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                // Success hands over the reply's content string, not a data
                                // element.
                                callback.onSuccess(responseResult.getContent());
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 礼物定制
     *
     * @param mode     模式
     * @param name     礼物名称
     * @param price    礼物价格
     * @param giftid   礼物Id，-1时不传
     * @param callback 回调
     */
    public void addCustomGift(String mode, String name, int price,
                              int giftid, ReqCallback<String> callback) {

        // Same giftid rule as the overload with a file: -1 is sent as an empty value.
        String id = "";
        if (giftid != -1) id = String.valueOf(giftid);

        // Same request as the other addCustomGift but without an attachment part.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, "定制失败");
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                callback.onSuccess(responseResult.getContent());
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /***
     * 删除定制礼物
     * @param ids 礼物的Idlist
     * @param callback 回调
     */
    public void deleteCustomGift(List<String> ids,
                                 ReqCallback<String> callback) {


        // Joins the ids with commas and then drops the last comma. ["3", "7"] builds "3,7," and is
        // sent as "3,7"; an empty list sends an empty ids value.
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id);
            sb.append(",");
        }
        String idsString = sb.toString();
        // 去掉末尾的逗号
        if (!TextUtils.isEmpty(idsString) && idsString.length() > 0) {
            idsString = idsString.substring(0, idsString.length() - 1);
        }

        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().DELETE_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("ids", idsString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                callback.onSuccess(responseResult.getContent());
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }


    /**
     * @param userid     用户id
     * @param pageNum    页码
     * @param lasttime   上次请求的时间
     * @param mode       作为type传入
     * @param callback   回调
     */
    public void getOtherGiftsList(String userid, int pageNum, String lasttime, String mode,
                                  ReqCallback<List<OtherUserInfoGifts>> callback) {

        // mode is sent under the type field, and no mode field is sent. pageNum goes as its
        // decimal string.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("type", mode)
                .addParams("pagenum", String.valueOf(pageNum))
                .addParams("lasttime", lasttime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                                // The data element itself is parsed as the array of gifts, and
                                // onSuccess receives only that list.
                                List<OtherUserInfoGifts> list = gson.fromJson(responseResult.getJsonData(),
                                        new TypeToken<List<OtherUserInfoGifts>>() {
                                        }.getType());
                                if (responseResult.getJsonResp().has("lasttime")) {
                                    responseResult.getJsonResp().get("lasttime").getAsString();
                                }
                                callback.onSuccess(list);
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }

                    }
                });


    }

    /**
     * @param userid     用户id
     * @param pageNum    页码
     * @param lasttime   上次请求的时间
     * @param mode       模式
     * @param type       类型
     * @param callback   回调
     */
    public void getOtherGiftsList(String userid, int pageNum, String lasttime, String mode,
                                  String type,ReqCallback<List<OtherUserInfoGifts>> callback) {

        // Unlike the other overload, this sends mode and type as separate fields.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("pagenum", String.valueOf(pageNum))
                .addParams("lasttime", lasttime)
                .addParams("mode", mode)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult responseResult = null;
                        try {
                            responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                                List<OtherUserInfoGifts> list = gson.fromJson(responseResult.getJsonData(),
                                        new TypeToken<List<OtherUserInfoGifts>>() {
                                        }.getType());
                                if (responseResult.getJsonResp().has("lasttime")) {
                                    responseResult.getJsonResp().get("lasttime").getAsString();
                                }
                                callback.onSuccess(list);
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }

                    }
                });


    }

    /**
     * 获取礼物消息列表
     *
     * @param page     页码
     * @param callback 回调
     */
    public void getGiftMsgList(int page, ReqCallback<HomeGiftListBean> callback) {
        // Calls GET_GIFT_MSG_LIST() without a host argument and sends page as a decimal string.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_MSG_LIST())
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        try {
                            // The whole reply body is parsed as HomeGiftListBean, which carries
                            // its own success flag, errno and content, instead of going through
                            // parseResponseResult.
                            HomeGiftListBean listBean = gson.fromJson(s, HomeGiftListBean.class);
                            if (listBean.isSuccess()) {
                                callback.onSuccess(listBean);
                            } else {
                                callback.onFail(listBean.getErrno(), listBean.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }



    /**
     * 浮标礼物
     *
     * @param callback 回调
     */
    public void giftFloatData( ReqCallback<GiftFloatBean> callback) {
        // Sends only the common parameters.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GIFT_FLOAT())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        Log.d("GiftsService", "giftFloatData: "+s);
                        try {
                            // The reply is parsed with a new Gson straight into GiftFloatBean and
                            // passed to onSuccess without checking a success flag. Only a parse
                            // exception reaches onFail.
                            callback.onSuccess(new Gson().fromJson(s, GiftFloatBean.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }


    /**
     * 送礼打招呼
     *
     * @param reqCallback 回调
     */
    public void giftSayHello(String to_user_id,String mode,ReqCallback<SayHelloBean.DateBean> reqCallback) {
        // Posts the target user and mode. The reply is parsed into SayHelloBean, and onSuccess
        // receives only its data part.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GIFT_SAY_HELLO())
                .addParams("to_user_id",to_user_id)
                .addParams("mode",mode)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // The error path reports nothing when the callback is null. It passes
                        // e.getMessage(), which can be null, rather than toString().
                        if (reqCallback != null) {
                            reqCallback.onFail(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        try {
                            SayHelloBean sayHelloBean = new Gson().fromJson(s, SayHelloBean.class);
                            if (sayHelloBean.isSuccess()) {
                                reqCallback.onSuccess(sayHelloBean.data);
                            } else {
                                // A quick-pay failure needs both isQuickPay() and errno 502, and
                                // is reported as code 104 with data.quick_pay as the message.
                                // Errno 502 without quick pay, or any other errno, reports -1 with
                                // content.
                                if (sayHelloBean.isQuickPay() && sayHelloBean.errno == 502) {
                                    reqCallback.onFail(104, sayHelloBean.data.quick_pay);
                                } else {
                                    reqCallback.onFail(-1, sayHelloBean.content);

                                }
                            }
                        } catch (Exception e) {
                            // Parse errors, and exceptions thrown inside the try by onSuccess or
                            // onFail, report -1 with the exception message.
                            reqCallback.onFail(-1, e.getMessage());
                        }
                    }

                });
    }



    //发送礼物动画
    public  void sendGiftAnimation(FragmentManager manager, String giftid , String customMsg, String conversationId, String giftName, String giftUrl){

      // The animation dialog is shown only when a FragmentManager is given, whether or not
      // messages are sent.
      if (manager != null) {
          // The dialog is built for the gift id and shown under the tag "GiftAnimationDialog".
          GiftAnimationDialog giftAnimationDialog =GiftAnimationDialog.getInstance(giftid);
          giftAnimationDialog.show(manager,"GiftAnimationDialog");

      }
      // Both the message text and the conversation id must be non-null for either message to be
      // sent.
      if (customMsg != null && conversationId != null ){
          /**
           * 发送文本消息的同时，还需要发送自定义消息
           */
       sendTextMessage(conversationId,customMsg);

        // The custom IM send runs on a long-pool thread that pauses 100 ms and then posts it to
        // the UI thread. That keeps it from starting together with the text send and keeps the
        // caller from waiting.
        ThreadManager.getLongPool().execute(() -> {
            try {
                // An interrupted pause is only logged, and the custom message is still sent.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ThreadManager.runOnUiThread(() -> new SendGiftUtil().serverSendCustomIM(MiChatApplication.getContext(),giftid,-1,giftName,giftUrl,conversationId,3,null));
        });

      }

    }


    //发送文本消息
    public void sendTextMessage(String id, String text){

        // Sends to a C2C (one-to-one) conversation with the given id and passes null as the send
        // callback.
        new ChatService(id, TIMConversationType.C2C).sendMessage(new TextMessage(text, "1"), null);
    }
}
