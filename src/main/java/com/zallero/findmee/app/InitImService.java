/*
 * Sets up the IM SDK and logs the session user in, getting a fresh usersig when login fails with a
 * signature error. initImsdk must run before loginIm because it initialises the SDK manager and
 * installs the user config with its listeners. Read receipts are written to the local message
 * store and posted as one ReadReceiptEvent. Two static fields tie the flows together:
 * onForceOffline blocks loginIm from the moment the account is forced offline until the user picks
 * re-login in the dialog, and usersigRequestCount caps how many signature refetches run between
 * successful logins.
 */
package com.zallero.findmee.app;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.zallero.findmee.chat.event.ReadReceiptEvent;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.home.event.ExitAppEvent;
import com.zallero.findmee.impush.imevent.MessageEvent;
import com.zallero.findmee.impush.imevent.RefreshEvent;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.qcloud.sdk.SdkConstant;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

public class InitImService {

    /**
     * Volatile because the SDK callback, dialog buttons, network callbacks and delayed retries all
     * read or write it, not necessarily on one thread.
     */
    private static volatile boolean onForceOffline = false;
    private static final int USER_SIG_MAX_REQUEST_COUNT = 3;
    /**
     * Counts usersig errors since the last successful login, which resets it. Only the first
     * three in a row lead to a new usersig fetch.
     */
    private static int usersigRequestCount = 0;

    public static void initImsdk() {
        TIMSdkConfig config = new TIMSdkConfig(SdkConstant.SDK_APPID);
        TIMManager.getInstance().init(MiChatApplication.getContext(), config);
        TIMUserConfig userConfig = new TIMUserConfig();
        //开启消息已读回执
        userConfig.enableReadReceipt(true);
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.d("InitImService", "onConnected: ");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.d("InitImService", "onDisconnected: " + code + " -- " + desc);
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.d("InitImService", "onWifiNeedAuth: " + name);
            }
        });

        // Each receipt's conversation peer is marked read in the database, then one event carries
        // every peer in list order. For receipts from A and B that is two updates and one event
        // with [A, B]. Null or empty lists post nothing.
        userConfig.setMessageReceiptListener(list -> {
            if (list == null) return;
            try {
                int len = list.size();
                if (len == 0) return;
                String[] peers = new String[len];
                for (int i=0;i<list.size();i++) {
                    peers[i] = list.get(i).getConversation().getPeer();
                    MessageDBUtils.updatePeerRead(peers[i]);
                }
                EventBus.getDefault().post(new ReadReceiptEvent(peers));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        userConfig.setRefreshListener(RefreshEvent.getInstance());

        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // Set before the dialog appears, so any loginIm call in the meantime returns at
                // once.
                onForceOffline = true;
                onForceOfflineDialog();
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        //禁用上报
        userConfig.disableAutoReport(true);
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    private static void onForceOfflineDialog() {
        // With no live top activity no dialog is shown and the flag stays true, so every later
        // loginIm returns early.
        Activity activity = MiChatApplication.getContext().getTopActivity();
        if (activity != null){
            try {
                new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("你的账号已在其他终端登录,重新登录")
                        .setNegativeButton("退出", (dialog, which) -> {
                            EventBus.getDefault().post(new ExitAppEvent());
                            MiChatApplication.getContext().exit();
                        })
                        .setPositiveButton("重新登录", (dialog, which) -> {
                            // Cleared first, otherwise loginIm would return without logging in.
                            onForceOffline = false;
                            loginIm();
                        }).setCancelable(false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * IM 登录
     */
    public static void loginIm() {
        if (InitImService.onForceOffline) {// 用户在其他终端登录 需要重新登录
            return;
        }
        TIMManager.getInstance().login(UserSession.getUserid(), UserSession.getUsersig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Codes 1001 and 8011 stop here: no refetch, and the counter keeps its value.
                if (code == 1001 || code == 8011) {
                    return;
                }
                // 8051 is handled the same way as the codes in userSigErrorCodes.
                if (InitImService.judgeIsUserSigError(code) || code == 8051) { // usersig 错误 重新获取 登录
                    // Incremented before the check. The fourth error in a row gives 4 > 3 and
                    // returns, so fetches happen on errors one to three only.
                    usersigRequestCount++;
                    if (usersigRequestCount > USER_SIG_MAX_REQUEST_COUNT) return;
                    new UserService().getNewUserSig(UserSession.getUserid(), new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The new usersig is stored, saved and the session reloaded before the
                            // retry. The retry runs 1000 ms later through ThreadManager and goes
                            // through the same error handling.
                            UserSession.setUsersig(data);
                            UserSession.saveSession();
                            UserSession.initSession();
                            ThreadManager.postDelayed(InitImService::loginIm, 1000);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                // Reset so that a later run of usersig errors again gets three refetches.
                usersigRequestCount = 0;
                // 初始化IM 消息模块
                MessageEvent.getInstance();
            }
        });
    }


    /**
     * 判断 UserSig 错误
     *
     * @param code 错误码
     * @return true 错误    false 正常
     */
    private static boolean judgeIsUserSigError(int code) {
        // Linear scan of userSigErrorCodes: 70003 gives true, while 8051 gives false and is
        // checked on its own in loginIm.
        boolean isError = false;
        for (int errorCode : userSigErrorCodes)
            if (code == errorCode) {
                isError = true;
                break;
            }
        return isError;
    }

    // 需要重新获取 UserSig 的错误码
    private static final int[] userSigErrorCodes = new int[]{
            6206,
            70001,
            70002,
            70003,
            70005,
            70009,
            70013,
            70014,
            70016,
            70052,
            20003,
    };
}
