/*
 * Shows a purchase sheet from Intent extras and pays through an Alipay PayTask. initView fills the
 * labels and adds one radio button per AppConstants.pay_list entry. pay builds an order string
 * from the signed-in user id, the price and the checked option's text, runs payV2 off the main
 * thread, then returns to the UI thread to show the outcome.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.utils.ToastUtil;

import java.util.Map;

/**
 * 快捷支付：显示标题、副标题和价格，选支付方式（AppConstants.pay_list）后去支付
 */
public class FastActivity extends MichatBaseActivity {
    /**
     * The only resultStatus the code treats as paid; any other value, including a missing one,
     * shows the unpaid toast.
     */
    static final String PAY_SUCCESS = "9000";
    String price;
    RadioGroup rgPay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        price = getIntent().getStringExtra("data");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_subtitle)).setText(getIntent().getStringExtra("subtitle"));
        ((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.fast_price, price));
        rgPay = findViewById(R.id.rg_pay);
        for (String pay : AppConstants.pay_list) {
            RadioButton button = new RadioButton(this);
            // Generated ids let check and getCheckedRadioButtonId find these buttons, which have
            // no layout ids.
            button.setId(View.generateViewId());
            button.setText(pay);
            rgPay.addView(button);
        }
        // Selects the first option so pay normally has a method; an empty pay_list leaves nothing
        // checked.
        if (rgPay.getChildCount() > 0) {
            rgPay.check(rgPay.getChildAt(0).getId());
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    void pay() {
        RadioButton checked = findViewById(rgPay.getCheckedRadioButtonId());
        String orderInfo = "userid=" + UserSession.getUserid() + "&price=" + price
                + "&paytype=" + (checked == null ? "" : checked.getText());
        // payV2 blocks, so it runs on the short pool; the toast and finish must go back to the UI
        // thread.
        ThreadManager.getShortPool().execute(() -> {
            Map<String, String> result = new PayTask(this).payV2(orderInfo, true);
            ThreadManager.runOnUiThread(() -> {
                if (PAY_SUCCESS.equals(result.get("resultStatus"))) {
                    ToastUtil.showShortToastCenter(getString(R.string.pay_success));
                    finish();
                } else {
                    ToastUtil.showShortToastCenter(getString(R.string.pay_unpaid));
                }
            });
        });
    }
}
