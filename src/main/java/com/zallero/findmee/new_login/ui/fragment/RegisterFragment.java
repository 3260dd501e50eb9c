/*
 * Collects a new account's nickname, sex and optional head picture, then registers it through
 * LoginService. The sex starts from the opener's "sex" extra and is kept only as "1" or "2". A
 * picked picture is copied into the cache and previewed before registering. After registration
 * succeeds, the host LoginFrameActivity's onSignedIn is called at once if no picture was picked;
 * otherwise setHead first uploads the picture and sets it as the account's head, and signs in
 * whether or not that succeeds.
 */
package com.zallero.findmee.new_login.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.home.service.FileUploadService;
import com.zallero.findmee.home.ui.widget.SelectHeadDialog;
import com.zallero.findmee.login.entity.LoginInfo;
import com.zallero.findmee.login.service.LoginService;
import com.zallero.findmee.new_login.ui.activity.LoginFrameActivity;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

/**
 * Registration: a nickname (typed or random), a sex and optionally a head picture, set on the
 * account once it exists.
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Request code shared by camera and gallery picks; onActivityResult ignores every other code.
     */
    private static final int REQUEST_HEAD = 1;

    CircleImageView mQuickHead;
    EditText mNameEdit;
    LinearLayout mQuickGirl;
    LinearLayout mQuickMan;
    TextView rbCommit;

    private final LoginService loginService = new LoginService();
    /**
     * "1" for man, "2" for girl, or null when none is chosen; register refuses to proceed while it
     * is null.
     */
    private String sex;
    /**
     * Set only after a picked image has been fully copied; while null, register skips the upload.
     */
    private File headFile;

    @Override
    protected int getContentView() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        selectSex(activity.getIntent().getStringExtra("sex"));
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_iv:
                // Item 1 opens the camera and any other item opens the image content picker; both
                // return with REQUEST_HEAD.
                new SelectHeadDialog(activity, item -> startActivityForResult(item == 1
                        ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_HEAD)).show();
                break;
            case R.id.quick_login_girl:
                selectSex("2");
                break;
            case R.id.quick_login_man:
                selectSex("1");
                break;
            case R.id.random_iv:
                // nextInt(9000) gives 0 to 8999, so the number is always four digits, 1000 to
                // 9999; for example 4321 is formatted into the random-nickname string.
                mNameEdit.setText(getString(R.string.register_random_nick, 1000 + new Random().nextInt(9000)));
                break;
            case R.id.register_tv:
                register();
                break;
            case R.id.cl_layout:
                // Tapping the background layout hides the keyboard for the clicked view's window.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    private void selectSex(String value) {
        // Any value other than "1" or "2", including a missing extra, clears the choice so that
        // both options show unselected.
        sex = "1".equals(value) || "2".equals(value) ? value : null;
        mQuickMan.setSelected("1".equals(sex));
        mQuickGirl.setSelected("2".equals(sex));
    }

    private void register() {
        String nickname = mNameEdit.getText().toString().trim();
        // The nickname is checked before the sex, so only the first missing field is reported.
        if (StringUtil.isEmpty(nickname)) {
            ToastUtil.showShortToastCenter(getString(R.string.register_nick_empty));
        } else if (sex == null) {
            ToastUtil.showShortToastCenter(getString(R.string.register_sex_empty));
        } else {
            // No head is sent with registration; headFile is read only when the call succeeds.
            loginService.register(nickname, sex, null, new ReqCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo info) {
                    if (headFile == null) {
                        ((LoginFrameActivity) activity).onSignedIn(info);
                    } else {
                        setHead(info);
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    ToastUtil.showShortToastCenter(errmsg);
                }
            });
        }
    }

    /**
     * Uploads the picked head as the new account (an upload needs one) and sets it on the account,
     * then goes on signed in; a failure is shown and the account stays without a head.
     */
    private void setHead(LoginInfo info) {
        // Must come before uploadFile so that the upload and setHeadpho run as the new account.
        info.saveSession();
        new FileUploadService().uploadFile(headFile, new ReqCallback<List<UploadFileBean>>() {
            @Override
            public void onSuccess(List<UploadFileBean> result) {
                // Only the first upload result's url is used, so this step expects at least one
                // element.
                UserService.getInstance().setHeadpho(result.get(0).url, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // The url returned by setHeadpho, not the upload url, is stored on the
                        // LoginInfo that is passed on.
                        info.headpho = url;
                        ((LoginFrameActivity) activity).onSignedIn(info);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        onFailed(errmsg);
                    }
                });
            }

            @Override
            public void onFail(int errno, String errmsg) {
                onFailed(errmsg);
            }

            // Both failure paths end here: the error is shown and sign-in continues with info as
            // registered.
            private void onFailed(String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
                ((LoginFrameActivity) activity).onSignedIn(info);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result with no content Uri leaves headFile
        // unchanged.
        if (requestCode != REQUEST_HEAD || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Every pick overwrites the same cache file, so only the latest picture is kept.
        File file = new File(activity.getCacheDir(), "register_head.jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams,
            // even on failure.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (Exception e) {
            // On any failure headFile keeps its previous value and the exception text is shown.
            ToastUtil.showShortToastCenter(e.toString());
            return;
        }
        headFile = file;
        // The preview loads from the copied file, not from the original Uri.
        GlideInstance.with(RegisterFragment.this).load(file).into(mQuickHead);
    }
}
