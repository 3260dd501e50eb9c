/*
 * Builds the conversation screen: a banner asking for notification permission, the list of local
 * conversations, and four tabs (visitor, honey, follow, fans). Each tab swaps the same recycler
 * view over to a list of related users. When no tab is selected, the conversation list is showing:
 * showSessions clears the selection, and a tab click sets it. The fragment observes MessageEvent
 * from initView to onDestroyView, and each message or onResume reloads the conversation list
 * unless a tab is selected. Peer names and avatars come from UserService and are cached in peers;
 * unread counts come from Tencent IM.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.adapter.ListPager;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.impush.imevent.MessageEvent;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.IntentUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话页：通知权限提示条、会话列表，动态入口与访客、密友、关注、粉丝列表（再点一次回到会话列表）
 */
public class SessionListFragment extends BaseFragment implements Observer {
    RoundButton gotoSetting;
    TextView tvPersionhint;
    RelativeLayout noticeLayout;
    EasyRecyclerView recyclerView;
    WebView webview;
    LinearLayout llNet;
    TextView tvDynamic;
    TextView tvVisitor;
    TextView tvHoney;
    TextView tvFollow;
    TextView tvFans;
    /**
     * Caches user info by user id. showSessions fills it once per peer; until a peer's reply
     * arrives, its row shows the raw user id and no avatar.
     */
    private final Map<String, OtherUserInfoReqParam> peers = new HashMap<>();
    private BaseQuickAdapter<MessageBean, BaseViewHolder> sessionAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initView() {
        llNet.setVisibility(View.GONE);
        sessionAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_session) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                OtherUserInfoReqParam peer = peers.get(item.getUser_id());
                helper.setText(R.id.tv_nickname, peer == null ? item.getUser_id() : peer.nickname);
                if (peer != null) {
                    GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(mContext, peer.headpho, helper.getView(R.id.iv_headpho));
                }
                helper.setText(R.id.tv_last_msg, item.getContent());
                // The unread count is read live from the Tencent IM C2C conversation with that
                // user each time the row binds; the badge is hidden at 0.
                long unread = TIMManager.getInstance().getConversation(TIMConversationType.C2C, item.getUser_id()).getUnreadMessageNum();
                helper.setText(R.id.tv_unread, String.valueOf(unread));
                helper.setVisible(R.id.tv_unread, unread > 0);
            }
        };
        sessionAdapter.setOnItemClickListener((adapter, view, position) -> {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = sessionAdapter.getItem(position).getUser_id();
            ChatIntentManager.navToMiChatActivity(getActivity(), param);
        });
        // Registered here and removed in onDestroyView, so updates arrive only while the view
        // exists.
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * 会话列表（本地会话库，最新的在前），取消标签的选中
     */
    private void showSessions() {
        // Clearing all four tabs marks the conversation list as the current content, which is
        // exactly what update checks.
        for (View tab : new View[]{tvVisitor, tvHoney, tvFollow, tvFans}) {
            tab.setSelected(false);
        }
        // A fresh layout manager each time, because this recycler view is shared with the tab
        // lists.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<MessageBean> sessions = ConversionDB.getConversations();
        for (MessageBean session : sessions) {
            if (!peers.containsKey(session.getUser_id())) {
                // Only peers not yet cached are fetched. Each reply is stored under the userid it
                // returns and triggers a full rebind, so names and avatars appear.
                UserService.getInstance().getUserInfo(session.getUser_id(), new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam info) {
                        peers.put(info.userid, info);
                        sessionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                    }
                });
            }
        }
        // The loader ignores the page and hands back the list already read, so refresh shows
        // exactly sessions.
        new ListPager<>(sessionAdapter, recyclerView.getRecyclerView(), null, false, 0, (page, callback) -> callback.onSuccess(sessions)).refresh();
    }

    /** 收到或发出消息：正在看会话列表时刷新 */
    @Override
    public void update(Observable observable, Object msg) {
        // Example: with tvFollow selected, a new message leaves the follow list alone; with no tab
        // selected, the conversation list is rebuilt.
        if (!tvVisitor.isSelected() && !tvHoney.isSelected() && !tvFollow.isSelected() && !tvFans.isSelected()) {
            showSessions();
        }
    }

    @Override
    public void onDestroyView() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover a resume before the views and adapter exist. initData is empty, so
        // this call or a message event is what first fills the conversation list.
        if (noticeLayout != null) {
            // The banner shows only while notifications are disabled for the app.
            noticeLayout.setVisibility(NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
                    ? View.GONE : View.VISIBLE);
        }
        if (sessionAdapter != null) {
            update(null, null);
        }
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // Both the button and the hint text open the system notification settings.
        if (id == R.id.goto_setting || id == R.id.tv_persionhint) {
            IntentUtil.startNotificationSetting(getActivity());
        } else if (id == R.id.tv_dynamic) {
            HomeIntentManager.navToOtherUserInfoThends(getActivity(), AppConstants.SELF_ID);
        } else if (view.isSelected()) {
            showSessions();
        } else {
            for (View tab : new View[]{tvVisitor, tvHoney, tvFollow, tvFans}) {
                // Selects only the tapped tab, so later message updates leave its list in place.
                tab.setSelected(tab == view);
            }
            // Any view not matched here maps to "fans".
            String type = view == tvVisitor ? "visitor" : view == tvHoney ? "honey" : view == tvFollow ? "follow" : "fans";
            // The loader ignores the page number and asks UserService for all users of that type.
            ListPager.users(recyclerView.getRecyclerView(), null, false,
                    (page, callback) -> UserService.getInstance().getRelationUsers(type, callback)).refresh();
        }
    }
}
