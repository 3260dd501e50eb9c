/*
 * New-message settings screen where each switch mirrors one integer system setting stored through
 * SPUtil, 1 for on and 0 for off. initView ties six switches to their keys through bindSetting.
 * bindSetting loads the current value and writes every later toggle straight back, so there is no
 * separate save step.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.SPUtil;

/**
 * New-message settings: each switch shows and stores one system setting (1 on, 0 off) that
 * SPUtil.readSystemSettingSP reads.
 */
public class SystemSettingMessageActivity extends MichatBaseActivity {
    /**
     * Keys for settings that SPUtil has no constant for; the new-message sound key comes from
     * SPUtil itself.
     */
    private static final String NEW_MESSAGE_SHAKE = "new_message_shake";
    private static final String NEW_CALL_VOICE = "new_call_voice";
    private static final String NEW_CALL_SHAKE = "new_call_shake";
    private static final String DISTURB_ENABLE = "disturb_enable";
    private static final String FOLLOWER_HINT = "follower_hint";

    SwitchButton sbNewmsgvoice;
    SwitchButton sbNewmsgshake;
    SwitchButton sbNewcallvoice;
    SwitchButton sbNewcallshake;
    SwitchButton disturbenable;
    LinearLayout llDisturbenable;
    SuperTextView stvChoosetime;
    SwitchButton sbFllowerhint;
    LinearLayout llfollowhint;
    TextView Tvnotify;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_message;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.setting_newmsg);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        bindSetting(sbNewmsgvoice, SPUtil.NEW_MESSAGE_VOICE);
        bindSetting(sbNewmsgshake, NEW_MESSAGE_SHAKE);
        bindSetting(sbNewcallvoice, NEW_CALL_VOICE);
        bindSetting(sbNewcallshake, NEW_CALL_SHAKE);
        bindSetting(disturbenable, DISTURB_ENABLE);
        bindSetting(sbFllowerhint, FOLLOWER_HINT);
    }

    private void bindSetting(SwitchButton switchButton, String key) {
        // Only a stored 1 shows as on; any other value shows off.
        switchButton.setChecked(SPUtil.readSystemSettingSP(key) == 1);
        // The listener is attached after setChecked, so loading the stored state does not write it
        // back.
        switchButton.setOnCheckedChangeListener((button, checked) -> SPUtil.saveSystemSettingSP(key, checked ? 1 : 0));
    }

    void onViewClicked(View view) {
    }
}
