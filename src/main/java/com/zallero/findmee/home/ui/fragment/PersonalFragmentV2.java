/*
 * Builds the personal screen: two switches for video and audio speed matching, an entry to edit
 * one's profile and a list of entries that getMyPam returns from the server. The switches read and
 * write the static flags MiChatApplication.isOnSpeed and isOnSpeedAudio, which MainFragment reads
 * for its speed markers. Each list row shows an entry's name, and a tap hands the entry to open,
 * which picks the screen by its type.
 */
package com.zallero.findmee.home.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.widget.RevampSwitchButton;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.ui.activity.ReflectMessageActivity;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.ui.activity.SystemSettingActivity2;
import com.zallero.findmee.personal.ui.activity.VipActivity;

/**
 * 我的：编辑资料入口、视频/语音速配开关与 getMyPam 给出的入口列表
 */
public class PersonalFragmentV2 extends BaseFragment {
    RecyclerView mRecyclerView;
    RevampSwitchButton speedSwitch;
    RevampSwitchButton speedSwitchAudio;
    View editInfoView;
    private BaseQuickAdapter<PersonalListBean.Entry, BaseViewHolder> adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_v2;
    }

    @Override
    protected void initView() {
        // The initial state is set before the listeners are attached, so these setChecked calls
        // never go through them; after that, every toggle writes straight to the shared flag.
        speedSwitch.setChecked(MiChatApplication.isOnSpeed);
        speedSwitchAudio.setChecked(MiChatApplication.isOnSpeedAudio);
        speedSwitch.setOnCheckedChangeListener((button, checked) -> MiChatApplication.isOnSpeed = checked);
        speedSwitchAudio.setOnCheckedChangeListener((button, checked) -> MiChatApplication.isOnSpeedAudio = checked);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the platform's one-line list item, so each row is just the entry's name in text1.
        adapter = new BaseQuickAdapter<PersonalListBean.Entry, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, PersonalListBean.Entry item) {
                helper.setText(android.R.id.text1, item.name);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean bean) {
                // Replaces the whole list with personal_list; a failed request leaves the list as
                // it was, empty on first load.
                adapter.replaceData(bean.personal_list);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    private void open(PersonalListBean.Entry entry) {
        // Unknown types fall to default and do nothing. The type must not be null, since a switch
        // on a null String throws NullPointerException.
        switch (entry.type) {
            case "vip":
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case "reflect":
                // Only the reflect entry passes data on: its product_id, as the "product_id"
                // extra.
                startActivity(new Intent(getActivity(), ReflectMessageActivity.class).putExtra("product_id", entry.product_id));
                break;
            case "setting":
                startActivity(new Intent(getActivity(), SystemSettingActivity2.class));
                break;
            case "gifts":
                // gifts, medal and trends all open pages for AppConstants.SELF_ID; gifts also
                // passes an empty string.
                HomeIntentManager.navToOtherUserInfoGifts(getActivity(), AppConstants.SELF_ID, "");
                break;
            case "medal":
                HomeIntentManager.navToOtherUserInfoHonors(getActivity(), AppConstants.SELF_ID);
                break;
            case "trends":
                HomeIntentManager.navToOtherUserInfoThends(getActivity(), AppConstants.SELF_ID);
                break;
            default:
                break;
        }
    }

    void toEditInfo() {
        // Opens the profile editor for AppConstants.SELF_ID.
        HomeIntentManager.navToMyselfUserInfoActivity(getActivity(), AppConstants.SELF_ID);
    }
}
