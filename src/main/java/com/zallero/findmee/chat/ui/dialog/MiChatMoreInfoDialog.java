/*
 * Shows a full-screen dialog with another chat user's profile: avatar, nickname, ID line and a row
 * of medal and chat-freely icons, plus follow, blacklist, forward and other menu items. The static
 * factory packs the inputs into the fragment arguments, and initView reads them back into fields
 * and fills the views, which must already be bound to the matching fields. Taps reach
 * onViewClicked, which closes the dialog, hands the view to the host's listener, opens a share
 * sheet, or calls FriendshipService to change follow or blacklist state. A successful change
 * updates isFollow or isBlack and the matching icon or label, then posts MiChatMoreInfoEvent with
 * the new value.
 */
package com.zallero.findmee.chat.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.chat.event.MiChatMoreInfoEvent;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.entity.ShareInfo;
import com.zallero.findmee.common.share.ShareBottomDialog;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.common.utils.GlideUtils;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.home.event.RefreshNicknameEvent;
import com.zallero.findmee.home.event.RefreshUserFollowEvent;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 聊天对方个人资料页面对话框
 *
 */

public class MiChatMoreInfoDialog extends BaseDialog {

    /**
     * These view fields are assigned by MiChatMoreInfoDialog_ViewBinding, so they are null before
     * binding runs and again after unbind.
     */
    View statusView;
    CircleImageView userHead;
    TextView userNick;
    TextView userInfo;
    TextView item4;
    ImageView followIv;

    /**
     * 是否关注
     */
    private boolean isFollow = false;
    /**
     * 是否拉黑
     */
    private boolean isBlack = false;

    /**
     * Filled from the arguments in initView; userId is the id passed to every follow and blacklist
     * request made from this dialog.
     */
    private String userId;
    private String nickName;
    private String headPhoto;

    /**
     * When null, tapping item5 (forward) does nothing.
     */
    private ShareInfo shareInfo;

    /**
     * 畅聊标识图片
      */
    private String chat_freely;

    /**
     * 展示勋章
     */
    private String[] show_medals;
    /**
     * Optional host callback for the header and item1 to item3; while null those taps are ignored.
     */
    onClickDialogListener onClickDialogListener;

    /**
     * Each value goes into the Bundle under a fixed key so initView can read it back after the
     * fragment is re-created. The keys must match initView exactly; the medals go under
     * "show_medal", not "show_medals".
     */
    public static MiChatMoreInfoDialog getInstance(String nickName, String headPhoto, boolean isFollow, String userId, boolean isBlack, ShareInfo shareInfo,String chat_freely,String[] show_medals) {
        MiChatMoreInfoDialog dialog = new MiChatMoreInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFollow", isFollow);
        bundle.putBoolean("isBlack", isBlack);
        bundle.putString("userId", userId);
        bundle.putString("nickName", nickName);
        bundle.putString("headPhoto", headPhoto);
        bundle.putParcelable("shareInfo",shareInfo);
        bundle.putString("chat_freely",chat_freely);
        bundle.putStringArray("show_medal",show_medals);
        ExceptionLogUtil.log();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_michat_more_info;
    }

    @Override
    public void initView() {
        // Arguments are null only when the dialog was not built through getInstance; then both
        // flags stay false and the header views are not filled. The userId String is inserted as
        // is into the {0} slot, so "123" gives the label followed by 123.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFollow = arguments.getBoolean("isFollow", false);
            isBlack = arguments.getBoolean("isBlack", false);
            userId = arguments.getString("userId");
            nickName = arguments.getString("nickName");
            headPhoto = arguments.getString("headPhoto");
            shareInfo = arguments.getParcelable("shareInfo");
            chat_freely = arguments.getString("chat_freely");
            show_medals = arguments.getStringArray("show_medal");
            GlideUtils.loadImageView(this, headPhoto, userHead);
            userNick.setText(nickName);
            userInfo.setText(MessageFormat.format("蜜蜜号：{0}", userId));
        }
        // item4's text names the action the next tap performs: remove when isBlack is true, add
        // otherwise. unBlack and joinBlack keep this in step on success.
        if (isBlack) {
            item4.setText("取消黑名单");
        } else {
            item4.setText("加入黑名单");
        }
        // The icon follows the same rule as item4: the followed drawable when isFollow is true,
        // the follow drawable otherwise.
        followIv.setImageResource(isFollow ? R.drawable.chat_followed : R.drawable.chat_follow);
        setMedal();
    }

    /**
     * 设置勋章
     */
    private void setMedal(){
        // One 18x18 dp ImageView is added per medal URL, with a 4 dp left margin for every icon
        // after the first, so three medals take 3*18 + 2*4 = 62 dp. Each load is deferred with
        // post(). finalP exists because the lambda cannot capture the changing loop variable p.
        if (show_medals != null && show_medals.length>0){
            vipLayout.setVisibility(View.VISIBLE);
            for (int p = 0;p<show_medals.length;p++){
                ImageView userMedalIV = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(MiChatApplication.getContext(), 18), DimenUtil.dp2px(MiChatApplication.getContext(), 18));
                if (p>0){
                    layoutParams.leftMargin= DimenUtil.dp2px(MiChatApplication.getContext(), 4);
                }
                vipLayout.addView(userMedalIV,layoutParams);
                int finalP = p;
                vipLayout.post(() -> GlideInstance
                        .with(getActivity())
                        .load(show_medals[finalP])
                        .into(userMedalIV));
            }
        }
        // The badge is added only when the URL contains "http" and the local user's SELF_SEX is
        // "1". It is 36x18 dp and gets the 4 dp margin only when medals were already added to the
        // row.
        if (chat_freely != null && chat_freely.contains("http")){
            if ("1".equals(AppConstants.SELF_SEX)) {
                vipLayout.setVisibility(View.VISIBLE);
                ImageView freelyFrame = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(MiChatApplication.getContext(), 36), DimenUtil.dp2px(MiChatApplication.getContext(), 18));
                if (vipLayout.getChildCount()>0){
                    layoutParams.leftMargin= DimenUtil.dp2px(MiChatApplication.getContext(), 4);
                }
                vipLayout.addView(freelyFrame,layoutParams);
                vipLayout.post(() -> GlideInstance
                        .with(getActivity())
                        .load(chat_freely)
                        .into(freelyFrame));
            }
        }
    }

    /**
     * Row holding the medal and badge icons. It is set visible only when at least one icon is
     * added; otherwise it keeps its layout visibility.
     */
    LinearLayout vipLayout;

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        // Both dimensions match the parent so the dialog fills the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    /**
     * Receives every click wired by the binding class. Follow and item4 first require a logged-in
     * user; if isLogin is false the method returns without sending a request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                hideDialog();
                break;
            case R.id.user_info_view:
            case R.id.item1:
            case R.id.item2:
            case R.id.item3:
                if (onClickDialogListener != null) {
                    onClickDialogListener.onViewClicked(view);
                }
                break;
            case R.id.follow_iv:
                //关注
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                // isFollow picks the request: true sends unfollow, false sends follow. An empty or
                // null userId sends nothing.
                if (!TextUtils.isEmpty(userId)) {
                    if (isFollow) {
                        unFollowFriend(userId);
                    } else {
                        followFriend(userId);
                    }
                }
                break;
            case R.id.item4:
                //拉黑
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                // Only null userId is rejected further down; an empty string is still sent.
                if (isBlack) {
                    unBlack(userId);
                } else {
                    joinBlack(userId);
                }
                break;
            case R.id.item5:
                //转发
                if(shareInfo!=null){
                    // The share sheet is shown through this dialog's child fragment manager.
                    new ShareBottomDialog(getActivity(), shareInfo).show(getChildFragmentManager());
                }
                break;
        }
    }

    /**
     * 取消黑名单
     *
     * @param userId
     */
    private void unBlack(String userId) {
        // A new FriendshipService is made per request. On success isBlack becomes false, an event
        // carries it and the label returns to the add action. On failure state and label are
        // unchanged and only a toast is shown.
        if (userId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.revertDenial(userId, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                isBlack = false;
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setBlack(isBlack);
                EventBus.getDefault().post(event);
                item4.setText("加入黑名单");
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_failed));
            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param userId
     */
    private void joinBlack(String userId) {
        // Mirror of unBlack: success sets isBlack to true, posts it, switches the label to the
        // remove action and logs the result; failure shows a fixed toast and logs msg.
        if (userId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.denialUser(userId, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                isBlack = true;
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setBlack(isBlack);
                EventBus.getDefault().post(event);
                item4.setText("取消黑名单");
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                KLog.d(result);
            }

            @Override
            public void onFail(int code, final String msg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_failed));
                KLog.d(msg);
            }
        });
    }

    /**
     * 取消关注
     *
     * @param userId
     */
    private void unFollowFriend(final String userId) {
        // On success the local database is updated with "N" before the field and icon change. Two
        // events follow: MiChatMoreInfoEvent with the flag, and RefreshUserFollowEvent with userId
        // and "N" for views keyed by that user.
        if (userId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //更新本地数据库关注状态
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userId, "N");
                isFollow = false;
                followIv.setImageResource(R.drawable.chat_follow);
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setFollow(isFollow);
                EventBus.getDefault().post(event);
                //通知刷新对应人的关注状态
                EventBus.getDefault().post(new RefreshUserFollowEvent(userId,"N"));
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.unfollowed));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.unfollow_failed));
            }
        });
    }

    /**
     * 添加关注
     *
     * @param userId
     */
    private void followFriend(final String userId) {
        // Mirror of unFollowFriend using "Y". On failure the server's msg is shown directly rather
        // than a fixed string.
        if (userId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(userId, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //更新本地数据库关注状态
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userId, "Y");
                isFollow = true;
                followIv.setImageResource(R.drawable.chat_followed);
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setFollow(isFollow);
                EventBus.getDefault().post(event);
                //通知刷新对应人的关注状态
                EventBus.getDefault().post(new RefreshUserFollowEvent(userId,"Y"));
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.followed));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * 接收昵称刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        // Skips the update once the host activity is gone or going. isDestroyed needs API 17, and
        // this check runs only from JELLY_BEAN_MR2 upward, so older devices go straight to the
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        // A null event or empty nickname is ignored and the shown name stays.
        if (event != null && !StringUtil.isEmpty(event.getNickname())) {
            nickName = event.getNickname();
            userNick.setText(nickName);
        }
    }

    /**
     * 设置点击监听
     *
     * @param onClickDialogListener
     */
    public void setOnClickDialogListener(onClickDialogListener onClickDialogListener) {
        // Replaces any earlier listener. Passing null stops forwarding of header and item1 to
        // item3 taps.
        this.onClickDialogListener = onClickDialogListener;
    }

    /**
     * Callback for taps the dialog does not handle itself: user_info_view, item1, item2 and item3.
     */
    public interface onClickDialogListener {
        void onViewClicked(View view);
    }
}
