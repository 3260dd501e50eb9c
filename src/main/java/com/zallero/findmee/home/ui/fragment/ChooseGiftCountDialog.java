/*
 * Shows one gift with its picture, name, price and hint, and lets the user pick or type a quantity
 * to send to userid. bindView sizes the layout from the screen width, builds the parallel quantity
 * and label lists, and attaches them to the drop-down edit. Clicks arrive through ButterKnife
 * bindings at onViewClicked. A send goes ahead only after the login and bind-phone checks pass.
 * sendGift then calls GiftsService. On success it starts QuickSendServer with the gift details and
 * posts close and refresh events. On failure it shows a toast, or passes a 502 message to
 * SendGiftUtil.
 */
package com.zallero.findmee.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.home.event.CloseDialogEvent;
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.widget.DropEditText;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SendGiftUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择礼物数量  礼物详情
 */
public class ChooseGiftCountDialog extends BaseCenterDialog {

  public String TAG = "ChooseGiftCountActivity";

  RelativeLayout llBggift;
  ImageView iv_close;
  SquareImageView sivGiftpic;
  TextView tvGiftname;
  TextView tvGifthint;
  TextView tvGiftprice;
  DropEditText dropEdit;
  RoundButton rbCommitsend;

  public static String GIFTBEAN = "giftbean";

  /**
   * Stays empty unless the five-argument constructor sets it, and is passed as-is to
   * GiftsService.sendGift.
   */
  String timetype = "";
  /**
   * The quantity sent to the server, as a string. It is overwritten from giftNum just before each
   * send.
   */
  String count = "1";
  String userid;//好友发送用户id
  String immode;
  String classname;
  Unbinder unbinder,unbinder1;
  private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
  Context mContext;
  GiftsService giftsService = new GiftsService();
  /**
   * The parsed quantity. onViewClicked forces it to be at least 1 before sendGift runs.
   */
  int giftNum = 1;
  private Activity mActivity;
  /**
   * Used only on a 502 failure, and only when mActivity is set.
   */
  private int mRequestCode;

  /**
   * With this constructor mContext stays null, so bindView sizes the layout and then dismisses at
   * once.
   */
  public ChooseGiftCountDialog(){

  }
  /**
   * The only constructor that sets mActivity and mRequestCode, which lets a 502 failure report
   * back through that activity with this request code.
   */
  public ChooseGiftCountDialog(Activity activity,Context context, GiftsListsInfo.GiftBean giftBean, String userid,
      String immode, int requestCode) {
    this.userid = userid;
    this.immode = immode;
    mActivity = activity;
    mContext = context;
    this.giftBean = giftBean;
    this.mRequestCode = requestCode;
  }

  public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode) {
    this.userid = userid;
    this.immode = immode;
    mContext = context;
    this.giftBean = giftBean;

  }

  public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode,
      String timetype) {
    this.userid = userid;
    this.immode = immode;
    mContext = context;
    this.giftBean = giftBean;
    this.timetype = timetype;
  }

  LayoutInflater inflater;



  @Override
  public int getLayoutRes() {
    return R.layout.activity_choosegiftcount;
  }

  @Override
  public void bindView(View v) {
    unbinder = ButterKnife.bind(this, v);

    LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
    // Frame width is 75% of the screen and height is width/16*10 with integer division. On a
    // 1080px-wide screen the width is 810 and 810/16 gives 50, so the height is 500. The picture
    // below becomes 500*0.8 = 400px square.
    lps.width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.75);
    int frameHeight =lps.height = (lps.width) / 16 * 10;
    llBggift.setLayoutParams(lps);

    RelativeLayout.LayoutParams giftPicParams = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
    giftPicParams.width = giftPicParams.height = (int)(frameHeight*0.8);
    sivGiftpic.setLayoutParams(giftPicParams);

    // This check runs after sizing, so a dialog without a context still lays out once. Returning
    // here leaves mSizeList and mNameList null.
    if(mContext == null) {
      dismiss();
      return;
    }
    classname = mContext.getClass().getName();


    // Stored in a field because the adapter's getView inflates its rows with it.
    inflater = LayoutInflater.from(getContext());


    // The two lists run in parallel: mSizeList[i] is the quantity for label mNameList[i]. The last
    // quantity is empty and pairs with the gift_other label.
    mSizeList = new ArrayList<String>() {
      {
        add("1");
        add("10");
        add("99");
        add("100");
        add("188");
        add("520");
        add("1314");
        add("");
      }
    };
    mNameList = new ArrayList<String>() {
      {
        add(getResources().getString(R.string.gift_1));
        add(getResources().getString(R.string.gift_10));
        add(getResources().getString(R.string.gift_99));
        add(getResources().getString(R.string.gift_100));
        add(getResources().getString(R.string.gift_188));
        add(getResources().getString(R.string.gift_520));
        add(getResources().getString(R.string.gift_1314));
        add(getResources().getString(R.string.gift_other));
      }
    };

    if(!StringUtil.isEmpty(giftBean.url)) {
      // skipMemoryCache together with DiskCacheStrategy.RESOURCE keeps the decoded image on disk
      // only. A load that fails shows the empty-gift drawable.
      Glide.with(this)
          .load(giftBean.url)
          .dontAnimate()
          .centerCrop()
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .error(R.mipmap.recycleview_giftsenpty)
          .into(new DrawableImageViewTarget(sivGiftpic)
          );

    }
    if(!StringUtil.isEmpty(giftBean.name))
      tvGiftname.setText(giftBean.name);
    if(!StringUtil.isEmpty(giftBean.price))
      tvGiftprice.setText(giftBean.price);
    // The hint is rendered as HTML. An empty hint hides the view, so it takes no space in the
    // layout.
    if(!StringUtil.isEmpty(giftBean.hint)) {
      tvGifthint.setText(Html.fromHtml(giftBean.hint));
    } else {
      tvGifthint.setVisibility(View.GONE);
    }
    // Prefills the quantity with the gift's default number, or "1" when it has none.
    if(!StringUtil.isEmpty(giftBean.defaultnum))
      dropEdit.setText(giftBean.defaultnum);
    else
      dropEdit.setText("1");


    dropEdit.setAdapter(adapter, mSizeList);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This releases only the binding made in bindView.
    unbinder.unbind();
  }


  /**
   * Both lists are filled in bindView. The adapter reads mNameList, so it must not be queried
   * before then.
   */
  List<String> mSizeList;
  List<String> mNameList;

  /**
   * The row count and text come from mNameList, which bindView fills before calling setAdapter.
   */
  BaseAdapter adapter = new BaseAdapter() {
    @Override
    public int getCount() {
      return mNameList.size();
    }

    @Override
    public Object getItem(int position) {
      return mNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call, and its text is the label at the same index.
      TextView view = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
      view.setText(mNameList.get(position));
      return view;
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater,container,savedInstanceState);
    // The root view is bound a second time here, and the result goes to unbinder1.
    unbinder1 = ButterKnife.bind(this, v);
    return v;
  }

  /**
   * Clicks on drop_edit are routed here too, but there is no case for that id, so they fall
   * through with no effect.
   */
  public void onViewClicked(View view) {
    switch(view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;

      case R.id.rb_commitsend:
        // When the user is not logged in, the method returns without sending.
        if (!UserLoginHelper.isLogin(getActivity())){
          return;
        }
        // mContext must be a FragmentActivity for this cast to work. The send continues only when
        // the callback reports false.
        BindPhoneHelper.getInstance((FragmentActivity) mContext)
                .showBindPhoneDialog(BindPhoneHelper.SEND_GIFT, isBindPhone->{
                  if (!isBindPhone){
                    if(StringUtil.isEmpty(count)){
                      return;
                    }
                    String dropEditText = dropEdit.getText();
                    // Any unparsable text falls back to 1, and so does a value too large for an
                    // int, because both throw NumberFormatException. For example "abc" or "" gives
                    // 1, "0" and "-5" are raised to 1 below, and "99" stays 99.
                    try{
                      giftNum = Integer.parseInt(dropEditText);
                    }catch (Exception e){
                      giftNum = 1;
                    }
                    if(giftNum <= 0) {
                      giftNum = 1;
                    }
                    count = String.valueOf(giftNum);
                    sendGift();
                  }
                });
        break;
    }
  }

  public void sendGift() {
    // The progress dialog blocks the UI while the request runs, and both callbacks close it.
    ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
    giftsService.sendGift(userid, giftBean.id, count,
        immode, timetype, new ReqCallback<SendGiftBean>() {
          @Override
          public void onSuccess(SendGiftBean sendGiftBean) {
            ProgressDialogUtils.closeProgressDialog();
            if(giftBean != null) {
              // After onViewClicked, giftNum is always at least 1, so the custom IM goes to
              // QuickSendServer with flag 3.
              if(giftNum > 0) {
                serverSendCustomIM(giftBean.url, giftNum,
                    giftBean.id, giftBean.name, userid,
                    3, giftBean.anim_type);
              }
              //自定义IM发送

            }

            EventBus.getDefault().post(new CloseDialogEvent(true));
            EventBus.getDefault().post(new RefreshOtherUserInfoEvent(sendGiftBean));
            // The callback can arrive after the dialog has gone away, so dismiss runs only while
            // it is still attached and shown as a dialog.
            if(LifeCycleUtil.isAttach(ChooseGiftCountDialog.this) && getShowsDialog()) {
              dismiss();
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            ProgressDialogUtils.closeProgressDialog();
            // An error code of -1 shows the network-error toast, but only if the dialog still has
            // a context.
            if(errCode == -1) {
              if(getContext() != null)
                ToastUtil.showShortToastCenter(
                    MiChatApplication.getContext().getResources().getString(R.string.net_error));
            } else {
              if(errMsg != null) {
                // A 502 message goes to SendGiftUtil with the most specific context available.
                // That is the activity with mRequestCode, then mContext with 2, then the
                // application context with 2.
                if(errCode == 502) {
                  if(mActivity != null){
                    new SendGiftUtil().analysisGiftData(mActivity,errMsg,mRequestCode);
                  }else if(mContext != null) {
                    new SendGiftUtil().analysisGiftData(mContext,errMsg,2);
                  }
                  else {
                    new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(),errMsg,2);
                  }
                } else {
                  ToastUtil.showShortToastCenter(errMsg);
                }
              } else {
                  // When there is no message and the code is not -1, the dialog just closes if it
                  // is still attached.
                  if(LifeCycleUtil.isAttach(ChooseGiftCountDialog.this)) {
                      dismiss();
                  }
              }
            }
          }
        });
  }

  void serverSendCustomIM(String giftUrl, int giftNum, String giftId, String giftName, String userId, int flag,
      String animType) {
    // The application context is used when the dialog is detached, because this runs from the
    // network callback.
    Context context = getContext() != null?getContext():MiChatApplication.getContext();
    Intent intent = new Intent(context, QuickSendServer.class);
    intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, flag);
    intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
    intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, giftNum);
    intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
    intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
    intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE,animType);

    intent.putExtra(QuickSendServer.SERVICE_USER_ID,userId);

    ServiceUtil.startService(intent, context);
  }
}
