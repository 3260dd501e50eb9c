package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.utils.dialog.DialogUtil;
import com.zallero.findmee.utils.dialog.HideDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * The guard (intimacy) card of the user in the "userid" extra (an Activity): send a gift, hide
 * both profiles, or end the intimacy.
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

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_guardsendgift:
                HomeIntentManager.navtoGiftShopActivity(this, GiftsService.MODE_detail, "", userId, "", "",
                        UserSession.getUserid());
                break;
            case R.id.rb_guardhidefriendly:
                DialogUtil.ShowHideDialog(this, new HideDialog.HideClose() {
                    @Override
                    public void onHide() {
                        finish();
                    }

                    @Override
                    public void onClose() {
                    }
                });
                break;
            case R.id.rb_guardrelievefriendly:
                RelieveFriendlyDialog dialog = new RelieveFriendlyDialog();
                dialog.setOnRelieveListener(this::finish);
                dialog.show(getSupportFragmentManager());
                break;
            default:
                finish();
                break;
        }
    }
}
