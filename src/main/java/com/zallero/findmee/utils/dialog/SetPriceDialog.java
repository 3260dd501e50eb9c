/*
 * A plain Dialog that shows the allowed range and parses the typed text when commit is pressed.
 * Anything outside the inclusive bounds gets a centred toast that names the range, and the dialog
 * stays open. Cancel only dismisses and never calls the listener.
 */
package com.zallero.findmee.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.utils.ToastUtil;

/**
 * Sets the price of a voice/video call. The price must lie between minPrice and maxPrice; a valid
 * one goes to CommitLisener.onCommit and closes the dialog.
 */
public class SetPriceDialog extends Dialog {
    private final CommitLisener commitLisener;
    private final int minPrice;
    private final int maxPrice;

    public interface CommitLisener {
        void onCommit(int price);
    }

    public SetPriceDialog(Context context, CommitLisener commitLisener, int minPrice, int maxPrice) {
        super(context);
        this.commitLisener = commitLisener;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_price);
        // Built once and reused in the toast text; for example, minPrice 10 and maxPrice 200 give
        // "10-200".
        String range = minPrice + "-" + maxPrice;
        ((TextView) findViewById(R.id.tv_price_range)).setText(range);
        EditText etPrice = findViewById(R.id.et_price);
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            int price;
            // Blank, non-numeric or out-of-int input, such as "abc" or "99999999999", throws here.
            // It becomes -1 and is then judged by the range check like any other value.
            try {
                price = Integer.parseInt(etPrice.getText().toString().trim());
            } catch (NumberFormatException e) {
                price = -1;
            }
            // Both bounds are inclusive: with 10-200, the values 10 and 200 pass, while 9 and 201
            // show the toast and return without dismissing.
            if (price < minPrice || price > maxPrice) {
                ToastUtil.showShortToastCenter("请输入" + range + "之间的价格");
                return;
            }
            // The listener receives the parsed int before the dialog is dismissed.
            if (commitLisener != null) {
                commitLisener.onCommit(price);
            }
            dismiss();
        });
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
    }
}
