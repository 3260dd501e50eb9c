/*
 * Two tabs swap a code-login fragment or a registration fragment into one container. show() marks
 * the matching tab selected and commits the replacement immediately. onSignedIn is the common end
 * point for both pages. It stores the account as the session, opens sex choice when the account
 * has no sex and home otherwise, then closes this screen.
 */
package com.zallero.findmee.new_login.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.login.entity.LoginInfo;
import com.zallero.findmee.new_login.ui.fragment.CodeLoginFragment;
import com.zallero.findmee.new_login.ui.fragment.RegisterFragment;

/**
 * The sign-in frame: code login, or registration on the second tab. A signed-in account becomes
 * the session; without a sex it goes to choose one, else home.
 */
public class LoginFrameActivity extends MichatBaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_frame;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tab_code_login).setOnClickListener(this);
        findViewById(R.id.tab_register).setOnClickListener(this);
        show(new CodeLoginFragment(), R.id.tab_code_login);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already shown does nothing, so the current page and its input
        // are not rebuilt.
        if (v.isSelected()) return;
        // Any id other than the register tab shows code login.
        show(v.getId() == R.id.tab_register ? new RegisterFragment() : new CodeLoginFragment(), v.getId());
    }

    private void show(Fragment fragment, int tabId) {
        findViewById(R.id.tab_code_login).setSelected(tabId == R.id.tab_code_login);
        findViewById(R.id.tab_register).setSelected(tabId == R.id.tab_register);
        // commitNow runs the transaction synchronously, so the new fragment is attached by the
        // time show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commitNow();
    }

    public void onSignedIn(LoginInfo info) {
        // The session is saved before navigating, so the next screen reads the new account and the
        // updated AppConstants.
        info.saveSession();
        // Both a null sex and an empty one count as not chosen.
        if (info.sex == null || info.sex.isEmpty()) {
            HomeIntentManager.navToChooseSexActivity(this);
        } else {
            HomeIntentManager.navToHomeActivity(this, 0);
        }
        finish();
    }
}
