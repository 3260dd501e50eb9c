/*
 * Supplies the rows of the chat function panel: one row per FunctionBean, showing an icon and a
 * name. getView() reuses rows through a ViewHolder and attaches a fresh click handler for the
 * row's bean on every bind. The click handler first requires login, unless userId belongs to an
 * official account. It then compares the bean's display name against several localized labels and
 * one fixed literal. Media entries ask for storage, camera or audio permission before opening a
 * picker. The game entries send a custom message with a random value, the gem entry opens a
 * WebActivity, and the location entry starts MyLocationActivity. Any bean with an iconUrl also
 * sends a hot-heart message taken from MiChatActivity. mContext must be an Activity, and an
 * AppCompatActivity for the permission entries.
 */
package com.zallero.findmee.chat.ui.emoticons.emoticonadapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.bean.HotHeartInfoBean;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.chat.ui.activity.MyLocationActivity;
import com.zallero.findmee.chat.ui.emoticons.FunctionBean;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.utils.MediaSelectorUtil;
import com.zallero.findmee.common.utils.PictureSelectorUtil;
import com.zallero.findmee.message.SendMessage;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.PermissionUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能栏adapter
 */
public class FunctionAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to load icons. Click handlers also cast it to Activity or
     * AppCompatActivity.
     */
    private Context mContext;
    /**
     * Starts as an empty list, so a null data argument gives getCount() of 0. A non-null argument
     * is stored by reference, so changes the caller makes later show up after a data-set refresh.
     */
    private ArrayList<FunctionBean> mData = new ArrayList<>();
    /**
     * One generator is shared by all rows to pick the game values.
     */
    private Random random = new Random();
    private LayoutInflater inflater;
    /**
     * Id of the chat partner this panel serves. It decides whether the login check is skipped and
     * is appended to the gem page request.
     */
    private String userId;

    public FunctionAdapter(Context mContext, ArrayList<FunctionBean> data, String userId) {
        this.mContext = mContext;
        this.userId = userId;
        inflater = LayoutInflater.from(mContext);
        if (null != data) {
            mData = data;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if mData is reordered.
        return position;
    }

    /**
     * Caches the two child views so a recycled row skips its findViewById lookups.
     */
    class ViewHolder {
        public TextView tv_name;
        public ImageView iv_icon;
    }

    /**
     * Scans the official account list linearly and returns true on the first id equal to userId.
     * For example, with ids ["a","b"] and userId "b", the loop returns true at i = 1. It returns
     * false when AppConstants.sysParamBean has not been set.
     */
    private boolean judgeIsOffical() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (null == sysParamBean) {
            return false;
        }
        List<SysParamBean.Offical> offical_accounts = sysParamBean.official_account;
        int len = offical_accounts.size();
        for (int i = 0; i < len; ++i) {
            if (userId.equals(offical_accounts.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem;
        ViewHolder holder;
        // A null convertView means there is no row to reuse. In that case a row is inflated and
        // its holder is stored as its tag; otherwise the holder is read back from the recycled
        // row.
        if (convertView == null) {
            holder = new ViewHolder();
            viewItem = inflater.inflate(R.layout.item_function, null);
            holder.iv_icon = viewItem.findViewById(R.id.iv_icon);
            holder.tv_name = viewItem.findViewById(R.id.tv_name);
            viewItem.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            viewItem = convertView;
        }
        // The bean is read on every bind, so a recycled row always reflects the current position.
        final FunctionBean appBean = mData.get(position);
        if (null != appBean) {
            // A remote icon URL takes priority over the resource id from getIcon(). Beans with a
            // URL are also the ones that send the hot-heart message on click.
            if (appBean.iconUrl != null) {
                GlideLoadUtil.getInstance().glideLoadHead(mContext, appBean.iconUrl, holder.iv_icon);
            } else {
                holder.iv_icon.setImageResource(appBean.getIcon());
            }

            holder.iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.tv_name.setText(appBean.getFuncName());
            // A new listener replaces any earlier one on a recycled row, so each click acts on the
            // bean bound most recently.
            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The login check applies only when userId is not an official account. If the
                    // user is not logged in, the click does nothing further.
                    if (!judgeIsOffical()) {                        //如果不是公众号
                        if (!UserLoginHelper.isLogin(mContext)) //需要登录
                        {
                            return;
                        }
                    }

                    // The checks below are separate if statements, not an else-if chain. Every
                    // check runs on every click, and the first five compare against localized
                    // string resources.
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_album))) {
                        // Picking from the album requires storage read and write permission. The
                        // picker opens only in OnOpen, after permission is granted, and its result
                        // arrives as MiChatActivity.REQUEST_PICTURE.
                        List<String> permissions = PermissionUtil.newPermissionList(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        PermissionUtil.requestPermission(
                                permissions,
                                (AppCompatActivity) mContext,
                                "同意使用内存读写权限后，才能正常使用聊天功能",
                                "需要同意使用内存读写权限，才能正常使用聊天功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                new PermissionUtil.OnResultListener() {
                                    @Override
                                    public void OnOpen() {
                                        //选择照片
                                        PictureSelectorUtil.selectPictureForChat((Activity) mContext, MiChatActivity.REQUEST_PICTURE);
                                    }

                                    @Override
                                    public void OnClose() {

                                    }

                                    @Override
                                    public void OnCancel() {

                                    }
                                }
                        );
                    }

                    // Taking a photo also requires CAMERA. Its result uses the same request code
                    // as the album, so both reach the same result handling.
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_shoot_photos))) {
                        List<String> permissions = PermissionUtil.newPermissionList(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.CAMERA);
                        PermissionUtil.requestPermission(
                                permissions,
                                (AppCompatActivity) mContext,
                                "同意使用内存读写权限后，才能正常使用聊天功能",
                                "需要同意使用内存读写权限，才能正常使用聊天功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                new PermissionUtil.OnResultListener() {
                                    @Override
                                    public void OnOpen() {
                                        //拍摄图片
                                        PictureSelectorUtil.TakePictureForChat((Activity) mContext, MiChatActivity.REQUEST_PICTURE);
                                    }

                                    @Override
                                    public void OnClose() {

                                    }

                                    @Override
                                    public void OnCancel() {

                                    }
                                }
                        );
                    }
                    // Picking a video requires storage permission only. Its result arrives under
                    // REQUEST_VIDEO.
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_videos))) {
                        List<String> permissions = PermissionUtil.newPermissionList(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        PermissionUtil.requestPermission(
                                permissions,
                                (AppCompatActivity) mContext,
                                "同意使用内存读写权限后，才能正常使用聊天功能",
                                "需要同意使用内存读写权限，才能正常使用聊天功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                new PermissionUtil.OnResultListener() {
                                    @Override
                                    public void OnOpen() {
                                        PictureSelectorUtil.selectVideoForChat((Activity) mContext, MiChatActivity.REQUEST_VIDEO);
                                    }

                                    @Override
                                    public void OnClose() {

                                    }

                                    @Override
                                    public void OnCancel() {

                                    }
                                }
                        );
                    }

                    // This entry is matched against a fixed literal, not a string resource, so it
                    // only triggers when the bean's name is exactly that text. It also requires
                    // CAMERA and RECORD_AUDIO.
                    if (appBean.getFuncName().equals("拍摄视频")) {
                        List<String> permissions = PermissionUtil.newPermissionList(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.CAMERA);
                        permissions.add(Manifest.permission.RECORD_AUDIO);
                        PermissionUtil.requestPermission(
                                permissions,
                                (AppCompatActivity) mContext,
                                "同意使用相机录音、内存读写权限后，才能正常使用聊天功能",
                                "需要同意使用内存读写权限，才能正常使用聊天功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                new PermissionUtil.OnResultListener() {
                                    @Override
                                    public void OnOpen() {
                                        //拍摄视频
                                        MediaSelectorUtil.Companion.selectFromCamara((Activity) mContext);
                                    }

                                    @Override
                                    public void OnClose() {

                                    }

                                    @Override
                                    public void OnCancel() {

                                    }
                                }
                        );
                    }

                    // nextInt(3) returns 0 to 2, and adding 1 gives a value from 1 to 3 sent as
                    // text. For example, a draw of 0 sends "1".
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_finger_play))) {
                        //发送IM表情
                        SendMessage.getInstance().sendCustomMsg("caiquan", (random.nextInt(3) + 1) + "");
                    }
                    // nextInt(6) + 1 gives a die face from 1 to 6. For example, a draw of 5 sends
                    // "6".
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_play_dice))) {
                        //发送IM表情
                        //1 2 3 4 5 6
                        SendMessage.getInstance().sendCustomMsg("touzi", (random.nextInt(6) + 1) + "");
                    }
                    // Opens a WebActivity whose extras carry the page URI, an empty title and a
                    // payment flag.
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_send_gem))) {
                        //发送宝石
                        Intent intent = new Intent(mContext, WebActivity.class);
                        Bundle bundle = new Bundle();
                        // The URI is HttpApi.BASE_URL plus a fixed path, with the chat partner's
                        // userId appended as the last query parameter.
                        bundle.putString("URI", HttpApi.BASE_URL + "/rotate/give_sapphire.php?type=get_list&from=app&user_id=" + userId);
                        bundle.putString("title", "");
                        bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity() work even when mContext is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    // Location is requested for a result, so MiChatActivity can receive the chosen
                    // place under REQUEST_LOCATION.
                    if (appBean.getFuncName().equals(MiChatApplication.getContext().getString(R.string.message_Location))) {//地理位置
                        Activity activity = (Activity) mContext;
                        if (activity == null) {
                            return;
                        }
                        activity.startActivityForResult(new Intent(activity, MyLocationActivity.class), MiChatActivity.REQUEST_LOCATION);
                        // Applies a custom enter animation and no exit animation for the location
                        // screen.
                        activity.overridePendingTransition(R.anim.a5, 0);
                    }

                    // This runs in addition to any name match above. A hot-heart message is sent
                    // only when mContext is a MiChatActivity, built from that activity's current
                    // description, image and web URL; in any other context nothing is sent.
                    if (appBean.iconUrl != null) {
                        if (mContext instanceof MiChatActivity) {
                            MiChatActivity activity = (MiChatActivity) mContext;
                            HotHeartInfoBean hotHeartInfoBean = new HotHeartInfoBean();
                            hotHeartInfoBean.heartInfo = activity.hotHeartDesc;
                            hotHeartInfoBean.imgUrl = activity.hotHeartImg;
                            hotHeartInfoBean.webViewUrl = activity.hotHeartWebViewUrl;
                            SendMessage.getInstance().sendHotHeartMsg(hotHeartInfoBean);
                        }
                    }


                }
            });
        }
        // The same row is returned whether it was inflated or recycled, and its holder and
        // listener are up to date.
        return viewItem;
    }
}
