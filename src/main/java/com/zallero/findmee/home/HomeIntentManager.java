/*
 * Static helpers that each build an Intent for one app screen, put the screen's parameters in as
 * extras and start it. No state is held, so calls are independent and may come in any order. Most
 * helpers start from the caller's Context. The helpers that take no Context start from
 * MiChatApplication's context and add FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
 * an activity from a non-activity context. Several helpers choose the target screen at run time,
 * from login-helper flags, a count argument or the user's own sex and id. The receiving screen
 * must read the extras under the same keys.
 */
package com.zallero.findmee.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatetia.HomeActivity;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.ui.activity.SeeLocationActivity;
import com.zallero.findmee.common.activity.CommonPermissionDialog;
import com.zallero.findmee.common.activity.CommonSystemDialog;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.entity.RandSendUserBean;
import com.zallero.findmee.home.ui.activity.AccusationUserActivity;
import com.zallero.findmee.home.ui.activity.BannerActivity;
import com.zallero.findmee.home.ui.activity.FastActivity;
import com.zallero.findmee.home.ui.activity.FastVipActivity;
import com.zallero.findmee.home.ui.activity.GiftShopActivity;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.MedalInfoActivity;
import com.zallero.findmee.home.ui.activity.MedalInfoManActivity;
import com.zallero.findmee.home.ui.activity.MyselfUserInfoActivity;
import com.zallero.findmee.home.ui.activity.OtherUserGiftsActivity;
import com.zallero.findmee.home.ui.activity.OtherUserInfoActivity;
import com.zallero.findmee.home.ui.activity.PersonalTailorGiftActivity;
import com.zallero.findmee.home.ui.activity.RandSendUserActivity;
import com.zallero.findmee.home.ui.activity.TailorGiftCompileActivity;
import com.zallero.findmee.home.ui.fragment.FollowDialog;
import com.zallero.findmee.login.ui.activity.ChooseSexActivity;
import com.zallero.findmee.login.ui.activity.LoginActivity;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.ui.activity.AboutActivity;
import com.zallero.findmee.personal.ui.activity.TrendsActivity;
import com.zallero.findmee.utils.BuriedPointUtil;
import com.zallero.findmee.utils.ExceptionLogUtil;

import java.util.HashMap;

/**
 * 功    能：启动app中的跳转逻辑
 * 项目名称：Michat
 */

public class HomeIntentManager {

    /**
     * Every call logs in to IM, records a "home" enter event and requests the say list before
     * HomeActivity from com.quatetia is started.
     */
    public static void navToHomeActivity(Context mContext, int location) {
        InitImService.loginIm();
        HashMap<String, Object> hashData = BuriedPointUtil.getHashData("is_check", true);
        hashData.put("type", "enter");
        BuriedPointUtil.getInstance().saveData("home", hashData);
        new SettingService().getSayList();
        // This HomeActivity is the com.quatetia class, not the HomeActivity2 that the other home
        // helpers in this class start.
        Intent intent = new Intent(mContext, HomeActivity.class);

        // The Bundle is empty, so putExtras adds nothing; location reaches the screen through the
        // direct putExtra call.
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    public static void navToHomeActivitySv(Context mContext, int location) {

        Intent intent = new Intent(mContext, HomeActivity2.class);
        // Unlike navToHomeActivity2, this variant calls finishActivity on the application object
        // before the new screen is started.
        MiChatApplication.getContext().finishActivity();

        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void navToHomeActivity2(Context mContext, int location, SysParamBean mSysParamBean) {

        Intent intent = new Intent(mContext, HomeActivity2.class);

        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        // putExtra accepts the bean only as a Parcelable or Serializable value, so it is copied
        // into the Intent rather than shared with the new screen.
        intent.putExtra("data", mSysParamBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void navToLoginActivity(Context mContext, String hasbindmode, String mSex) {
        Intent intent;
        // Only one case skips the login screen: when IS_MI is false and visitor mode is open,
        // HomeActivity2 starts. Any other combination starts LoginActivity. Either screen receives
        // the same hasbindmode and sex extras.
        if (UserLoginHelper.IS_MI()) {
            intent = new Intent(mContext, LoginActivity.class);
        } else {
            if (UserLoginHelper.getVisitorOpenStatus()) {
                intent = new Intent(mContext, HomeActivity2.class);
            } else {
                intent = new Intent(mContext, LoginActivity.class);
            }
        }

        Bundle bundle = new Bundle();
        intent.putExtra("hasbindmode", hasbindmode);
        intent.putExtra("sex", mSex);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void navToFastActivity(Context mContext, String mVipPrice, String mTitle, String mSubTitle, int more) {
        Intent intent;
        // A value of exactly 0 selects FastVipActivity, and any other value, including a negative
        // one, selects FastActivity. more is also put in the bundle so the chosen screen can read
        // it.
        if (more == 0) {
            intent = new Intent(mContext, FastVipActivity.class);
        } else {
            intent = new Intent(mContext, FastActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("more", more);
        bundle.putString("title", mTitle);
        bundle.putString("data", mVipPrice);
        bundle.putString("subtitle", mSubTitle);
        intent.putExtras(bundle);
        // NEW_TASK lets callers pass a non-activity Context here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void navtoGiftShopActivity(Context mContext, String mode, String immode, String userid, String type, String timetype, String fromuserid) {
        Intent intent = new Intent(mContext, GiftShopActivity.class);

        // All six strings are passed under keys that match the parameter names, and null values
        // are stored as null extras.
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("immode", immode);
        bundle.putString("userid", userid);
        bundle.putString("type", type);
        bundle.putString("timetype", timetype);
        bundle.putString("fromuserid", fromuserid);
        intent.putExtras(bundle);
        // Same NEW_TASK reason as navToFastActivity: it allows any kind of Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void navToChooseSexActivity(Context mContext) {
        Intent intent = new Intent(mContext, ChooseSexActivity.class);

        // No extras are set, so the empty Bundle carries nothing to ChooseSexActivity.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void navToMyselfUserInfoActivity(Context mContext, String userid) {
        Intent intent = new Intent(mContext, MyselfUserInfoActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }

    /**
     * 查看定位
     *
     * @param mContext
     * @param location
     */
    public static void navToSeeLocationActivity(Context mContext, String location, int isSelf) {
        Intent intent = new Intent(mContext, SeeLocationActivity.class);
        intent.putExtra("location", location);
        // isSelf travels as an int extra, so the reader must use an int getter under the key
        // "isSelf".
        intent.putExtra("isSelf", isSelf);
        mContext.startActivity(intent);
    }

    /**
     * 查看个人资料
     *
     * @param mContext
     * @param userid
     */
    public static void navToOtherUserInfoActivity(Context mContext, String userid) {
        Intent intent = new Intent(mContext, OtherUserInfoActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }

    /**
     * 相册
     *
     * @param mContext
     * @param userid
     */
    public static void navToOtherUserInfoPhoto(Context mContext, String userid) {
        Intent intent = new Intent(mContext, BannerActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }

    /**
     * 礼物
     *
     * @param mContext
     * @param userid
     */
    public static void navToOtherUserInfoGifts(Context mContext, String userid, String type) {
        Intent intent = new Intent(mContext, OtherUserGiftsActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * 荣誉
     *
     * @param mContext
     * @param userid
     */
    public static void navToOtherUserInfoHonors(Context mContext, String userid) {
        // MedalInfoActivity starts when "own sex is 2" and "viewing own id" are both true or both
        // false. Otherwise MedalInfoManActivity starts. For example, sex "2" viewing another id
        // gives MedalInfoManActivity. A null SELF_SEX fails the "2" test and takes the else
        // branch.
        if ("2".equals(AppConstants.SELF_SEX)) {
            if (AppConstants.SELF_ID.equals(userid)) {
                Intent intent = new Intent(mContext, MedalInfoActivity.class);
                // This helper uses the key "userId" with a capital I, while the other profile
                // helpers use "userid".
                intent.putExtra("userId", userid);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MedalInfoManActivity.class);
                intent.putExtra("userId", userid);
                mContext.startActivity(intent);
            }
        } else {
            if (AppConstants.SELF_ID.equals(userid)) {
                Intent intent = new Intent(mContext, MedalInfoManActivity.class);
                intent.putExtra("userId", userid);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MedalInfoActivity.class);
                intent.putExtra("userId", userid);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 小心情
     *
     * @param mContext
     * @param userid
     */
    public static void navToOtherUserInfoThends(Context mContext, String userid) {
        Intent intent = new Intent(mContext, TrendsActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }


    public static void navToAccusationUser(Context mContext, String userid) {
        Intent intent = new Intent(mContext, AccusationUserActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }

    public static void navToRandSendUser(Context mContext, RandSendUserBean bean) {
        Intent intent = new Intent(mContext, RandSendUserActivity.class);
        Bundle bundle = new Bundle();
        // The key constant comes from RandSendUserActivity itself, so the writer and the reader of
        // the bean share one key.
        bundle.putParcelable(RandSendUserActivity.RANDSENDUSERLIST, bean);
        intent.putExtras(bundle);
        ExceptionLogUtil.log();
        mContext.startActivity(intent);
    }

    /**
     * The argument order, with content before type before title, does not match the order in which
     * the extras are written, so callers must pass them in this order.
     */
    public static void navToCommonPermissionActivity(String hintContent, String permissionType, String hintTitle) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonPermissionDialog.class);
        intent.putExtra("hintTitle", hintTitle);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("permissionType", permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToCommonActivity(String content) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemDialog.class);
        // The key constant is read from CommonSystemDialog, so its name is defined in one place.
        intent.putExtra(CommonSystemDialog.intentKey, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToFollowActivity( String userId) {
        Intent intent = new Intent(MiChatApplication.getContext(), FollowDialog.class);
        // The FollowDialog screen receives the user id under the lowercase "userid" key.
        intent.putExtra("userid", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navtoAboutActivity(Context mContext) {
        // No extras are set, because AboutActivity is started from its class alone.
        mContext.startActivity(new Intent(mContext, AboutActivity.class));
    }

    public static void navtoTailorGiftActivity(Context mContext) {
        // No extras are set; PersonalTailorGiftActivity gets only its class.
        mContext.startActivity(new Intent(mContext, PersonalTailorGiftActivity.class));
    }

    public static void navtoTailorGiftCompileActivity(Context mContext,int tailorGift, int giftPrice,int giftId, String giftName, String giftUrl,String giftMode) {
        Intent intent = new Intent(mContext, TailorGiftCompileActivity.class);

        Bundle bundle = new Bundle();
        // The three ints go in with putInt, so the reader must use int getters for them.
        bundle.putInt("tailorGift", tailorGift);
        bundle.putInt("giftPrice", giftPrice);
        bundle.putInt("giftId", giftId);
        bundle.putString("giftName", giftName);
        bundle.putString("giftUrl", giftUrl);
        // The key is lowercase "giftmode" even though the parameter is giftMode, and the reader
        // must use this exact spelling.
        bundle.putString("giftmode", giftMode);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
