/*
 * Shows one withdrawal product loaded from the product_id extra, lets the user choose between the
 * WX_TYPE and ALI_TYPE payout types, and submits the request. initView registers with EventBus and
 * starts reflectData; on success it stores mReflectBean and fills the screen through setDataUi.
 * Clicks go through onClick, where the commit case checks the input, resolves mWxOpenid and shows
 * a confirmation dialog whose submit button calls upReflect. A WxCodeEvent arriving on the main
 * thread starts the chain getWxAccessToken then getWxUserInfo, which fills the account field and
 * mWxUserInfo for the commit step to read later.
 */
package com.zallero.findmee.home.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.ui.activity.MyBaseActivity;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.chat.event.RefreshWebEvent;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.entity.ReflectBean;
import com.zallero.findmee.home.entity.ReflectResultBean;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.ui.widget.ReflectDialog;
import com.zallero.findmee.home.ui.widget.ReflectResultDialog;
import com.zallero.findmee.login.entity.WxOpenInfo;
import com.zallero.findmee.login.entity.WxUserInfo;
import com.zallero.findmee.login.event.WxCodeEvent;
import com.zallero.findmee.login.service.ThirdLoginService;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.qcloud.tlslib.service.LoginCallBack;
import com.zallero.findmee.qcloud.tlslib.service.WXLoginService;
import com.zallero.findmee.utils.AppUtil;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.GetUnReadListTopUtils;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReflectMessageActivity extends MyBaseActivity implements View.OnClickListener {
    TextView mMoneyText;
    TextView mGoldText;
    ImageView mMoneyImage;
    TextView mReflectToast;
    EditText mEditAccount;
    ImageView mAliPay;
    ImageView mWxPay;
    EditText mEditName;
    RoundButton mCommitBtn;
    TextView mNoteText;
    TextView mServiceText;
    RoundButton mChangeWxBtn;
    /**
     * Empty means no bound openid is known. setDataUi fills it from the server's bind info, and
     * the commit step replaces it with the openid in mWxUserInfo when one was fetched.
     */
    private String mWxOpenid = "";
    private String mProductId;
    private UserService mUserService;
    /**
     * Payout type strings, sent as the type argument of upReflect. mSelectedPayType starts at
     * WX_TYPE and only payAli and payWechat change it.
     */
    private String WX_TYPE = "wxpay";
    private String ALI_TYPE = "alipay";
    private String mSelectedPayType = WX_TYPE;
    private ThirdLoginService mThirdLoginService;
    private WXLoginService wxLoginService;
    private ReflectBean mReflectBean;
    /**
     * Set only after a successful getWxUserInfo. Non-null means the user authorized in this
     * session, and its openid wins over the bound one at commit.
     */
    private WxUserInfo mWxUserInfo;
    /**
     * Copied from the ReflectBean in setDataUi. The pay icon clicks do nothing unless the matching
     * flag is true.
     */
    private boolean isWechat = false;
    private boolean isAli = false;
    TextView mPayType;
    ImageView mPayIcon;
    ConstraintLayout authLayout;
    ImageView ivAuth;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reflect_message;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.reflect);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // The guard stops a second initView call from registering twice, and onDestroy undoes the
        // registration. Without it setWxCodeEvent would never receive the authorization code.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWxPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mNoteText.setOnClickListener(this);
        mServiceText.setOnClickListener(this);
        // The auth layout is made visible for any AUTH_STATUS other than 1.
        if (AppConstants.AUTH_STATUS != 1 ) {
            authLayout.setVisibility(View.VISIBLE);
            ivAuth.setOnClickListener(this);
        }


        // The callback only acts on type "WX". For that type it shows a toast when the app package
        // checked here is not installed, and it does not look at isSuc.
        LoginCallBack loginCallBack = new LoginCallBack() {
            @Override
            public void login(boolean isSuc, String type) {
                if (type.equals("WX")) {
                    if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
                    }
                }
            }
        };
        wxLoginService = new WXLoginService(this, mChangeWxBtn, loginCallBack);

        // The loading dialog is closed in both callbacks. A failed load therefore leaves
        // mReflectBean null, and the null checks in onClick rely on that.
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        mProductId = getIntent().getStringExtra("product_id");
        mUserService = new UserService();
        mUserService.reflectData(mProductId, new ReqCallback<ReflectBean>() {
            @Override
            public void onSuccess(ReflectBean reflectBean) {
                // mReflectBean has to be assigned before setDataUi, because setDataUi may call
                // payWechat, which reads mReflectBean.getWx_bind_info().
                mReflectBean = reflectBean;
                setDataUi(reflectBean);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String msg) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });


    }

    /**
     * Fills the product image, amounts, tips and payout choice from the server data. The bind info
     * sets the button label and, when present, seeds mEditAccount and mWxOpenid.
     */
    private void setDataUi(ReflectBean reflectBean) {
        if (reflectBean.getWx_bind_info() == null) {
            mChangeWxBtn.setText("绑定");
        } else {
            mChangeWxBtn.setText("更改");
            mEditAccount.setText(reflectBean.getWx_bind_info().getNickname());
            mWxOpenid = reflectBean.getWx_bind_info().getOpen_id();

        }

        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, reflectBean.getProduct_info().getImage(), mMoneyImage);
        // Html.fromHtml renders each amount inside an orange font tag between fixed text. The
        // value is concatenated exactly as the server returns it, with no formatting.
        mMoneyText.setText(Html.fromHtml("提现<font  color=\"#ff7a21\">" + reflectBean.getProduct_info().getWithdraw_money() + "</font>人民币"));
        mGoldText.setText(Html.fromHtml("消耗元宝：<font  color=\"#ff7a21\">" + reflectBean.getProduct_info().getExchange_credits() + "</font>"));
        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        if (StringUtil.isEmpty(reflectBean.getTips())) {
            mReflectToast.setVisibility(View.INVISIBLE);
        } else {
            mReflectToast.setText(reflectBean.getTips());
        }
        isAli = reflectBean.isAlipay();
        isWechat = reflectBean.isWxpay();
        // The Ali type becomes the initial selection whenever it is allowed. Otherwise payWechat
        // runs even when isWechat is also false, so mSelectedPayType always ends at one of the two
        // types.
        if (isAli) {
            payAli();
        } else {
            payWechat();
        }
        // A disabled type's icon is hidden but keeps its space, and its click case also checks the
        // flag.
        if (!isAli) {
            mAliPay.setVisibility(View.INVISIBLE);
        }
        if (!isWechat) {
            mWxPay.setVisibility(View.INVISIBLE);
        }


    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    @Override
    public void onClick(View v) {
        // Each case handles one view id. The notice, WX icon and commit cases return early while
        // mReflectBean is still null.
        switch (v.getId()) {
            case R.id.reflect_note:
                if (mReflectBean == null) {
                    return;
                }
                final Dialog dialog = new Dialog(this, R.style.CenterDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_reflect_note, null);

                TextView tv = view.findViewById(R.id.dialog_reflect_note_message);
                // The notice text is rendered as HTML, and the close view inside the layout
                // dismisses the dialog.
                tv.setText(Html.fromHtml(mReflectBean.getNotice()));

                view.findViewById(R.id.dialog_reflect_note_close).setOnClickListener(v1 -> dialog.dismiss());
                dialog.setContentView(view);
                dialog.show();
                break;
            case R.id.reflect_service:
                // Reads the cached system parameter JSON from the michat_systemsetting
                // preferences. When parsing yields null, the click does nothing.
                SPUtil systemSetting = new SPUtil("michat_systemsetting");
                SysParamBean sysParamBean = SysParamBean.paseSysPamData(systemSetting.getString(HttpApi.Setting.GET_SYS_PARAM, ""));
                if (sysParamBean != null) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    // Uses the second entry of official_account (index 1) as the chat partner, so
                    // that list needs at least two entries.
                    param.userid = sysParamBean.official_account.get(1).getUserId();
                    GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null);
                    ChatIntentManager.navToMiChatActivity(this, param);
                }

                break;
            case R.id.reflect_ali_pay:
                if (isAli) {
                    payAli();
                }
                break;
            case R.id.reflect_wx_pay:
                if (mReflectBean == null) {
                    return;
                }
                if (isWechat) {
                    payWechat();
                }
                break;
            case R.id.reflect_commit_btn:
                if (mReflectBean == null) {
                    return;
                }
                // Checks run in order: name, then account, then product id. Only the first two
                // show a toast; an empty product id returns silently.
                String name = mEditName.getText().toString();
                String account = mEditAccount.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    showShortToast("请填写您的真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(account)) {
                    showShortToast("请填写或绑定您的账号");
                    return;
                }
                if (StringUtil.isEmpty(mProductId)) {
                    return;
                }
                // For WX_TYPE, with no bound openid and no fresh mWxUserInfo, the commit stops
                // silently; otherwise a fetched mWxUserInfo always overrides. For example, a bound
                // openid "a" plus a new authorization returning "b" sends "b".
                if (mSelectedPayType.equals(WX_TYPE)) {
                    if ("".equals(mWxOpenid)) {
                        if (mWxUserInfo == null) {
                            return;
                        }
                        mWxOpenid = mWxUserInfo.openid;
                    } else {
                        if (mWxUserInfo != null) {
                            mWxOpenid = mWxUserInfo.openid;
                        }
                    }
                }

                // The confirmation dialog repeats the amount, credits, payout type, account and
                // name. Nothing is sent until its submit button is pressed.
                Dialog messageDialog = new Dialog(this, R.style.CenterDialog);

                View messageView = LayoutInflater.from(this).inflate(R.layout.dialog_single_text, null);
                TextView moneyView = messageView.findViewById(R.id.reflect_message_money);
                TextView goldView = messageView.findViewById(R.id.reflect_message_gold);
                TextView payTypeView = messageView.findViewById(R.id.reflect_message_type);
                TextView accountView = messageView.findViewById(R.id.reflect_message_id);
                TextView nameView = messageView.findViewById(R.id.reflect_message_name);
                ImageView payTypeImage = messageView.findViewById(R.id.reflect_message_type_image);
                moneyView.setText(mReflectBean.getProduct_info().getWithdraw_money() + "元");
                goldView.setText(mReflectBean.getProduct_info().getExchange_credits() + "元宝");

                if (mSelectedPayType.equals(WX_TYPE)) {
                    payTypeView.setText("微信");
                    payTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
                } else {
                    payTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
                    payTypeView.setText("支付宝");
                }
                accountView.setText(account);
                nameView.setText(name);
                // The minimum width is 83% of the screen width, truncated by the int cast. A 1080
                // px wide screen gives 1080 * 0.83 = 896.4, so 896 px.
                messageView.setMinimumWidth((int) (DimenUtil.getScreenWidth(this) * 0.83f));

                messageView.findViewById(R.id.submit).setOnClickListener(view1 -> {
                    messageDialog.dismiss();
                    // The progress dialog is shown before the request, and both upReflect
                    // callbacks close it.
                    ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading), false);
                    upReflect();
                });
                messageView.findViewById(R.id.cancel).setOnClickListener(view1 -> messageDialog.dismiss());
                messageDialog.setContentView(messageView);
                messageDialog.show();
                break;
        }
    }

    /**
     * Selects ALI_TYPE. It swaps the icon states, clears the account field and makes it editable,
     * and hides mChangeWxBtn because no binding is used for this type.
     */
    private void payAli() {

        mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_n));
        mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_p));
        mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
        mPayType.setText("支付宝账号");
        mEditAccount.setHint("请输入支付宝账号");
        mChangeWxBtn.setVisibility(View.GONE);
        mEditAccount.setText("");
        mEditAccount.setEnabled(true);
        mSelectedPayType = ALI_TYPE;
    }

    /**
     * Selects WX_TYPE and needs a non-null mReflectBean. The account field is disabled and shows
     * the bound nickname or stays empty, so only the bind flow behind mChangeWxBtn can fill it.
     */
    private void payWechat() {
        mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_p));
        mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_n));
        mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
        mPayType.setText("收款微信");
        mEditAccount.setHint("请绑定微信");
        if (mReflectBean.getWx_bind_info() == null) {
            mEditAccount.setText("");
        } else {
            mEditAccount.setText(mReflectBean.getWx_bind_info().getNickname());
        }
        mChangeWxBtn.setVisibility(View.VISIBLE);
        mEditAccount.setEnabled(false);
        mSelectedPayType = WX_TYPE;
    }

    /**
     * Sends the product id, resolved openid, name, account text and selected type. An errno of "0"
     * opens the result page in WebActivity; any other errno shows a ReflectResultDialog built from
     * bean.getData().
     */
    private void upReflect() {
        mUserService.upReflect(mProductId, mWxOpenid, mEditName.getText().toString(), mEditAccount.getText().toString(), mSelectedPayType, new ReqCallback<ReflectResultBean>() {
            @Override
            public void onSuccess(ReflectResultBean bean) {
                ProgressDialogUtils.closeProgressDialog();
                if (bean.getErrno().equals("0")) {
                    Intent intent = new Intent(ReflectMessageActivity.this, WebActivity.class);
                    intent.putExtra("title", "提现结果");
                    intent.putExtra("URI", HttpApi.BASE_URL + "/exchange/exchange_result.php");
                    startActivity(intent);
                } else {
                    ReflectResultDialog dialog = new ReflectResultDialog(ReflectMessageActivity.this, bean.getData().getNoticeText(), (resultDialog, confirm) -> {
                        if (confirm) {
                            resultDialog.dismiss();
                            // Notice type "4" only closes the dialog and keeps this screen open.
                            // Every other type returns RESULT_OK to the caller and finishes.
                            if ("4".equals(bean.getData().getNoticeType())) {

                            } else {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                        } else {
                            resultDialog.dismiss();
                        }
                    })
                            .setNegativeCloseHide()
                            .setPositiveButton("知道啦")
                            .setWxBean(bean.getData().getWxAccount())
                            .setTitle("提现结果");
                    // When an image URL is present, the dialog gets the image and
                    // setGravity(false) is applied.
                    if (!StringUtil.isEmpty(bean.getData().getImgUrl())) {
                        dialog.setImage(bean.getData().getImgUrl());
                        dialog.setGravity(false);
                    }
                    dialog.show();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ProgressDialogUtils.closeProgressDialog();
                // On failure the server message is shown as a long toast.
                ToastUtil.showToast(ReflectMessageActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts the bind flow. The code in the event is exchanged for an access token and openid, and
     * those are then used to fetch the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        if (event != null) {
            getWxAccessToken(event.getCode());
        }
    }

    private void getWxAccessToken(String code) {
        // A new ThirdLoginService is created for each code and kept in the field, because
        // getWxUserInfo reuses it for the second request.
        mThirdLoginService = new ThirdLoginService();
        mThirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo wxOpenInfo) {
                getWxUserInfo(wxOpenInfo);
            }

            @Override
            public void onFail(int errCode, String msg) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    private void getWxUserInfo(WxOpenInfo wxOpenInfo) {
        mThirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo wxUserInfo) {
                // mWxOpenid is left unchanged here. The commit step copies the fresh openid from
                // mWxUserInfo.
                mEditAccount.setText(wxUserInfo.nickname);
                mChangeWxBtn.setText("更改");
                // ReflectDialog is shown when the authorized account has the same openid as the
                // existing binding. The field and mWxUserInfo are updated either way.
                if (mWxOpenid.equals(wxUserInfo.openid)) {
                    new ReflectDialog(ReflectMessageActivity.this).show();
                }
                mWxUserInfo = wxUserInfo;
                // RefreshWebEvent is posted after every successful fetch.
                EventBus.getDefault().post(new RefreshWebEvent());
            }

            @Override
            public void onFail(int errCode, String msg) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in initView, so the bus no longer holds the
        // finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
