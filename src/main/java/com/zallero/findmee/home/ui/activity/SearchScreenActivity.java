/*
 * Collects search criteria and opens SearchResultActivity with them. Marital status comes from a
 * radio group, age and address from fixed lists shown in a dialog by pick, and the user id from a
 * text field. Reset clears all four. Each value is sent as a string extra, which is empty when it
 * was left unset.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * Search criteria: marital status, age and address (picked from lists) and a user id. Search opens
 * SearchResultActivity with them as extras.
 */
public class SearchScreenActivity extends MichatBaseActivity {
    RadioButton radioMaritalStatusItem1;
    RadioButton radioMaritalStatusItem2;
    RadioButton radioMaritalStatusItem3;
    RadioGroup radioMaritalStatus;
    TextView tvSelectAddress;
    TextView tvSelectAge;
    EditText editUserId;
    View clearEditView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_screen;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * A single handler dispatches on the clicked view's id; any id not listed reaches default and
     * does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_edit_view:
                editUserId.setText("");
                break;
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.item_select_age:
                // pick writes the tapped entry into the label, e.g. tapping the third entry shows
                // "31-40". That label text is what the search later sends as age.
                pick(tvSelectAge, new String[]{"18-25", "26-30", "31-40", "41-60"});
                break;
            case R.id.item_select_address:
                pick(tvSelectAddress, new String[]{"北京", "上海", "广州", "深圳", "杭州", "成都"});
                break;
            // Reset only clears the controls; nothing is sent until search is tapped again.
            case R.id.tv_reset:
                radioMaritalStatus.clearCheck();
                tvSelectAge.setText("");
                tvSelectAddress.setText("");
                editUserId.setText("");
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, SearchResultActivity.class);
                // With nothing checked, getCheckedRadioButtonId returns View.NO_ID and "" is sent.
                // Otherwise the checked button's shown text is sent, not its id.
                intent.putExtra("marital_status", radioMaritalStatus.getCheckedRadioButtonId() == View.NO_ID ? ""
                        : ((RadioButton) findViewById(radioMaritalStatus.getCheckedRadioButtonId())).getText().toString());
                intent.putExtra("age", tvSelectAge.getText().toString());
                intent.putExtra("address", tvSelectAddress.getText().toString());
                intent.putExtra("userid", editUserId.getText().toString());
                startActivity(intent);
                break;
            // Tapping the root area hides the soft keyboard through the tapped view's window
            // token.
            case R.id.root_view:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * The click listener receives the tapped index as which, so items[which] is the chosen string.
     * A list dialog closes itself once an item is tapped.
     */
    private void pick(TextView target, String[] items) {
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> target.setText(items[which])).show();
    }
}
