/*
 * Shows the user's own profile for the "userid" extra: the name comes from UserSession at once,
 * while the head photo and memo arrive from SettingService.getMyPam. The static showTabs helper
 * builds the 相册/动态 tabs and swaps a photo or trend fragment into fragment_container;
 * OtherUserInfoActivity calls it too. headpho, filled by the getMyPam response, is later handed to
 * the memo dialog, and a confirmed memo goes to UserService.setMemo before the shown text is
 * updated.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.ui.fragment.OtherPhotoFragment;
import com.zallero.findmee.home.ui.fragment.OtherTrendsFragment;
import com.zallero.findmee.home.ui.fragment.SetMemoNameDialog;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.Arrays;

/**
 * The signed-in user's own profile ("userid" extra): head, name, id, memo (kept by the backend), and
 * tabs for the photos and the trends.
 */
public class MyselfUserInfoActivity extends MichatBaseActivity {
    TextView mNameText;
    LinearLayout mVipLayout;
    ImageView mFloatImage;
    ImageView mHeadImage;
    TextView mEditData;
    ScaleTabLayout mScaleTabLayout;
    TextView mIdText;
    ImageView mBreakImage;
    TextView mOtherCharm1;
    TextView mSignatureText;
    LinearLayout mSignatureLayout;
    LinearLayout faceStatusLayout;
    TextView memotext;
    ImageView editMemoTextIcon;
    TextView editMemoTextTv;
    View voice_view;
    TextView voice_time;
    ImageView fate_call_voice_play_icon;
    View voice_up_view1;
    View voice_up_view2;
    ImageView man_chat_vip_iv;

    /**
     * Read from the intent in initView and used for the ID label and both tab fragments; it is
     * null if the extra is missing.
     */
    private String userId;
    /**
     * Stays null until getMyPam succeeds, so opening the memo dialog earlier passes null for the
     * head photo.
     */
    private String headpho;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myself_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
        mBreakImage.setOnClickListener(v -> finish());
        // The name is taken from the local session, not the getMyPam response, so it shows before
        // any network reply.
        mNameText.setText(UserSession.getNickname());
        mIdText.setText("ID:" + userId);
        showTabs(this, mScaleTabLayout, userId);
    }

    @Override
    protected void initData() {
        new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean bean) {
                headpho = bean.headpho;
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(MyselfUserInfoActivity.this, headpho, mHeadImage);
                memotext.setText(bean.memo);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Tabs 相册 / 动态 that show userId's photos or trends in fragment_container; OtherUserInfoActivity
     * shares them.
     */
    static void showTabs(FragmentActivity activity, ScaleTabLayout tabs, String userId) {
        tabs.setTitleList(Arrays.asList("相册", "动态"));
        tabs.addOnScaleTabSelectedListener((position, tabIndex) -> showTab(activity, tabs, userId, tabIndex));
        // Shows the photo tab first without waiting for a tap.
        showTab(activity, tabs, userId, 0);
    }

    private static void showTab(FragmentActivity activity, ScaleTabLayout tabs, String userId, int index) {
        tabs.selectPosition(index);
        // A fresh fragment is created on every switch and replaces the previous one, so a tab's
        // loaded state is not kept; index 0 gives photos and any other index gives trends.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, index == 0 ? OtherPhotoFragment.newInstance(userId)
                        : OtherTrendsFragment.newInstance(userId))
                .commit();
    }

    void editMemoText(View view) {
        SetMemoNameDialog dialog = SetMemoNameDialog.getInstance(mNameText.getText().toString(), headpho,
                memotext.getText().toString());
        dialog.setOnMemoListener(memo -> UserService.getInstance().setMemo(memo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String kept) {
                // Shows the memo text the backend returns, not the text typed in the dialog.
                memotext.setText(kept);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        }));
        dialog.show(getSupportFragmentManager());
    }

    void doubt() {
        // Shows a fixed toast explaining the charm value.
        ToastUtil.showShortToastCenter("魅力值来自收到的礼物");
    }
}
