/*
 * Shows one place in a map screen. initView reads the "location" extra once, turns it into a
 * label, and puts that label both on the map centre and in the title. The delete action is hidden
 * here. The back arrow and the cancel button both close the screen.
 */
package com.zallero.findmee.chat.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * 查看位置：地图中心显示传入的地点（MyLocationActivity返回的JSON，或一段地址文字）
 */
public class SeeLocationActivity extends MichatBaseActivity {
    MapView mMap;
    ImageButton ibShowLocation;
    RelativeLayout rlMap;
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvCancle;
    TextView tvDelete;
    RelativeLayout rlTitlebar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_see_location;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        String location = getIntent().getStringExtra("location");
        // A null extra becomes the empty string. This is also the fallback shown when parsing
        // fails.
        String name = location == null ? "" : location;
        try {
            // Any failure is thrown and caught below, keeping the fallback: null input, text that
            // is not a JSON object, or a missing name or address. For example
            // {"name":"X","address":"Y"} gives "X Y".
            JsonObject place = JsonParser.parseString(location).getAsJsonObject();
            name = place.get("name").getAsString() + " " + place.get("address").getAsString();
        } catch (Exception e) {
            // 不是JSON：按地址文字显示
        }
        mMap.setCenterLabel(name);
        tvCentertitle.setText(name);
        tvDelete.setVisibility(View.GONE);
    }

    void onViewClicked(View view) {
        // Only these two ids do anything; any other clicked view is ignored.
        switch (view.getId()) {
            case R.id.iv_topback:
            case R.id.tv_cancle:
                finish();
                break;
        }
    }
}
