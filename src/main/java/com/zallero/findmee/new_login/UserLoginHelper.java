/*
 * Keeps login state and feature settings in one private SharedPreferences file, which
 * getUserLoginSp opens on first use and every accessor shares. Each setter writes one key with
 * apply(), and the matching getter reads that key with a fixed default, so a getter returns its
 * default until its setter has run. isLogin first rejects a null or finishing Activity context,
 * then checks IS_MI and the stored visitor flag. For a visitor it opens LoginFrameActivity,
 * guarded by isFastClick so that taps within 200 ms do not stack login screens. String flags are
 * compared against fixed literals rather than parsed.
 */
package com.zallero.findmee.new_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.new_login.ui.activity.LoginFrameActivity;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.SPUtil;

import java.math.BigDecimal;

/**
 * 登录相关信息获取
 */
public class UserLoginHelper {
    /**
     * Cached preferences handle, null until getUserLoginSp first runs; accessors go through that
     * method rather than reading this field.
     */
    private static SharedPreferences userLoginSp = null;
    /**
     * Key that holds the clear-head flag; if this string changes, every install reads the default
     * true again.
     */
    private static final String clearUserHeadTag = "clearUserHeadTagV2";
    /**
     * Time of the previous isFastClick call in epoch milliseconds, shared by every caller of
     * isFastClick; it starts at 0, so the first call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * A null context, or an Activity that LifeCycleUtil reports as finishing, gives false before
     * any preference is read, so no login screen is started from a closing Activity.
     */
    public static boolean isLogin(Context context) {
        if (context == null) return false;
        boolean isActivity = context instanceof Activity ? true : false;
        if (isActivity && LifeCycleUtil.isFinishing((Activity) context)) return false;

        // When IS_MI reports true, the visitor check is skipped and the user counts as logged in.
        if (IS_MI()) {
            return true;
        } else {
            //未登录
            if (isVisitor()) {
                if (!isFastClick(200)) {
                    context.startActivity(new Intent(context, LoginFrameActivity.class));
                    // Only an Activity context can cancel the transition animation with
                    // overridePendingTransition(0, 0).
                    if (isActivity) ((Activity) context).overridePendingTransition(0, 0);
                }
                return false;
            }
        }
        // Reached when IS_MI is false and the stored visitor status is not "2".
        return true;
    }

    /**
     * Reports whether fewer than timeDelay ms have passed since the previous call: calls at 1000
     * and 1150 with 200 give 150 < 200, so true. The timestamp is updated even when true is
     * returned, so calls 150 ms apart keep returning true until a gap of at least timeDelay
     * occurs.
     */
    public static boolean isFastClick(int timeDelay) {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < timeDelay) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static void setIsVisitor(String status) {
        getUserLoginSp().edit().putString("isVisitor", status).apply();
    }

    public static boolean isVisitor() {
        // Only the exact string "2" marks a visitor; a missing key reads as "" and any other
        // status counts as not a visitor.
        return "2".equals(getUserLoginSp().getString("isVisitor", ""));
    }

    /**
     * 保存登录文案
     *
     * @param loginText
     */
    public static void setLoginText(String loginText) {
        // Null, empty or whitespace-only text is ignored, leaving the earlier saved text or the
        // default in place.
        if (loginText == null || loginText.trim().length() == 0) {
            return;
        }
        getUserLoginSp().edit().putString("loginText", loginText).apply();
    }

    /**
     * 获取首次登录弹窗文案
     *
     * @return
     */
    public static String getLoginText() {
        // Falls back to the built-in text until non-blank text has been saved.
        return getUserLoginSp().getString("loginText", "立即与美女私密互动");
    }

    /**
     * 保存标记，是否曾经给Hi发消息了
     *
     * @param isToHi
     */
    public static void setMsgToHiFlag(boolean isToHi) {
        getUserLoginSp().edit().putBoolean("MsgToHiFlag", isToHi).apply();
    }

    public static boolean isMsgToHiFlag() {
        return getUserLoginSp().getBoolean("MsgToHiFlag", false);
    }

    public static void setMsgSaveUserid() {
        getUserLoginSp().edit().putBoolean("MsgSaveUserid", true).apply();
    }

    public static boolean isMsgSaveUserid() {
        return getUserLoginSp().getBoolean("MsgSaveUserid", false);
    }

    public static boolean hasHotActivityMsg() {
        return getUserLoginSp().getBoolean("hotActivityMsg", false);
    }

    public static void setHotActivityMsg(boolean hasHotActivityMsg) {
        getUserLoginSp().edit().putBoolean("hotActivityMsg", hasHotActivityMsg).apply();
    }

    /**
     * 设置游客通话传图开关状态
     */
    public static void setVisitorOpenStatus(boolean open) {
        getUserLoginSp().edit().putBoolean("visitorOpenStatus", open).apply();
    }

    public static boolean getVisitorOpenStatus() {
        return getUserLoginSp().getBoolean("visitorOpenStatus", true);
    }

    /**
     * 是否开启了或曾开启了缘分通话功能按钮
     *
     * @return
     */
    public static boolean isOpenFateAutoCallSwitchBt() {
        // Only the string "1" counts as on; a missing key defaults to "0", and any other value
        // counts as off.
        return "1".equals(getUserLoginSp().getString("isOpenFateAutoCallSwitchBt", "0"));
    }

    /**
     * 设置自动接听开关状态
     */
    public static void saveFateAutoCallSwitchBtStatus(String status) {
        getUserLoginSp().edit().putString("isOpenFateAutoCallSwitchBt", status).apply();
    }

    /**
     * 设置 七牛cdn url
     *
     * @param qiNiuHost
     */
    public static void setQiNiuHost(String qiNiuHost) {
        getUserLoginSp().edit().putString("qiniu_host", qiNiuHost).apply();
    }

    public static String getQiNiuHost() {
        // The built-in host is returned until a host has been saved.
        return getUserLoginSp().getString("qiniu_host", "https://img2.cdn.example/");
    }

    /**
     * 设置头像，标题，个人签名是否需要清空;true: 需要清空，false: 不需要清空
     */
    public static void setClearUserHeadTag() {
        // Always stores false, so after one call isClearUserHead returns false; no method here
        // sets the flag back to true.
        getUserLoginSp().edit().putBoolean(clearUserHeadTag, false).apply();
    }

    public static boolean isClearUserHead() {
        // Defaults to true until setClearUserHeadTag has run once.
        return getUserLoginSp().getBoolean(clearUserHeadTag, true);
    }

    /**
     * 保存内外版状态
     *
     * @param isMi
     */
    public static void setIS_MI(boolean isMi) {
        getUserLoginSp().edit().putBoolean("IS_MI", isMi).apply();
    }

    // 固定为内版
    public static boolean IS_MI() {
        return true;
    }

    /**
     * 过车状态
     *
     * @param status
     */
    public static void setThroughTrainStatus(int status) {
        getUserLoginSp().edit().putInt("THROUGH_TRAIN_STATUS", status).apply();
    }

    /**
     * 资料是否完善
     *
     * @return
     */
	public static boolean isPerfectUserInfo() {
        // The fallback comes from SPUtil.readIsFristSP("SettingParam") and is read on every call,
        // but it decides the result only while the isPerfectUserInfo key has never been written.
        boolean readIsFristSP = SPUtil.readIsFristSP("SettingParam");
        return getUserLoginSp().getBoolean("isPerfectUserInfo", readIsFristSP);
	}

    public static void setIsPerfectUserInfo(boolean isPerfectUserInfo) {
        getUserLoginSp().edit().putBoolean("isPerfectUserInfo", isPerfectUserInfo).apply();
    }

    /**
     * 是否首次安装应用
     *
     * @return
     */
    public static boolean isFirstInstall() {
        // True until setFirstInstall(false) has been stored.
        return getUserLoginSp().getBoolean("isFirstInstall", true);
    }

    public static void setFirstInstall(boolean isFirstInstall) {
        getUserLoginSp().edit().putBoolean("isFirstInstall", isFirstInstall).apply();
    }

    /**
     * Fate列表是否来未读消息
     *
     * @return
     */
    public static boolean isFateListUnRead() {
        return getUserLoginSp().getBoolean("FateListUnRead", false);
    }

    public static void setFateListUnRead(boolean unRead) {
        getUserLoginSp().edit().putBoolean("FateListUnRead", unRead).apply();
    }

    /**
     * 是否已查看速配牵线提示语
     *
     * @return
     */
    public static boolean isSeeSpeed() {
        return getUserLoginSp().getBoolean("isSeeSpeed", false);
    }

    public static void setIsSeeSpeed(boolean isSeeSpeed) {
        getUserLoginSp().edit().putBoolean("isSeeSpeed", isSeeSpeed).apply();
    }

    /**
     * 新版缘分速配功能是否开启
     *
     * @return
     */
    public static boolean enableNewFateCall() {
        // Defaults to enabled while no value is stored.
        return getUserLoginSp().getBoolean("enableNewFateCall", true);
    }

    public static void setEnableNewFateCall(boolean enableNewFateCall) {
        getUserLoginSp().edit().putBoolean("enableNewFateCall", enableNewFateCall).apply();
    }

    /**
     * 速配页面视频按钮活动背景
     *
     * @param bg
     */
    public static void setSpeedVideoIcon(String bg) {
        getUserLoginSp().edit().putString("speedVideoIcon", bg).apply();
    }

    /**
     * 速配页面语音按钮活动背景
     *
     * @param bg
     */
    public static void setSpeedVoiceIcon(String bg) {
        getUserLoginSp().edit().putString("speedVoiceIcon", bg).apply();
    }

    /**
     * 速配页面视频按钮活动背景
     *
     * @return
     */
    public static String getSpeedVideoIcon() {
        // Null until an icon is saved, so callers must handle null.
        return getUserLoginSp().getString("speedVideoIcon", null);
    }

    /**
     * 速配页面语音按钮活动背景
     *
     * @return
     */
    public static String getSpeedVoiceIcon() {
        return getUserLoginSp().getString("speedVoiceIcon", null);
    }

    /**
     * 认证成功奖励文案背景
     *
     * @param bg
     */
    public static void setAuthRewardImage(String bg) {
        getUserLoginSp().edit().putString("authRewardImage", bg).apply();
    }

    /**
     * 认证成功奖励文案背景
     *
     * @return
     */
    public static String getAuthRewardImage() {
        return getUserLoginSp().getString("authRewardImage", null);
    }

    /**
     * 速配免费次数
     *
     * @return
     */
    public static String getSpeedFreeTime() {
        // The count is kept as a string with default "8"; it is neither parsed nor checked here.
        return getUserLoginSp().getString("speedFreeTime", "8");
    }

    public static void setSpeedFreeTime(String num) {
        getUserLoginSp().edit().putString("speedFreeTime", num).apply();
    }

    /**
     * 首页左上头像角活动小图标
     *
     * @param img
     */
    public static void setHotActivityIcon(String img) {
        getUserLoginSp().edit().putString("hotActivityIcon", img).apply();
    }

    /**
     * 首页中间位置浮动头像
     *
     * @param img
     */
    public static void setHotActivityHead(String img) {
        getUserLoginSp().edit().putString("hotActivityHead", img).apply();
    }

    public static String getHotActivityIcon() {
        // Defaults to an empty string, not null, unlike the speed icons.
        return getUserLoginSp().getString("hotActivityIcon", "");
    }

    public static String getHotActivityHead() {
        return getUserLoginSp().getString("hotActivityHead", "");
    }

    /**
     * 获取图片鉴黄的阈值
     *
     * @return
     */
    public static float getNsfwScore() {
        // Threshold 0.8 until setNsfwScore has stored a valid score.
        return getUserLoginSp().getFloat("nsfwScore", 0.8f);
    }

    /**
     * Parses through BigDecimal, so "0.75" is stored as 0.75f; null or non-numeric text throws,
     * the exception is caught and printed, and the earlier value stays.
     */
    public static void setNsfwScore(String nsfwScore) {
        try {
            BigDecimal score = new BigDecimal(nsfwScore);
            getUserLoginSp().edit().putFloat("nsfwScore", score.floatValue()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每秒上传图片的数量
     *
     * @return
     */
    public static int getPerSecUploadImg() {
        // Defaults to 10 when no value is stored; the stored value is not range-checked.
        return getUserLoginSp().getInt("perSecUploadImg", 10);
    }

    public static void setPerSecUploadImg(int perSecUploadImg) {
        getUserLoginSp().edit().putInt("perSecUploadImg", perSecUploadImg).apply();
    }

    /**
     * 图片压缩程度
     *
     * @return
     */
    public static int getZipScore() {
        // Defaults to 82; setZipScore stores whatever int it is given.
        return getUserLoginSp().getInt("zipScore", 82);
    }

    public static void setZipScore(int compressZipScore) {
        getUserLoginSp().edit().putInt("zipScore", compressZipScore).apply();
    }

    /**
     * Builds the handle from the application context, so no Activity is held. MODE_PRIVATE keeps
     * the "userLoginHelper" file to this app. apply() updates the in-memory copy at once and
     * writes to disk in the background, so a getter called right after a setter already sees the
     * new value.
     */
    private static SharedPreferences getUserLoginSp() {
        if (userLoginSp == null) {
            userLoginSp = MiChatApplication.getContext().getSharedPreferences("userLoginHelper", Context.MODE_PRIVATE);
        }

        return userLoginSp;
    }

    /**
     * 设置磨皮美颜等级
     */
    public static void setBeautyLevel(int BeautyLevel) {
        getUserLoginSp().edit().putInt("BeautyLevel", BeautyLevel).apply();
    }

    public static int getBeautyLevel() {
        // Beauty and whitening levels both default to 100 and are stored as given, without
        // clamping.
        return getUserLoginSp().getInt("BeautyLevel", 100);
    }


    //美白
    public static void setWhiteningLevel(int WhiteningLevel) {
        getUserLoginSp().edit().putInt("WhiteningLevel", WhiteningLevel).apply();
    }

    public static int getWhiteningLevel() {
        return getUserLoginSp().getInt("WhiteningLevel", 100);
    }

    /**
     * 获取过车状态
     */
    public static int getThroughTrainStatus() {
        // Defaults to 1 until setThroughTrainStatus writes a value.
        return getUserLoginSp().getInt("THROUGH_TRAIN_STATUS", 1);
    }

    //***************领证铺路*********************

    public static void setIntimateIsOpen(Boolean intimateIsOpen) {
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException;
        // callers must pass a value.
        getUserLoginSp().edit().putBoolean("intimateIsOpen",intimateIsOpen).apply();
    }

    public static Boolean getIntimateIsOpen() {
        // The primitive result is boxed, so this never returns null and defaults to false.
        return getUserLoginSp().getBoolean("intimateIsOpen", false);
    }
    //***************领证铺路*********************
}
