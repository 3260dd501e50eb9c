/*
 * Edits a custom gift's name, price and picture, and saves them through
 * GiftsService.addCustomGift. Starting values come from intent extras. The price is chosen in a
 * dialog built from the stored giftprice JSON, and the picture comes from the picture selector,
 * whose result arrives in onActivityResult and is kept in picFile. save sends a file only when a
 * new picture was picked.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.PictureSelectorUtil;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 定制礼物编辑：名字、价格（礼物列表保存的 giftprice 里选）、图片，保存走 GiftsService.addCustomGift
 */
public class TailorGiftCompileActivity extends MichatBaseActivity {
    /**
     * Request code handed to the picture selector and checked again in onActivityResult to
     * recognise its result.
     */
    static final int REQUEST_PICTURE = 188;

    ImageView ivGiftpic;
    ImageView addgiftpic;
    EditText etGiftname;
    ImageView ivCleangiftname;
    TextView tvGiftprice;
    LinearLayout llGiftprice;
    LinearLayout llGiftbackgroud;
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvRight;

    /**
     * A tailorGift of 0 means a new gift; any other value means an edit. giftPrice, giftId and
     * giftmode go to addCustomGift as they stand, and giftId is -1 when no extra was given.
     */
    int tailorGift;
    int giftPrice;
    int giftId;
    String giftmode;
    File picFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailor_gift_compile;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        tailorGift = getIntent().getIntExtra("tailorGift", 0);
        giftPrice = getIntent().getIntExtra("giftPrice", 0);
        giftId = getIntent().getIntExtra("giftId", -1);
        giftmode = getIntent().getStringExtra("giftmode");
        String giftName = getIntent().getStringExtra("giftName");
        String giftUrl = getIntent().getStringExtra("giftUrl");
        tvCentertitle.setText(tailorGift == 0 ? R.string.tailor_gift_new : R.string.tailor_gift_edit);
        etGiftname.setText(giftName);
        // A price of 0 or less, including a missing extra, leaves the price label as the layout
        // set it. The current picture is shown from its url only, and picFile stays null.
        if (giftPrice > 0) {
            tvGiftprice.setText(String.valueOf(giftPrice));
        }
        if (!StringUtil.isEmpty(giftUrl)) {
            Glide.with(this).load(giftUrl).into(ivGiftpic);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_cleangiftname:
                etGiftname.setText("");
                break;
            case R.id.addgiftpic:
            case R.id.ll_giftbackgroud:
                PictureSelectorUtil.selectPictureForChat(this, REQUEST_PICTURE);
                break;
            case R.id.tv_giftprice:
            case R.id.ll_giftprice:
                choosePrice();
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    /**
     * Builds the price menu from the stored giftprice JSON. Each key is a price and its value is
     * the label shown, and both sit at the same index in prices and labels. For example,
     * {"100":"L"} lists "L", and choosing it sets giftPrice to 100. The default "{}" gives an
     * empty menu. A parse error is printed, and the entries read before it are still shown.
     */
    void choosePrice() {
        List<String> prices = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(new SPUtil("michat_systemsetting").getString("giftprice", "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                prices.add(key);
                labels.add(json.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(this)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // Keys must be decimal integer strings, because the chosen key goes through
                    // Integer.parseInt. The label then shows the key, not the menu text.
                    giftPrice = Integer.parseInt(prices.get(which));
                    tvGiftprice.setText(prices.get(which));
                })
                .show();
    }

    /**
     * On success the server's text is toasted and the screen closes. On failure only the error is
     * toasted, so the user can edit and retry.
     */
    void save() {
        ReqCallback<String> callback = new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showShortToastCenter(content);
                finish();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        };
        String name = etGiftname.getText().toString();
        // picFile is set only in onActivityResult, so the file overload is used only after a new
        // picture was picked.
        if (picFile != null) {
            new GiftsService().addCustomGift(giftmode, name, giftPrice, giftId, picFile, callback);
        } else {
            new GiftsService().addCustomGift(giftmode, name, giftPrice, giftId, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, or a cancelled pick, leaves picFile and the preview
        // unchanged.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias != null && !medias.isEmpty()) {
            // Only the first selected item is used; its path becomes picFile and the preview shows
            // it.
            picFile = new File(medias.get(0).getPath());
            Glide.with(this).load(picFile).into(ivGiftpic);
        }
    }
}
