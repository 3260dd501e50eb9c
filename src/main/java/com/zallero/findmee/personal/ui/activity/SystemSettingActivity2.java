package com.zallero.findmee.personal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.event.ExitAppEvent;
import com.zallero.findmee.utils.IntentUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The settings list: each row opens its screen or does its action.
 */
public class SystemSettingActivity2 extends MichatBaseActivity {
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
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.change_login_accout:
                HomeIntentManager.navToLoginActivity(this, "", "");
                break;
            case R.id.stv_account_manager:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            default:
                break;
        }
    }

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
