/*
 * Signs a user in with a phone number and a one-time code. requestCode sends the trimmed number to
 * LoginService and, once the code is sent, starts a 60-second countdown on the send button. login
 * checks the number, then the code, then the agreement box, and passes the returned LoginInfo to
 * the host activity, which must be a LoginFrameActivity. The send button stays disabled from the
 * request until the countdown ends or the request fails, and the timer is cancelled when the view
 * is destroyed.
 */
package com.zallero.findmee.new_login.ui.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.base.BaseFragment;
import com.zallero.findmee.R;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.login.entity.LoginInfo;
import com.zallero.findmee.login.service.LoginService;
import com.zallero.findmee.new_login.ui.activity.LoginFrameActivity;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

/**
 * Login with a phone number and the code sent to it; the agreement box must be ticked.
 */
public class CodeLoginFragment extends BaseFragment {
    /**
     * Package-private so that the generated Butter Knife binding can assign them; they are null
     * until binding has run.
     */
    EditText inputPhoneEt;
    EditText inputCodeEt;
    TextView requestCodeBtn;
    ImageView wxLogin;
    ImageView qqLogin;
    TextView xieTv;
    TextView helloTv;
    CheckBox checkBox;
    View unCheckView;

    private final LoginService loginService = new LoginService();
    private CountDownTimer timer;

    @Override
    protected int getContentView() {
        return R.layout.fragment_code_login;
    }

    @Override
    protected void initView() {
        // Third-party sign-in shows only when the opener names a bind mode.
        int thirdParty = StringUtil.isEmpty(activity.getIntent().getStringExtra("hasbindmode")) ? View.GONE : View.VISIBLE;
        wxLogin.setVisibility(thirdParty);
        qqLogin.setVisibility(thirdParty);
    }

    @Override
    protected void initData() {
    }

    /**
     * Click handler for the close, send-code and login views; any other id matches no case and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.send_tv:
                requestCode();
                break;
            case R.id.login_tv:
                login();
                break;
        }
    }

    /**
     * Flips the agreement box on each call, whatever its current state.
     */
    public void unCheckView(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void requestCode() {
        String phone = inputPhoneEt.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShortToastCenter(getString(R.string.login_phone_empty));
            return;
        }
        // Disabled before the request so a second tap cannot send another; only onFail or the
        // countdown's onFinish enable it again.
        requestCodeBtn.setEnabled(false);
        loginService.getPhoneCode(phone, new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showShortToastCenter(getString(R.string.login_code_sent));
                startCountDown();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                requestCodeBtn.setEnabled(true);
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    private void startCountDown() {
        // Runs 60000 ms with a 1000 ms tick. left / 1000 truncates, so 59400 ms left shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                requestCodeBtn.setText(getString(R.string.login_code_wait, left / 1000));
            }

            @Override
            public void onFinish() {
                requestCodeBtn.setText(R.string.login_send_code);
                requestCodeBtn.setEnabled(true);
            }
        }.start();
    }

    private void login() {
        String phone = inputPhoneEt.getText().toString().trim();
        String code = inputCodeEt.getText().toString().trim();
        // The checks stop at the first failure, so an empty number is reported before an empty
        // code or an unticked box; no request is sent unless all three pass.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShortToastCenter(getString(R.string.login_phone_empty));
        } else if (StringUtil.isEmpty(code)) {
            ToastUtil.showShortToastCenter(getString(R.string.login_code_empty));
        } else if (!checkBox.isChecked()) {
            ToastUtil.showShortToastCenter(getString(R.string.login_agree_first));
        } else {
            loginService.phoneCodeLogin(phone, code, new ReqCallback<LoginInfo>() {
                // The host activity is cast to LoginFrameActivity, so any other host fails here
                // with a ClassCastException.
                @Override
                public void onSuccess(LoginInfo info) {
                    ((LoginFrameActivity) activity).onSignedIn(info);
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    ToastUtil.showShortToastCenter(errmsg);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null if no code was ever sent; cancelling stops ticks that would otherwise
        // write to a destroyed view's button.
        if (timer != null) timer.cancel();
    }
}
