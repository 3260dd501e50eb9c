/*
 * A centred dialog that shows one gift (picture, name, price and an optional HTML hint) and lets
 * the user pick a quantity from a preset drop-down or type one in, then sends the gift through
 * GiftsService. bindView sizes the card from the screen width, fills the views from giftBean and
 * attaches the quantity adapter. When a send succeeds, the dialog posts EventBus events and
 * closes. When it fails, it shows a toast, hands error 104 to SendGiftUtil, or closes silently.
 */
package com.zallero.findmee.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.event.SendGiftsEvent;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.widget.DropEditText;
import com.zallero.findmee.utils.ClickUtil;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SendGiftUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoosePriceDialog extends BaseCenterDialog {

    public String TAG = "ChooseGiftCountActivity";
    private Activity mActivity;
    private int mRequestCode;

    RelativeLayout llBggift;

    ImageView iv_close;

    SquareImageView sivGiftpic;

    TextView tvGiftname;

    TextView tvGifthint;

    TextView tvGiftprice;

    DropEditText dropEdit;

    RoundButton rbCommitsend;

    Unbinder unbinder, unbinder1;

    String classname;
    LayoutInflater inflater;
    Context mContext;
    String immode;

    String userid;

    /**
     * Leaves userid, videoId and mContext null, and giftBean as the empty default bean; with
     * mContext null, bindView closes the dialog right after sizing it.
     */
    public ChoosePriceDialog() {
    }

    /**
     * Field initialisers run before this body, so the giftBean passed here replaces the empty bean
     * created at its declaration.
     */
    public ChoosePriceDialog(String userid, String videoId, GiftsListsInfo.GiftBean giftBean, Context context, Activity activity) {
        this.userid = userid;
        this.videoId = videoId;
        this.giftBean = giftBean;
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    @Override
    public void bindView(View v) {
        // Binding must come first: until ButterKnife fills them, llBggift and the other view
        // fields are null and the sizing code below would throw.
        unbinder = ButterKnife.bind(this, v);
        //宽高比为 16:10
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        // Card width is three quarters of the screen, e.g. a 1080 px screen gives 810.
        llParams.width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.75);

        // Integer division runs before the multiply, so 810 / 16 = 50, times 10 gives 500 rather
        // than the exact 506.
        llParams.height = llParams.width / 16 * 10;
        llBggift.setLayoutParams(llParams);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        // The gift picture is a square 80% of the card height, e.g. 500 * 0.8 = 400 px.
        rlParams.width = rlParams.height = (int) (llParams.height * 0.8);
        sivGiftpic.setLayoutParams(rlParams);

        // Without a context, the dialog closes before any content, lists or adapter are set up;
        // the sizing above has already run.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();
        inflater = LayoutInflater.from(getContext());

        // These counts are index-matched with the labels in mNamwList: both lists hold eight
        // entries, and the last count is empty, paired with the gift_other label.
        mSizeList = new ArrayList<String>() {{
            add("1");
            add("10");
            add("99");
            add("100");
            add("188");
            add("520");
            add("1314");
            add("");
        }};

        mNamwList = new ArrayList<String>() {{
            add(MiChatApplication.getContext().getString(R.string.gift_1));
            add(MiChatApplication.getContext().getString(R.string.gift_10));
            add(MiChatApplication.getContext().getString(R.string.gift_99));
            add(MiChatApplication.getContext().getString(R.string.gift_100));
            add(MiChatApplication.getContext().getString(R.string.gift_188));
            add(MiChatApplication.getContext().getString(R.string.gift_520));
            add(MiChatApplication.getContext().getString(R.string.gift_1314));
            add(MiChatApplication.getContext().getString(R.string.gift_other));
        }};

        // The picture loads only when a URL is given. It skips the memory cache, keeps only the
        // transformed result on disk, and shows the empty-gift image if loading fails.
        if (!StringUtil.isEmpty(giftBean.url)) {
            GlideInstance.with(this)
                    .load(giftBean.url)
                    .dontAnimate()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(new DrawableImageViewTarget(sivGiftpic));
        }

        if (!StringUtil.isEmpty(giftBean.name)) {
            tvGiftname.setText(giftBean.name);
        }

        if (!StringUtil.isEmpty(giftBean.price)) {
            tvGiftprice.setText(giftBean.price);
        }

        if (!StringUtil.isEmpty(giftBean.hint)) {
            // The hint is rendered as HTML; an empty hint hides the view instead.
            tvGifthint.setText(Html.fromHtml(giftBean.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        dropEdit.setAdapter(adapter, mSizeList);
    }

    List<String> mSizeList;

    List<String> mNamwList;

    /**
     * Row count and text come from mNamwList, so the adapter works only after bindView has filled
     * that list; each call inflates a fresh row with the inflater set in bindView.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mNamwList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNamwList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            textView.setText(mNamwList.get(position));
            return textView;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A ButterKnife binding throws IllegalStateException when unbound twice, so this must run
        // only once for each bindView.
        unbinder.unbind();
    }

    String timetype = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    /**
     * Holds the raw quantity text from the last send click; the request and the animation event
     * receive this string, not giftNum.
     */
    String count = "1";

    /**
     * The binding routes clicks from the close icon, the quantity field and the send button here;
     * a quantity-field click matches no case and does nothing. On send, text "abc" is not empty,
     * its parse fails and is only printed, giftNum keeps its old value, and the request still goes
     * out with "abc".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                count = dropEdit.getText();
                if (StringUtil.isEmpty(count)) {
                    return;
                }
                try {
                    giftNum = Integer.parseInt(count);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The fast-click check comes after reading and parsing, so a rejected rapid click
                // still updates count and giftNum.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                sendGift();
                break;
        }
    }

    GiftsService giftsService = new GiftsService();
    String videoId;

    public void sendGift() {
        // Both callbacks close this progress dialog, so every outcome of the request hides it
        // again.
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);

        giftsService.sendGift(userid, count, videoId, giftBean.id, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                ProgressDialogUtils.closeProgressDialog();
                // The animation event needs a Bitmap cached under "sv_bitmap" in the application;
                // without one, only the refresh event is posted.
                Object cacheBitmap = MiChatApplication.getContext().getData("sv_bitmap", false);
                if (cacheBitmap != null) {
                    EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation("", "" + count, (Bitmap) cacheBitmap, -1));
                }

                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(result));
                if (getShowsDialog()) {
                    dismiss();
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.closeProgressDialog();

                // -1 is treated as a network failure; the toast needs an attached context and
                // casts it to Activity, so the host context must be an Activity.
                if (errCode == -1) {
                    if (getContext() != null) {
                        ToastUtil.showShortToastCenter((Activity) getContext(), getResources().getString(R.string.net_error));
                    }
                    return;
                } else {
                    if (null != errMsg) {
                        // Code 104 hands errMsg to SendGiftUtil, preferring the stored activity
                        // with mRequestCode, then the stored context, and finally the application
                        // context, both with request code 2.
                        if (errCode == 104) {
                            if (mActivity != null) {
                                new SendGiftUtil().analysisGiftData(mActivity, errMsg, mRequestCode);
                            } else if (mContext != null) {
                                new SendGiftUtil().analysisGiftData(mContext, errMsg, 2);
                            } else {
                                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), errMsg, 2);
                            }
                        } else {
                            ToastUtil.showShortToastCenter(errMsg);

                        }
                    } else {
                        // Any other failure without a message closes the dialog with no toast.
                        dismiss();
                    }
                    return;
                }
            }
        });
    }

    /**
     * 通过service去发送IM和普通消息
     */
    void serverSendCustomIM(String url, int count, String giftId, String giftName, String userId, int type, String animalType) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        Intent server = new Intent(context, QuickSendServer.class);
        server.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        server.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, url);
        server.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, count);
        server.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        server.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
        server.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
        server.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        ServiceUtil.startService(server, context);
    }

    public static String GIFTBEAN = "giftbean";

    int giftNum = 1;
}
