/*
 * Settings screen that routes each row click to its screen or action, and manages the phone,
 * WeChat and QQ bind buttons and the quiet-hours row. Bind results are written per user through
 * BindPhoneHelper.userKey into SP "sys_setting". showBinds re-reads all three after every change,
 * so storage alone decides each button's state. WeChat binding runs through EventBus:
 * WXLoginService posts a WxCodeEvent, and onWxCode turns it into an openid. That is why the
 * registration in initView is paired with unregistering in onDestroy.
 */
package com.zallero.findmee.personal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.tencent.tauth.Tencent;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.event.ExitAppEvent;
import com.zallero.findmee.login.entity.WxOpenInfo;
import com.zallero.findmee.login.event.WxCodeEvent;
import com.zallero.findmee.login.service.ThirdLoginService;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.qcloud.tlslib.service.WXLoginService;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.IntentUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Locale;

/**
 * The settings list: each row opens its screen or does its action. The bind rows show whether the
 * phone, WeChat and QQ are bound (kept in SP "sys_setting" per signed-in user).
 */
public class SystemSettingActivity2 extends MichatBaseActivity {
    /**
     * Suffixes for the WeChat and QQ bind keys; userKey scopes them to the signed-in user, next to
     * the phone key that BindPhoneHelper owns.
     */
    private static final String KEY_BIND_WX = "bind_wx";
    private static final String KEY_BIND_QQ = "bind_qq";

    SuperTextView stvNewmsg;
    EasyRecyclerView easyrectclerview;
    SuperTextView stvDenial;
    SuperTextView stvPower;
    SuperTextView stvAbout;
    SuperTextView stvClear;
    SuperTextView stvExit;
    SuperTextView change_login;
    Button mQQbtn;
    Button mWXbtn;
    Button mPHONEbtn;
    SuperTextView stvbindweixin;
    SuperTextView stvbindqq;
    SuperTextView stvbindphone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting2;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.setting_title);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        EventBus.getDefault().register(this);
        // Takes over mWXbtn's click. The callback here only reports a missing WeChat app, while a
        // successful authorization arrives later as a WxCodeEvent.
        new WXLoginService(this, mWXbtn, (isSuc, type) -> {
            if (!isSuc) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
            }
        });
        // The string QQ passes to onComplete is stored as the bound account; a failure only shows
        // a toast and leaves storage unchanged.
        mQQbtn.setOnClickListener(v -> new Tencent().login(this, "all", new Tencent.IUiListener() {
            @Override
            public void onComplete(String openid) {
                bound(KEY_BIND_QQ, openid);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.bind_failed));
            }
        }));
        // The dialog's result callback is empty. The button refreshes when the dialog is
        // dismissed, by re-reading the stored phone key whatever the outcome.
        mPHONEbtn.setOnClickListener(v -> BindPhoneHelper.getInstance(this)
                .showBindPhoneDialog(BindPhoneHelper.SETTING, isBindPhone -> {
                })
                .setOnDismissListener(dialog -> showBinds()));
        showBinds();
        showQuietHours();
    }

    @Subscribe
    public void onWxCode(WxCodeEvent event) {
        // Swaps the one-time code for an access token; only its openid is kept, under the WeChat
        // key.
        new ThirdLoginService().getWxAccessToken(event.getCode(), new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo info) {
                bound(KEY_BIND_WX, info.openid);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.bind_failed));
            }
        });
    }

    /**
     * Any non-empty account marks the binding done; the write comes before showBinds so that the
     * refresh sees it.
     */
    private void bound(String key, String account) {
        new SPUtil("sys_setting").put(BindPhoneHelper.userKey(key), account);
        showBinds();
    }

    private void showBinds() {
        SPUtil sp = new SPUtil("sys_setting");
        showBind(mPHONEbtn, sp.getString(BindPhoneHelper.userKey(BindPhoneHelper.KEY_BIND_PHONE), ""));
        showBind(mWXbtn, sp.getString(BindPhoneHelper.userKey(KEY_BIND_WX), ""));
        showBind(mQQbtn, sp.getString(BindPhoneHelper.userKey(KEY_BIND_QQ), ""));
    }

    /**
     * An empty or missing account shows the bind label with the button enabled. Any stored account
     * shows the bound label and disables the button, so a bound account cannot be bound again from
     * here.
     */
    private void showBind(Button button, String account) {
        button.setText(StringUtil.isEmpty(account) ? R.string.setting_bind : R.string.setting_bound);
        button.setEnabled(StringUtil.isEmpty(account));
    }

    /** Picks the quiet hours' start hour, then their end hour. */
    private void chooseQuietHours() {
        // Labels run from "00:00" to "23:00", and the picked item index equals the hour, so index
        // 7 saves 7.
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format(Locale.US, "%02d:00", i);
        }
        // The end picker opens only after a start is chosen, and both hours are saved together on
        // the second pick, so backing out of either dialog stores nothing.
        new AlertDialog.Builder(this).setTitle(R.string.setting_quiet_start).setItems(hours, (dialog, start) ->
                new AlertDialog.Builder(this).setTitle(R.string.setting_quiet_end).setItems(hours, (dialog2, end) -> {
                    SPUtil.saveSystemSettingSP(SPUtil.QUIET_START, start);
                    SPUtil.saveSystemSettingSP(SPUtil.QUIET_END, end);
                    showQuietHours();
                }).show()).show();
    }

    private void showQuietHours() {
        // Until a start hour has been saved, the row keeps its layout text.
        if (new SPUtil("system_setting").contains(SPUtil.QUIET_START)) {
            ((TextView) findViewById(R.id.stv_choosetime)).setText(getString(R.string.setting_choosetime_value,
                    SPUtil.readSystemSettingSP(SPUtil.QUIET_START), SPUtil.readSystemSettingSP(SPUtil.QUIET_END)));
        }
    }

    /** Opens the page of a row (user agreement, privacy policy, SDK notes) that the start's system parameters name. */
    private void openPage(View row) {
        SysParamBean param = AppConstants.sysParamBean;
        // Without the system parameters there is no URL, so the click is ignored.
        if (param == null) {
            return;
        }
        // The agreement and privacy rows pick their own URL, and every other row passed in gets
        // sdk_explain_url. The page title reuses the row's text, so the row must be a TextView.
        String url = row.getId() == R.id.stv_agreement ? param.agreement_url
                : row.getId() == R.id.stv_privacy ? param.privacy_url : param.sdk_explain_url;
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("URI", url).putExtra("title", ((TextView) row).getText().toString()));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; without it, EventBus keeps delivering to the
        // finished activity and keeps holding it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_newmsg:
                startActivity(new Intent(this, SystemSettingMessageActivity.class));
                break;
            case R.id.stv_denial:
                Intent intent = new Intent(this, SystemSettingItemActivity.class);
                intent.putExtra("title", getResourceString(R.string.setting_denial));
                startActivity(intent);
                break;
            case R.id.stv_power:
                IntentUtil.recordingSettingIntent(this);
                break;
            case R.id.stv_about:
                HomeIntentManager.navtoAboutActivity(this);
                break;
            case R.id.stv_clear:
                // Only the confirm button wipes the cache directory's contents; cancel does
                // nothing.
                DialogUtil.ShowDefine(this, getResourceString(R.string.setting_clear) + "?", getResourceString(R.string.setting_confirm),
                        getResourceString(R.string.setting_cancel), new DialogUtil.CallBack() {
                            @Override
                            public void define() {
                                deleteContents(getCacheDir());
                                ToastUtil.showShortToastCenter(getResourceString(R.string.setting_clear_done));
                            }

                            @Override
                            public void cancels() {
                            }
                        });
                break;
            case R.id.stv_exit:
                // ExitAppEvent goes out before the application exits, so subscribers can react
                // first.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.change_login_accout:
                HomeIntentManager.navToLoginActivity(this, "", "");
                break;
            case R.id.stv_account_manager:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.stv_choosetime:
                chooseQuietHours();
                break;
            case R.id.stv_agreement:
            case R.id.stv_privacy:
            case R.id.stv_sdk_explain:
                openPage(view);
                break;
            default:
                break;
        }
    }

    /**
     * Depth-first: children are deleted before their parent, so each directory is empty by the
     * time it is deleted. listFiles returns null for a plain file, which ends the recursion. The
     * directory passed in is only emptied, not deleted, and failed deletes are not reported.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
