package com.zallero.findmee.personal.service;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.base.BaseHttpService;
import com.zallero.findmee.common.base.ResponseResult;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.http.callback.StringCallback;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.home.entity.ReflectBean;
import com.zallero.findmee.home.entity.ReflectResultBean;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;

import java.io.File;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.personal.model.PhotoModel;
import com.zallero.findmee.personal.model.TrendsModel;
import com.zallero.findmee.home.entity.GuardInfoBean;
import com.zallero.findmee.harem.HaremBean;

import okhttp3.Call;

/**
 * The user endpoints.
 */
public class UserService extends BaseHttpService {

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches a new IM usersig for the user; onSuccess gets the usersig.
     */
    public void getNewUserSig(String userid, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.GET_NEW_USERSIG)
                .addParams("userid", userid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ResponseResult result = parseResponseResult(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getJsonData().getAsJsonObject().get("usersig").getAsString());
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
     * userId's public profile, with whether the signed-in user follows and blocks them.
     */
    public void getUserInfo(String userId, final ReqCallback<OtherUserInfoReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.GET_USER_INFO)
                .addParams("touserid", userId)
                .build().execute(new DataCallback<>(callback, (result, response) -> gson.fromJson(result.getJsonData(), OtherUserInfoReqParam.class)));
    }

    /**
     * The withdrawal page data for a product: the product, the bound WeChat account and the payout
     * channels allowed.
     */
    public void reflectData(String productId, final ReqCallback<ReflectBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Personal.GET_REFLECT_DATA)
                .addParams("product_id", productId == null ? "" : productId)
                .build().execute(new DataCallback<>(callback, (result, response) -> gson.fromJson(result.getJsonData(), ReflectBean.class)));
    }

    /**
     * Submits a withdrawal. A refused withdrawal still answers onSuccess with its errno and notice;
     * onFail means no answer was had.
     */
    public void upReflect(String productId, String wxOpenid, String realName, String account, String payType, final ReqCallback<ReflectResultBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Personal.UP_REFLECT)
                .addParams("product_id", productId)
                .addParams("wx_openid", wxOpenid)
                .addParams("realname", realName)
                .addParams("account", account)
                .addParams("pay_type", payType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ReflectResultBean bean = gson.fromJson(response, ReflectResultBean.class);
                    if ("0".equals(bean.getErrno()) || bean.getData() != null) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(Integer.parseInt(bean.getErrno()), bean.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Uploads one file; onSuccess gets where the backend stored it.
     */
    public void uploadFile(File file, final ReqCallback<UploadFileBean> callback) {
        if (file == null || !file.isFile()) {
            callback.onFail(-1, "no file to upload: " + file);
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Personal.UPLOAD_FILE)
                .addFile("file", file.getName(), file)
                .build().execute(new DataCallback<>(callback, (result, response) -> gson.fromJson(result.getJsonData(), UploadFileBean.class)));
    }

    /**
     * Publishes a trend of the signed-in user: its text and the addresses of its uploaded
     * pictures; onSuccess gets the new trend's id.
     */
    public void addTrends(String content, List<UploadFileBean> pictures, final ReqCallback<String> callback) {
        StringBuilder urls = new StringBuilder();
        for (UploadFileBean picture : pictures) {
            if (urls.length() > 0) {
                urls.append(',');
            }
            urls.append(picture.url);
        }
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Personal.ADD_TRENDS)
                .addParams("content", content)
                .addParams("pictures", urls.toString())
                .build().execute(new DataCallback<>(callback, (result, response) -> result.getJsonData().getAsJsonObject().get("trendid").getAsString()));
    }

    /**
     * The medal wall of userId, with each medal's gifts and counts.
     */
    public void getMedals(String userId, final ReqCallback<MedalInfoBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_MEDALS)
                .addParams("touserid", userId)
                .build().execute(new DataCallback<>(callback, (result, response) -> gson.fromJson(response, MedalInfoBean.class)));
    }

    /**
     * The photos of userId's album.
     */
    public void getOtherPhtotList(String userId, final ReqCallback<List<PhotoModel>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_PHOTO_LIST)
                .addParams("touserid", userId)
                .build().execute(new DataCallback<>(callback,
                        (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<PhotoModel>>() {
                        }.getType())));
    }

    /**
     * One page (0-based) of userId's trends.
     */
    public void getTrendsList(String userId, int page, final ReqCallback<List<TrendsModel>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_TRENDS_LIST)
                .addParams("touserid", userId)
                .addParams("page", String.valueOf(page))
                .build().execute(new DataCallback<>(callback,
                        (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<TrendsModel>>() {
                        }.getType())));
    }

    /**
     * The guard record between the signed-in user and userId.
     */
    public void getGuardInfo(String userId, final ReqCallback<GuardInfoBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_GUARD_INFO)
                .addParams("touserid", userId)
                .build().execute(new DataCallback<>(callback, (result, response) -> gson.fromJson(result.getJsonData(), GuardInfoBean.class)));
    }

    /**
     * Changes the guard record with userId: action "hide" hides it, "giveup" gives up the title,
     * "relieve" ends it.
     */
    public void updateGuard(String userId, String action, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.UPDATE_GUARD)
                .addParams("touserid", userId)
                .addParams("action", action)
                .build().execute(new DataCallback<>(callback, (result, response) -> response));
    }

    /**
     * The signed-in user's harem: each member with the title conferred on them.
     */
    public void getHaremList(final ReqCallback<List<HaremBean>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_HAREM_LIST)
                .build().execute(new DataCallback<>(callback,
                        (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<HaremBean>>() {
                        }.getType())));
    }

    /**
     * Confers title on userId, a member of the signed-in user's harem.
     */
    public void conferHaremTitle(String userId, String title, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.CONFER_HAREM_TITLE)
                .addParams("touserid", userId)
                .addParams("title", title)
                .build().execute(new DataCallback<>(callback, (result, response) -> response));
    }

    /**
     * Reports userId for reason; onSuccess gets the backend's word.
     */
    public void accuseUser(String userId, String reason, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.ACCUSE_USER)
                .addParams("touserid", userId)
                .addParams("reason", reason)
                .build().execute(new DataCallback<>(callback, (result, response) -> result.getContent()));
    }

    /**
     * Keeps the signed-in user's memo; onSuccess gets it as kept.
     */
    public void setMemo(String memo, final ReqCallback<String> callback) {
        setField(HttpApi.User.SET_MEMO, "memo", memo, callback);
    }

    /**
     * Makes an uploaded picture (its url) the signed-in user's head; onSuccess gets the url.
     */
    public void setHeadpho(String url, final ReqCallback<String> callback) {
        setField(HttpApi.User.SET_HEADPHO, "headpho", url, callback);
    }

    private void setField(String path, String key, String value, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + path)
                .addParams(key, value)
                .build().execute(new DataCallback<>(callback, (result, response) -> result.getJsonData().getAsJsonObject().get(key).getAsString()));
    }

    /**
     * Removes the signed-in user's account; onSuccess gets the backend's word.
     */
    public void unregister(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.UNREGISTER)
                .build().execute(new DataCallback<>(callback, (result, response) -> result.getContent()));
    }

    /**
     * The users the signed-in user blocked.
     */
    public void getBlackList(final ReqCallback<List<OtherUserInfoReqParam>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.GET_BLACK_LIST)
                .build().execute(new DataCallback<>(callback,
                        (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<OtherUserInfoReqParam>>() {
                        }.getType())));
    }

    /**
     * One page (0-based) of the hall's trends of a type: "recomm" and "new" (everyone's) or "follow".
     */
    public void getHallTrends(String type, int page, final ReqCallback<List<TrendsModel>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.Profile.GET_HALL_TRENDS)
                .addParams("type", type)
                .addParams("page", String.valueOf(page))
                .build().execute(new DataCallback<>(callback,
                        (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<TrendsModel>>() {
                        }.getType())));
    }

    /**
     * The users of a relation to the signed-in user: "follow", "fans", "honey" (both ways) or "visitor".
     */
    public void getRelationUsers(String type, final ReqCallback<List<UserlistInfo>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.GET_RELATION_USERS)
                .addParams("type", type)
                .build().execute(new DataCallback<>(callback, userListParser));
    }

    /**
     * The members matching every criterion that is not empty; age is a range such as "18-25".
     */
    public void searchUser(String userid, String maritalStatus, String age, String address, final ReqCallback<List<UserlistInfo>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), MiChatApplication.HOST + HttpApi.User.SEARCH_USER)
                .addParams("userid", userid)
                .addParams("marital_status", maritalStatus)
                .addParams("age", age)
                .addParams("address", address)
                .build().execute(new DataCallback<>(callback, userListParser));
    }

    private final Parser<List<UserlistInfo>> userListParser = (result, response) -> gson.fromJson(result.getJsonData(), new TypeToken<List<UserlistInfo>>() {
    }.getType());

    private interface Parser<T> {
        T parse(ResponseResult result, String response) throws Exception;
    }

    /**
     * Hands a successful answer that carries data to the callback as parse() makes it; anything else
     * reaches onFail (the server's errno, or -1 when no answer was had or it could not be read).
     */
    private class DataCallback<T> extends StringCallback {
        private final ReqCallback<T> callback;
        private final Parser<T> parser;

        DataCallback(ReqCallback<T> callback, Parser<T> parser) {
            this.callback = callback;
            this.parser = parser;
        }

        @Override
        public void onError(Call call, Exception e, long id) {
            callback.onFail(-1, e.toString());
        }

        @Override
        public void onResponse(String response, long id) {
            try {
                ResponseResult result = parseResponseResult(response);
                if (result.isSuccess() && result.getJsonData() != null) {
                    callback.onSuccess(parser.parse(result, response));
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            } catch (Exception e) {
                callback.onFail(-1, e.toString());
            }
        }
    }
}
