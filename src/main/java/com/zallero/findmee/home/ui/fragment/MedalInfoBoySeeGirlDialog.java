/*
 * Shows one medal in a full-screen dialog: its image, its name and description, a four-column grid
 * of the gifts that light it and the coins still needed. getInstance packs the user id and the
 * medal as JSON into the arguments. initView decodes them with Gson and sets up the grid, and
 * onViewCreated renders the medal through showMedal. updateNum refetches all of the user's medals,
 * takes the one with the same id and renders it again, guarded by the updates counter. The main
 * button and gift cells report to the host's OnClickListener, and the close icon and
 * honors_detail_layout dismiss the dialog.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

/**
 * Details of one medal of the user userId: its picture, text and the gifts that light it. The
 * main button and the gift cells go to the host's OnClickListener.
 */
public class MedalInfoBoySeeGirlDialog extends BaseDialog {
    ImageView ivImg;
    TextView honorsDetailText;
    RecyclerView honorsDetailRecycler;
    RoundButton honorsDetailBtn;
    TextView honorsDetailMoney;
    /**
     * Counts updateNum calls. Each call keeps its own number, and its reply is used only if that
     * number is still the latest. Example: calls 1 and 2 are in flight, and reply 1 arrives after
     * call 2 began; it sees updates == 2 and is dropped.
     */
    private int updates;

    private String userId;
    private MedalInfoBean.DataBean.MedalBean.ListBean medal;
    private GiftViewHolder adapter;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick();

        /**
         * Hands over the adapter as well as the position, so the host can read the tapped GiftBean
         * itself.
         */
        void adapterItemClick(GiftViewHolder adapter, int position);
    }

    /**
     * The medal travels as JSON text in the arguments and is decoded in initView, so it lives in
     * the fragment's arguments rather than in a field set from outside.
     */
    public static MedalInfoBoySeeGirlDialog getInstance(String userId, String medalJson) {
        MedalInfoBoySeeGirlDialog dialog = new MedalInfoBoySeeGirlDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("medal", medalJson);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_medal_info_boy_see_girl;
    }

    @Override
    public void initView() {
        userId = getArguments().getString("userId");
        // Turns the JSON from getInstance back into the medal; the grid, the texts and showMedal
        // all read from this object.
        medal = new Gson().fromJson(getArguments().getString("medal"), MedalInfoBean.DataBean.MedalBean.ListBean.class);
        adapter = new GiftViewHolder();
        adapter.setOnItemClickListener((a, view, position) -> {
            if (onClickListener != null) {
                onClickListener.adapterItemClick(adapter, position);
            }
        });
        honorsDetailRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        honorsDetailRecycler.setAdapter(adapter);
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getContext(), medal.getImg_url(), ivImg);
        honorsDetailText.setText(medal.getName() + "\n" + medal.getDescribe());
        // A medal of one's own shows 去获得勋章, and anyone else's shows 一键点亮; a null userId counts as
        // someone else.
        boolean self = userId != null && userId.equals(UserSession.getUserid());
        honorsDetailBtn.setText(self ? "去获得勋章" : "一键点亮");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showMedal looks up a view through getView(), which Android sets only once onCreateView
        // has returned, so rendering waits until here; it also needs adapter and medal from
        // initView.
        showMedal();
    }

    private void showMedal() {
        adapter.setNewData(medal.getGift());
        int money = 0;
        // Adds price times number for each gift whose status is not 1. Example: price "10", number
        // "3", status 0 adds 30, and a gift with status 1 adds nothing. Both strings must parse as
        // ints, or Integer.parseInt throws NumberFormatException.
        for (MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean gift : medal.getGift()) {
            if (gift.getStatus() != 1) {
                money += Integer.parseInt(gift.getPrice()) * Integer.parseInt(gift.getNumber());
            }
        }
        honorsDetailMoney.setText("点亮还需" + money + "金币");
        View grayBtn = getView().findViewById(R.id.honors_detail_gary_btn);
        // Status 1 shows the gray button and hides the main one, and any other status does the
        // reverse, so exactly one of the two is visible.
        grayBtn.setVisibility(medal.getStatus() == 1 ? View.VISIBLE : View.GONE);
        honorsDetailBtn.setVisibility(medal.getStatus() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reloads this medal's gift counts after a gift was sent. Only the latest reload's answer is shown: an earlier
     * one may arrive after it.
     */
    public void updateNum() {
        final int update = ++updates;
        UserService.getInstance().getMedals(userId, new ReqCallback<MedalInfoBean>() {
            @Override
            public void onSuccess(MedalInfoBean bean) {
                // Drops the reply when the dialog's view is gone or a newer updateNum has started
                // since this one.
                if (getView() == null || update != updates) return;
                for (MedalInfoBean.DataBean.MedalBean group : bean.getData().getMedal()) {
                    for (MedalInfoBean.DataBean.MedalBean.ListBean item : group.getList()) {
                        // The first medal with the same id across all groups replaces the shown
                        // one; if none matches, or the request fails, the dialog keeps its old
                        // data.
                        if (item.getId().equals(medal.getId())) {
                            medal = item;
                            showMedal();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

    void onViewClicked(View view) {
        // Only the main button reaches the host; the close icon and honors_detail_layout dismiss,
        // and any other id does nothing.
        switch (view.getId()) {
            case R.id.honors_detail_btn:
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                break;
            case R.id.iv_close:
            case R.id.honors_detail_layout:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The gifts of the medal: picture, name and received/needed count.
     */
    public static class GiftViewHolder extends BaseQuickAdapter<MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder> {

        public GiftViewHolder() {
            super(R.layout.item_medal_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean item) {
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(helper.itemView.getContext(), item.getImg_url_to_yes(),
                    helper.getView(R.id.gift_iv));
            helper.setText(R.id.gift_name_tv, item.getName());
            // Shows received over needed, for example 2/5 for have_num 2 and number 5; the image
            // is always img_url_to_yes.
            helper.setText(R.id.gift_num_tv, item.getHave_num() + "/" + item.getNumber());
        }
    }
}
