/*
 * Shows VIP products in a list topped by a header of validity lines, with an optional web ad above
 * it. Each onResume asks PayService for the product list. A successful reply replaces the adapter
 * data, overwrites the shared AppConstants.pay_list, shows or hides the ad, and rebuilds the
 * header. The list and the ad view are filled by ButterKnife.bind in onCreate, while the adapter
 * and header come from setmRecyclerView, so the callback relies on both having run. Tapping a
 * product's buy button opens VipSecondActivity with that product.
 */
package com.zallero.findmee.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.base.PaseJsonData;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.entity.VipListModel;
import com.zallero.findmee.personal.entity.VipProductsBean;
import com.zallero.findmee.personal.service.PayService;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.GetUnReadListTopUtils;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends MichatBaseActivity {

    /**
     * The tag is the runtime simple class name, used for the logs in this activity.
     */
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // The list is requested on every return to the foreground, not just once. Each reply
        // replaces the shown products and the header outright instead of appending to them.
        super.onResume();
        //获取vip会员列表
        getVipPayList();
    }

    /**
     * One PayService instance serves every request this activity makes.
     */
    PayService payService = new PayService();
    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    /**
     * The right title-bar action opens a chat with the account in
     * AppConstants.KEFU_ONLINE_ACCOUTN. GetUnReadListTopUtils is called first with that user id
     * and a null second argument.
     */
    @Override
    public void right_1_click() {
        final String userid = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
        ChatIntentManager.navToMiChatActivity(VipActivity.this, param);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall( this);
        // The right-hand text is shrunk to 14 only when the title bar actually returns a TextView
        // for the first right slot.
        titleBar.setRightText("客服在线", R.color.black, true);
        TextView rightView = (TextView) titleBar.getRightView(BarOrder.First);
        if (rightView != null) {
            rightView.setTextSize(14);
        }
        setmRecyclerView();
    }

    private ProductsVipAdapter mAdapter;
    private View vipHead;
    private ViewGroup vipList;

    /**
     * Creates the adapter and header that the list callback later fills, so it has to run before
     * any reply arrives.
     */
    private void setmRecyclerView() {
        mAdapter = new ProductsVipAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.buy) {
                    Intent intent = new Intent(VipActivity.this, VipSecondActivity.class);
                    // The product is cast to Parcelable for the "vipProduct" extra, so
                    // VipProductsBean must implement Parcelable or this throws ClassCastException.
                    intent.putExtra("vipProduct", (Parcelable) mAdapter.getData().get(position));
                    startActivity(intent);
                }
            }
        });

        // The header is inflated with no parent, so the layout_ attributes on its root are not
        // applied. vipList is the container that refreshVipHead fills.
        vipHead = getLayoutInflater().inflate(R.layout.vip_head_layout, null);
        mAdapter.addHeaderView(vipHead);
        vipList = vipHead.findViewById(R.id.vipList);
    }

    /**
     * Rebuilds the header from scratch: it clears the old rows, then adds one centered orange row
     * for each product whose validity is not empty. For example, with three products where one has
     * an empty validity, two rows are added and the container is shown. If every validity is
     * empty, no row is added and the container is hidden.
     */
    private synchronized void refreshVipHead(List<VipProductsBean> vipProductsBean) {
        vipList.removeAllViews();

        for (VipProductsBean bean : vipProductsBean) {
            if (!StringUtil.isEmpty(bean.validity)) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setText(bean.validity);
                textView.setTextColor(Color.parseColor("#FA6400"));
                textView.setTextSize(12);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.vip_dot), null, null, null);
                textView.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = DimenUtil.dp2px(this, 2);
                textView.setLayoutParams(params);
                vipList.addView(textView);
            }
        }
        // Hiding the empty container keeps it from taking up header space.
        if (vipList.getChildCount() <= 0) {
            vipList.setVisibility(View.GONE);
        } else {
            vipList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws one product card: its name, an icon loaded through GlideLoadUtil, a column of
     * privilege lines and a gradient background.
     */
    private class ProductsVipAdapter extends BaseQuickAdapter<VipProductsBean, BaseViewHolder> {

        public ProductsVipAdapter() {
            super(R.layout.item_vipproduct);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipProductsBean item) {
            helper.setText(R.id.vipName, item.name_next);
            ImageView imageView = helper.getView(R.id.icon);
            GlideLoadUtil.getInstance().glideLoad(mContext, item.url, imageView, 0);
            ViewGroup priviLayout = helper.getView(R.id.vipPrivilege);
            // Recycled holders still carry the previous product's lines, so the column is cleared
            // before new ones are added.
            priviLayout.removeAllViews();

            // The first hint line is a bold 14sp heading with the privilege icon. Later lines are
            // 12sp with a white dot and a 6dp left indent. For example, hints A, B and C give
            // heading A, then indented B and C.
            for (int i = 0; i < item.hint.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(item.hint.get(i));
                if (i == 0) {
                    textView.setTextSize(14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    Drawable drawable = getResources().getDrawable(R.mipmap.vip_privilege);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                } else {
                    textView.setTextSize(12);
                    Drawable drawable = getResources().getDrawable(R.mipmap.white_dot);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                }
                // The layout params are read after addView, because adding the view to the column
                // is what gives it LinearLayout params to adjust.
                priviLayout.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(mContext, 2);
                if (i != 0) {
                    layoutParams.leftMargin = DimenUtil.dp2px(mContext, 6);
                }
                textView.setLayoutParams(layoutParams);
            }

            View backView = helper.itemView;
            // The background runs left to right from background_s to background_e with 10dp
            // corners. Both values go through Color.parseColor, so they must be color strings it
            // accepts.
            int[] colors = new int[]{Color.parseColor(item.background_s), Color.parseColor(item.background_e)};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(colors);
            gradientDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 10));
            backView.setBackground(gradientDrawable);

            // Routes taps on the buy button to the child-click listener set in setmRecyclerView.
            helper.addOnClickListener(R.id.buy);
        }
    }

    private void getVipPayList() {
        payService.getVipPayList(new ReqCallback<VipListModel>() {
            @Override
            public void onSuccess(VipListModel data) {
                // A null reply changes nothing, so the products shown before stay on screen.
                if (data != null) {
                    mAdapter.replaceData(data.vipProductsBean);
                    setdata(data);
                    refreshVipHead(data.vipProductsBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request is only logged; the current list and ad stay as they were.
                Log.e(TAG, errCode + " " + errMsg);
            }
        });
    }

    private ArrayList<String> pay_list = new ArrayList<>();
    private void setdata(VipListModel data) {
        try {
            // The shared AppConstants.pay_list is cleared and refilled from each reply, so it
            // always matches the latest response rather than adding up over several.
            AppConstants.pay_list.clear();
            Log.i(TAG, "setDataggg :清理 " + AppConstants.pay_list.toString());
            AppConstants.pay_list.addAll(data.pay_list);
            //mainadurl 地址  adheight:0  0不显示 不是0 显示
            if (Integer.valueOf(data.adheight) != 0) {
                wvAd.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getApplicationContext(), Integer.valueOf(data.adheight)));
                wvAd.setLayoutParams(params);
                setWebViewInfo(data.mainadurl);
            } else {
                wvAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wvAd.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.wv_ad)
    WebView wvAd;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public void setWebViewInfo(final String adurl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The current user id is sent as the X-API-USERID header on the first load and on every
        // http or https navigation handled below.
        extraHeaders.put("X-API-USERID", UserSession.getUserid());
        wvAd.getSettings().setJavaScriptEnabled(true);
        // Removes the three named JavaScript interfaces from the WebView, and turns off file
        // access and password saving.
        wvAd.removeJavascriptInterface("searchBoxJavaBridge_");
        wvAd.removeJavascriptInterface("accessibility");
        wvAd.removeJavascriptInterface("accessibilityTraversal");

        wvAd.getSettings().setAllowFileAccess(false);
        wvAd.getSettings().setSavePassword(false);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are loaded again in this same WebView with the user header attached,
                // and true keeps the system from opening a browser. Any other scheme is passed to
                // PaseJsonData.parseWebViewTag to handle inside the app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (wvAd != null) {
                        wvAd.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                PaseJsonData.parseWebViewTag(url, VipActivity.this);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Any load error the WebView reports hides the whole ad view rather than showing
                // an error page.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        wvAd.loadUrl(adurl, extraHeaders);
    }
}
