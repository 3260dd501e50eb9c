/*
 * Static helpers that create, configure and show the app's dialogs: profile hiding, a
 * confirm/cancel alert, call price setting, honour lighting, a push-enable prompt, a delete
 * confirmation and two call-permission prompts. Callers supply a Context or FragmentManager plus a
 * listener, and each helper wires that listener to the dialog's buttons. Fragment dialogs receive
 * their texts in a Bundle under content_title, content_text, left_title and right_title and are
 * shown under a fixed tag. Several are made non-cancelable so the user has to press a button.
 */
package com.zallero.findmee.utils.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.home.entity.OtherUserInfoHonors;
import com.zallero.findmee.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.zallero.findmee.utils.IntentUtil;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.SpTimeUtil;
import com.mm.framework.actionsheet.AlertDialog;

public class DialogUtil {
    /**
     * Implemented by callers of ShowDefine: define runs on the confirm button and cancels on the
     * cancel button, each just before the dialog closes.
     */
    public interface CallBack {
        void define();

        void cancels();
    }

    /**
     * 隐藏双方资料
     */
    public static void ShowHideDialog(Context context, HideDialog.HideClose click) {
        final HideDialog dialog = new HideDialog(context, click);
        // With both switched off, neither the back key nor a tap outside closes this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 确认、取消dialog
     */
    public static void ShowDefine(Context context, String msg, String textconfirm, String textcancel, final CallBack callBack) {
        // callBack is used without a null check, so passing null makes either button throw when
        // pressed.
        final AlertDialog definedialog = new AlertDialog(context).builder();
        definedialog.setMsg(msg);
        definedialog.setPositiveButton(textconfirm, v -> {
            callBack.define();
            definedialog.dismiss();
        });
        definedialog.setNegativeButton(textcancel, v -> {
            callBack.cancels();
            definedialog.dismiss();
        });
        definedialog.setCancelable(false);
        definedialog.show();
    }

    /**
     * 设置语音/视频通话金额
     */
    public static void showSetPriceDialog(Context context, int minPrice, int maxPrice, SetPriceDialog.CommitLisener mCommitLisener) {
        // minPrice and maxPrice go to the dialog unchanged, and a tap outside closes it.
        SetPriceDialog setPriceDialog = new SetPriceDialog(context, mCommitLisener, minPrice, maxPrice);
        setPriceDialog.setCanceledOnTouchOutside(true);
        setPriceDialog.show();
    }

    /**
     * 点亮荣耀
     *
     * @param context  上下文
     * @param name     荣耀名称
     * @param listBean 荣耀信息
     */
    public static void showLightHonorsDialog(Context context, String name, OtherUserInfoHonors.DataBean.MedalBean.ListBean listBean, LightHonorsDialog.LightClick callback) {
        LightHonorsDialog lightHonorsDialog = new LightHonorsDialog(context, name, listBean, callback);
        lightHonorsDialog.setCanceledOnTouchOutside(true);
        lightHonorsDialog.show();
    }

    /**
     * 点亮荣耀新dialog
     *
     * @param name     荣耀名称
     * @param listBean 荣耀信息
     */
    public static MedalInfoBoySeeGirlDialog showLightHonorsNewDialog(FragmentManager fm, String name, MedalInfoBean.DataBean.MedalBean.ListBean listBean, MedalInfoBoySeeGirlDialog.OnClickListener onClickListener) {
        // The bean is serialised to JSON with Gson and passed to getInstance as a string; the
        // dialog is returned so the caller can keep it and close it later.
        MedalInfoBoySeeGirlDialog medalDialog = MedalInfoBoySeeGirlDialog.getInstance(name, new Gson().toJson(listBean));
        medalDialog.setOnClickListener(onClickListener);
        medalDialog.showDialog(fm, "MedalInfoBoySeeGirlDialog");
        return medalDialog;
    }

    /**
     * 提示开启推送
     *
     * @param activity activity
     */
    public static void showPushOpenDialog(AppCompatActivity activity, boolean isBoy) {
        // Nothing is shown for an activity that is finishing.
        if (!LifeCycleUtil.isFinishing(activity)) {
            boolean open = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            // All three conditions must hold: notifications are off, isBoy is true, and SpTimeUtil
            // reports that PUSH_OPEN_DIALOG_TIME has passed since the time stored under this key.
            // With notifications enabled, nothing is shown whatever the stored time.
            if (!open && isBoy && SpTimeUtil.getInstance().isBeyond(
                    "key_push_open_dialog_time", SpTimeUtil.PUSH_OPEN_DIALOG_TIME)) {
                PushOpenHintDialog pushOpenHintDialog = new PushOpenHintDialog();
                pushOpenHintDialog.setOnClickListener(new PushOpenHintDialog.OnClickListener() {
                    @Override
                    public void OnCloseClick() {
                        // Both buttons save a time stamp under the same key, so the prompt stays
                        // hidden for another interval whichever button is pressed.
                        SpTimeUtil.getInstance().saveBeyondTime("key_push_open_dialog_time");
                    }

                    @Override
                    public void OnYseClick() {
                        SpTimeUtil.getInstance().saveBeyondTime("key_push_open_dialog_time");
                        IntentUtil.startNotificationSetting(activity);
                    }
                });
                // Being non-cancelable, the prompt ends through one of its two buttons, and those
                // are what record the time stamp.
                pushOpenHintDialog.setCancelable(false);
                pushOpenHintDialog.showDialog(activity.getSupportFragmentManager(), "pushOpenHintDialog");
            }
        }
    }

    /**
     * Confirm sits on the left and cancel on the right here, the reverse of the two
     * call-permission dialogs below, so listeners must map the sides to match.
     */
    public static void showDelHintDialog(FragmentManager fragmentManager, String title, GeneralDialog.OnClickListener listener) {
        Bundle args = new Bundle();
        args.putString("content_title", title);
        args.putString("left_title", "确定");
        args.putString("right_title", "取消");
        GeneralDialog generalDialog = GeneralDialog.getInstance(args);
        generalDialog.setOnClickListener(listener);
        generalDialog.showDialog(fragmentManager, "GeneralDialog");
    }

    /**
     * 显示通话权限申请提示弹框
     */
    public static void showCallPermissionHintDialog(FragmentManager fragmentManager, Context context, GeneralV2Dialog.OnClickListener
            onClickListener) {
        Bundle args = new Bundle();
        args.putString("content_title", "通话权限申请");
        args.putString("content_text", "同意使用麦克风及相机权限后，才能正常使用音视频通话");
        args.putString("left_title", "取消");
        args.putString("right_title", "确定");
        GeneralV2Dialog generalV2Dialog= GeneralV2Dialog.getInstance(args);
        generalV2Dialog.setCancelable(false);
        // The wrapper forwards each click only when a listener was given, so passing null just
        // shows the prompt.
        generalV2Dialog.setOnClickListener(new GeneralV2Dialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        if(onClickListener!=null){
                            onClickListener.OnLeftClick();
                        }
                    }

                    @Override
                    public void OnRightClick() {
                        if(onClickListener!=null){
                            onClickListener.OnRightClick();
                        }
                    }
                });
        generalV2Dialog.showDialog(fragmentManager, "GeneralV2Dialog");
    }

    /**
     * 显示无法使用通话功能请求权限的弹框
     */
    public static void showNoCallPermissionHintDialog(FragmentManager fragmentManager, Context context, GeneralV2Dialog.OnClickListener
            onClickListener) {
        Bundle args = new Bundle();
        args.putString("content_title", "提示");
        args.putString("content_text", "需要同意使用麦克风及相机权限，才能正常使用语音/视频通话、发布动态等功能！\n\n请前往设置-应用-权限里面开启对应权限");
        args.putString("left_title", "取消");
        args.putString("right_title", "前往设置");
        GeneralV2Dialog generalV2Dialog= GeneralV2Dialog.getInstance(args);
        generalV2Dialog.setCancelable(false);
        generalV2Dialog.setOnClickListener(new GeneralV2Dialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        if(onClickListener!=null){
                            onClickListener.OnLeftClick();
                        }
                    }

                    @Override
                    public void OnRightClick() {
                        // Settings open before the listener runs, whether or not a listener was
                        // given.
                        IntentUtil.recordingSettingIntent(context);
                        if(onClickListener!=null){
                            onClickListener.OnRightClick();
                        }
                    }
                });
        generalV2Dialog.showDialog(fragmentManager, "GeneralV2Dialog");
    }
}
