/*
 * Shows the guard card for the user in the "userid" extra and carries out the actions on it.
 * initView reads the id. initData then makes two independent requests: one for the other user's
 * name and head, and one for the guard record. Actions that change the record go through
 * updateGuard, which closes the screen only when the backend accepts the change.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversationType;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.entity.TextMessage;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.entity.GuardInfoBean;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;
import com.zallero.findmee.utils.dialog.HideDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * The guard (intimacy) card of the user in the "userid" extra (an Activity): their head and name and
 * the guard record between the two users; send or ask for a gift, hide both profiles, give up the
 * title, or end the intimacy.
 */
public class GuardDialog extends MichatBaseActivity {
    AlxUrlTextView tvGuardtitlename;
    AlxUrlTextView tvGuardfriendly;
    AlxUrlTextView tvGuardrelation;
    AlxUrlTextView tvGuardnexttitle;
    RoundButton rbGuardsendgift;
    RoundButton rbGuardinvitegift;
    RoundButton rbGuardhidefriendly;
    RoundButton rbGuardgiveup;
    RoundButton rbGuardrelievefriendly;
    LinearLayout llGuard;
    ImageView ivClose;
    CircleImageView civFriendhead;

    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_guard;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initData() {
        // Depends on initView having set userId first. Both requests ignore failures, so a failed
        // one leaves its views with the layout text while the other may still fill in.
        UserService.getInstance().getUserInfo(userId, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                tvGuardtitlename.setText(info.nickname);
                GlideInstance.with(GuardDialog.this).load(info.headpho).into(civFriendhead);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
        UserService.getInstance().getGuardInfo(userId, new ReqCallback<GuardInfoBean>() {
            @Override
            public void onSuccess(GuardInfoBean guard) {
                // friendly and nexttitle are inserted into format strings; relation is shown as
                // received.
                tvGuardfriendly.setText(getString(R.string.guard_friendly, guard.friendly));
                tvGuardrelation.setText(guard.relation);
                tvGuardnexttitle.setText(getString(R.string.guard_next_title, guard.nexttitle));
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    /**
     * Has the backend change the guard record (see UserService.updateGuard), then closes.
     */
    private void updateGuard(String action) {
        // action is "hide", "relieve" or "giveup", as passed by onViewClicked. A failure is
        // toasted and the card stays open.
        UserService.getInstance().updateGuard(userId, action, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                finish();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the gift shop in detail mode for this user, with UserSession.getUserid() as
            // the last argument; the card stays open.
            case R.id.rb_guardsendgift:
                HomeIntentManager.navtoGiftShopActivity(this, GiftsService.MODE_detail, "", userId, "", "",
                        UserSession.getUserid());
                break;
            case R.id.rb_guardinvitegift:
                // Sends the ask-for-gift text as a C2C message with a null callback and closes at
                // once, without waiting for the send result.
                new ChatService(userId, TIMConversationType.C2C).sendMessage(new TextMessage(getString(R.string.guard_ask_gift), ""), null);
                finish();
                break;
            case R.id.rb_guardhidefriendly:
                // Hiding needs confirmation in the hide dialog. onClose does nothing, so declining
                // leaves the record as it is.
                DialogUtil.ShowHideDialog(this, new HideDialog.HideClose() {
                    @Override
                    public void onHide() {
                        updateGuard("hide");
                    }

                    @Override
                    public void onClose() {
                    }
                });
                break;
            case R.id.rb_guardrelievefriendly:
                // Ending the intimacy also waits for RelieveFriendlyDialog to confirm before
                // updateGuard runs.
                RelieveFriendlyDialog dialog = new RelieveFriendlyDialog();
                dialog.setOnRelieveListener(() -> updateGuard("relieve"));
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.rb_guardgiveup:
                // Giving up the title goes straight to the backend, with no confirmation step.
                updateGuard("giveup");
                break;
            default:
                // Any other id that reaches this handler just closes the card.
                finish();
                break;
        }
    }
}
