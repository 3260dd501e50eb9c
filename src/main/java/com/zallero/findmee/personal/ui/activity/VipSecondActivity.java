/*
 * Confirmation screen for one VIP product. initView reads the VipProductsBean from the
 * "vipProduct" extra into the product field, shows its name, price and validity, and wires up the
 * pay button. pay hands that same product to PayService and writes the outcome into the result
 * line.
 */
package com.zallero.findmee.personal.ui.activity;

import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.personal.entity.VipProductsBean;
import com.zallero.findmee.personal.service.PayService;

/**
 * Shows the VIP product chosen on VipActivity ("vipProduct") and pays for it.
 */
public class VipSecondActivity extends MichatBaseActivity {

    private VipProductsBean product;
    private TextView resultText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_second;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        // The extra must be present, because the three setText calls below read the product
        // directly.
        product = getIntent().getParcelableExtra("vipProduct");
        ((TextView) findViewById(R.id.vip_second_name)).setText(product.name_next);
        ((TextView) findViewById(R.id.vip_second_price)).setText(product.price);
        ((TextView) findViewById(R.id.vip_second_validity)).setText(product.validity);
        resultText = findViewById(R.id.vip_second_result);
        findViewById(R.id.vip_second_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        // The result line shows paid or unpaid depending on the callback; the returned status and
        // error details are not displayed.
        new PayService().payVip(this, product, new ReqCallback<String>() {
            @Override
            public void onSuccess(String status) {
                resultText.setText(R.string.vip_paid);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                resultText.setText(R.string.vip_unpaid);
            }
        });
    }
}
