/*
 * Loads the harem list from UserService into a BaseQuickAdapter and tracks one picked row by its
 * position in selected. Tapping a row records the pick, redraws every row so only that one shows
 * as selected, and opens the chat with that member. The right icon reads the picked member, offers
 * the titles from R.array.harem_titles in a HaremConferringDialog, sends the chosen title to the
 * backend and reloads the list on success. The left icon closes the screen, and to_home_tv goes to
 * the home screen at index 0.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.harem.HaremBean;
import com.zallero.findmee.harem.HaremConferringDialog;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The harem list page: the signed-in user's harem, a row picks that member and opens the chat with
 * them; the right icon confers a title on the picked member; back closes it, the home link goes to
 * the home screen.
 */
public class MoMoActivity extends MichatBaseActivity {
    RecyclerView mRecyclerView;
    LinearLayout userHeadLl;
    ImageView rightIv;

    private final HaremAdapter adapter = new HaremAdapter();
    /**
     * Adapter position of the picked row; -1 means none, which makes getItem return null, so the
     * title dialog is skipped.
     */
    private int selected = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_momo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            selected = position;
            // A full refresh is needed because convert sets the selected state per row: the old
            // row must lose it as the new one gains it.
            clickedAdapter.notifyDataSetChanged();
            ChatIntentManager.navToMiChatActivity(this, adapter.getItem(position));
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        UserService.getInstance().getHaremList(new ReqCallback<List<HaremBean>>() {
            @Override
            public void onSuccess(List<HaremBean> members) {
                adapter.replaceData(members);
            }

            // Failures are ignored, so the list keeps whatever it last showed.
            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.to_home_tv:
                HomeIntentManager.navToHomeActivity(this, 0);
                break;
            case R.id.right_iv:
                HaremBean member = adapter.getItem(selected);
                if (member == null) {
                    break;
                }
                HaremConferringDialog dialog = HaremConferringDialog.getInstance(
                        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.harem_titles))), null, null);
                // member is captured when the dialog opens, so a confirm applies to that member
                // even if the selection changes meanwhile.
                dialog.setOnConfirmListener(title -> UserService.getInstance().conferHaremTitle(member.userid, title,
                        new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // Reloads the list so the new title appears in the row text.
                                initData();
                            }

                            @Override
                            public void onFail(int errno, String errmsg) {
                                ToastUtil.showShortToastCenter(errmsg);
                            }
                        }));
                dialog.show(getSupportFragmentManager(), "HaremConferringDialog");
                break;
            default:
                break;
        }
    }

    private class HaremAdapter extends BaseQuickAdapter<HaremBean, BaseViewHolder> {
        HaremAdapter() {
            super(R.layout.item_harem_title);
        }

        @Override
        protected void convert(BaseViewHolder helper, HaremBean item) {
            helper.setText(R.id.harem_title_tv, item.nickname + " · " + item.title);
            // Compares this row's adapter position with selected, so only the picked row is drawn
            // selected, and no row is when selected is -1.
            helper.itemView.setSelected(helper.getAdapterPosition() == selected);
        }
    }
}
