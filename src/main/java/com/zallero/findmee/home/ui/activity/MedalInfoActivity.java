/*
 * Shows a user's medals as a three-column grid grouped by medal category, and lets a viewer light
 * a medal by sending the gifts it lists. initView sets up the see-through status bar, the grid,
 * its spacing and the listeners; initData reads the userId extra and getData loads the medals from
 * UserService, after which setData flattens them into header, separator and medal rows. A
 * collapsing app bar fades the title bar in, and once the bar is mostly collapsed the title
 * follows the category on screen through setTitle. Clicking a medal opens a dialog whose button
 * either opens HonorsRecommendActivity on one's own profile or runs sendGift, a chain of up to
 * four gift requests that ends by reloading the data.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.adapter.MedalInfoAdapter;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.home.entity.MedalInfoMultiBean;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.fragment.ChooseGiftCountDialog;
import com.zallero.findmee.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MedalInfoActivity extends MichatBaseActivity {

  View title_layout;
  RecyclerView recyclerView;
  View titleView;
  View statusView;
  AppBarLayout appBarLayout;
  TextView title_tv;
  TextView cupNumTv;

  private UserService service = UserService.getInstance();
  private MedalInfoAdapter adapter;
  /**
   * Flattened rows for the adapter; setData clears and refills it in place, and setTitle reads
   * each row's itemTitle by position, so it must stay in the order the adapter shows.
   */
  private List<MedalInfoMultiBean> list;
  /**
   * Id of the profile whose medals are shown; read from the "userId" intent extra and used as the
   * recipient of every gift sent here.
   */
  String userId;

  /**
   * Header text; stays empty until getData succeeds, then is put back on the title whenever the
   * bar is not mostly collapsed.
   */
  private String title = "";

  /**
   * Written by the app bar listener and read by setTitle, which only changes the title while this
   * is false.
   */
  private boolean isShowTitle;


  @Override protected int getLayoutResId() {
    return R.layout.activity_medal_info;
  }

  @Override protected boolean hasTitleBar() {
    return false;
  }

  @Override protected void initView() {
    super.initView();

    // With the layout drawn full screen, content starts under the status bar; the margin and
    // height set below make room for it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    int statusBarHeight = DimenUtil.getStatusBarHeight(this);

    // The cast requires title_layout to sit directly in a CoordinatorLayout; any other parent
    // makes it throw.
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) title_layout.getLayoutParams();
    layoutParams.topMargin = statusBarHeight;
    title_layout.setLayoutParams(layoutParams);

    ViewGroup.LayoutParams statusLayoutParams = statusView.getLayoutParams();
    // statusView gets exactly the status bar height so that, as it fades in with the title bar, it
    // fills the strip behind the status bar.
    statusLayoutParams.height = statusBarHeight;
    statusView.setLayoutParams(statusLayoutParams);

    list = new ArrayList<>();
    adapter = new MedalInfoAdapter(list);
    recyclerView.setAdapter(adapter);

    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    // Rows of type 1 (category header) and 2 (separator) take all three columns; every other type
    // takes one, so medals sit three to a row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 2) {
          return 3;
        }
        return 1;
      }
    });

    recyclerView.setLayoutManager(layoutManager);

    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Spacing depends on the row type; types not listed get no extra top space. The last row
        // also gets 50dp below it, whatever its type.
        int position = parent.getChildAdapterPosition(view);
        int type = adapter.getItemViewType(position);
        switch (type) {
          case 1:
            //honor title
            outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 12);
            break;
          case 2:
            //honor separator
            outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
            outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
            outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 30);
            break;
          case 3:
            //honor item
            outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            break;
        }
        if (adapter.getItemCount() - 1 == position) {
          outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
        }
      }
    });

    // verticalOffset is 0 when the bar is fully expanded and turns negative as it collapses. A negative ratio
    // is flipped and doubled. Example: height 400 and offset -100 give 0.5. Below 0.2 both views
    // stay fully transparent.
    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      float maxScroll = appBarLayout.getHeight();
      float percentage = verticalOffset / maxScroll;
      if (percentage < 0) {
        percentage = -percentage * 2;
      }
      if (percentage > 0.2f) {
        statusView.setAlpha(percentage);
        titleView.setAlpha(percentage);
      } else {
        statusView.setAlpha(0f);
        titleView.setAlpha(0f);
      }

      // percentage reaches 1.8 when the offset is at least 90% of the bar height, e.g. height 400
      // and offset -360. Below that the fixed title is shown; at or above it setTitle switches to
      // the category name.
      isShowTitle = percentage < 1.8f;
      if (isShowTitle) {
        title_tv.setText(title);
      } else {
        setTitle();
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Scrolling keeps the category title current; setTitle does nothing while isShowTitle is
      // true.
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        setTitle();
      }
    });

    // A medal click passes that medal's bean on to open its dialog.
    adapter.setOnClickListener(bean -> {
      lightHonors(bean);
    });

  }

  /**
   * Picks the row two places after the first visible one, falling back to the first visible row
   * near the end. Example: first visible 5 with 10 rows shows row 7's itemTitle; with 6 rows it
   * shows row 5's. Every row carries its category name, so headers, separators and medals all
   * work. Any exception, such as an index out of range, is printed and leaves the title unchanged.
   */
  private void setTitle() {
    try {
      int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      if (position < list.size() && !isShowTitle) {
        if (position + 2 < list.size()) {
          title_tv.setText(list.get(position + 2).itemTitle);
        } else {
          title_tv.setText(list.get(position).itemTitle);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void initData() {
    super.initData();

    // adapter is created in initView, so this relies on initView having run first.
    userId = getIntent().getStringExtra("userId");
    adapter.userId = userId;

    // The progress dialog is closed by getData's callbacks.
    ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
    getData();
  }

  final void getData() {
    service.getMedals(userId, new ReqCallback<MedalInfoBean>() {
      @Override public void onSuccess(MedalInfoBean medalInfoBean) {
        // When the activity is finishing the result is dropped, leaving the progress dialog as it
        // is.
        if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) return;
        ProgressDialogUtils.closeProgressDialog();
        MedalInfoBean.DataBean.UserInfoBean userInfo =
            medalInfoBean.getData().getUser_info();
        // The own profile gets a fixed "my medals" title; anyone else gets their nickname followed
        // by the medals suffix.
        if (AppConstants.SELF_ID.equals(userInfo.getUser_id())) {
          title = "我的勋章";
        } else {
          title = userInfo.getNickname() + "的勋章";
        }

        title_tv.setText(title);

        // The count shown is the server's have_total_num, not a count of the rows built below.
        cupNumTv.setText("已获得：" + userInfo.getHave_total_num() + "枚勋章");
        setData(medalInfoBean.getData().getMedal());
      }

      @Override public void onFail(int code, String msg) {
        if (LifeCycleUtil.isFinishing(MedalInfoActivity.this)) return;
        ProgressDialogUtils.closeProgressDialog();
        ToastUtil.showShortToastCenter(msg);
      }
    });
  }

  private void setData(List<MedalInfoBean.DataBean.MedalBean> data) {
    // Null or empty data returns early, keeping the rows already shown. Otherwise each category
    // adds a separator (except before the first), a header with its have and total counts and
    // repeat flag, then one row per medal. Example: A with 2 medals and B with 1 give header A,
    // medal, medal, separator B, header B, medal.
    if (data == null || data.size() == 0) return;
    list.clear();
    for (MedalInfoBean.DataBean.MedalBean medalBean : data) {
      List<MedalInfoBean.DataBean.MedalBean.ListBean> medalList = medalBean.getList();
      String name = medalBean.getName();
      // The list is empty only while the first category is being added, so that category gets no
      // separator above it.
      if (list.size() > 0) {
        //honor separator
        MedalInfoMultiBean separatorBean = new MedalInfoMultiBean(2);
        separatorBean.itemTitle = name;
        list.add(separatorBean);
      }

      MedalInfoMultiBean bean = new MedalInfoMultiBean(1);
      bean.itemTitle = name;
      bean.have_total = medalBean.getHave_total();
      bean.medal_total = medalBean.getMedal_total();
      bean.isRepeat = medalBean.getRepeat();
      list.add(bean);

      for (MedalInfoBean.DataBean.MedalBean.ListBean listBean : medalList) {
        MedalInfoMultiBean multiBean = new MedalInfoMultiBean(3);
        multiBean.medalBean = listBean;
        multiBean.itemTitle = name;
        list.add(multiBean);
      }
    }
    adapter.notifyDataSetChanged();
  }

  public void OnBack() {
    onBackPressed();
  }

  MedalInfoBoySeeGirlDialog medalInfoBoySeeGirlDialog;

  private void lightHonors(MedalInfoBean.DataBean.MedalBean.ListBean bean) {
    // The returned dialog is kept so the gift callbacks in sendGiftObservable can refresh its
    // count.
    medalInfoBoySeeGirlDialog =
        DialogUtil.showLightHonorsNewDialog(getSupportFragmentManager(), userId, bean,
            new MedalInfoBoySeeGirlDialog.OnClickListener() {
              @Override public void onClick() {
                // Both actions stop here when isLogin returns false.
                if (!UserLoginHelper.isLogin(MedalInfoActivity.this)) {
                  return;
                }
                // On one's own profile the button opens HonorsRecommendActivity; on anyone else's
                // it sends this medal's gifts.
                if (UserSession.getUserid().equals(userId)) {
                  HonorsRecommendActivity.Companion.start(MedalInfoActivity.this);
                } else {
                  sendGift(bean);
                }
              }

              @Override
              public void adapterItemClick(MedalInfoBoySeeGirlDialog.GiftViewHolder adapter,
                  int position) {
                if (!UserLoginHelper.isLogin(MedalInfoActivity.this)) {
                  return;
                }
                // The medal gift is copied field by field into the general gift type that the
                // count chooser takes; a null item leaves nothing to send.
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean medalGift =
                    adapter.getItem(position);
                if (medalGift == null) {
                  return;
                }
                giftBean.id = medalGift.getId();
                giftBean.name = medalGift.getName();
                giftBean.price = medalGift.getPrice();
                giftBean.defaultnum = medalGift.getNumber();
                giftBean.url = medalGift.getImg_url_to_yes();

                ChooseGiftCountDialog dialog =
                    new ChooseGiftCountDialog(MedalInfoActivity.this, MedalInfoActivity.this,
                        giftBean, userId, "", 0);
                dialog.show(getSupportFragmentManager());
                // The gift list is refreshed right after the chooser is shown, not after it
                // closes.
                adapter.notifyDataSetChanged();
              }
            });
  }

  /**
   * Reset at the start of each sendGift run so at most one success popup appears per run.
   */
  boolean giftPopupShown = false;

  private void sendGift(MedalInfoBean.DataBean.MedalBean.ListBean bean) {
    giftPopupShown = false;
    ProgressDialogUtils.showProgressDialog2(this, "施加魔法点亮中...");
    // Gifts at indexes 3, 2, 1 and 0 are sent one after another, each step waiting for the
    // previous one to emit. An onFail ends the chain, so later gifts are not sent; its message is
    // shown and getData reloads what the gifts sent before it changed. Otherwise getData runs
    // after index 0 finishes.
    sendGiftObservable(3, bean).observeOn(Schedulers.io())
        .doOnNext(s -> {
        })
        .observeOn(Schedulers.io())
        .flatMap(s -> sendGiftObservable(2, bean))
        .doOnNext(s -> {
          // Closing the progress dialog once index 2 has emitted means the sends at indexes 1 and
          // 0 run with no progress shown.
          ProgressDialogUtils.closeProgressDialog();
        })
        .observeOn(Schedulers.io())
        .flatMap(s -> sendGiftObservable(1, bean))
        .doOnNext(s -> {
          ProgressDialogUtils.closeProgressDialog();
        })
        .observeOn(Schedulers.io())
        .flatMap(s -> sendGiftObservable(0, bean))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
          // getData reloads the medals so lit gifts and new counts show; its success path also
          // closes any progress dialog.
          getData();
        }, throwable -> {
          ProgressDialogUtils.closeProgressDialog();
          ToastUtil.showShortToastCenter(throwable.getMessage());
          getData();
        });
  }

  /**
   * Wraps one gift request as an Observable that emits a single empty string on success or skip
   * and an error on failure; it never completes, which the flatMap chain does not need. Nothing is
   * sent when index is past the gift list, e.g. indexes 3 and 2 for a medal with two gifts, or
   * when the gift's status equals 1.
   */
  private Observable<String> sendGiftObservable(int index,
      MedalInfoBean.DataBean.MedalBean.ListBean bean) {
    return Observable.create(emitter -> {
      if (index >= bean.getGift().size()) {
        emitter.onNext("");
        return;
      }

      MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean giftBean = bean.getGift().get(index);
      if (1 == giftBean.getStatus()) {
        emitter.onNext("");
        return;
      }
      GiftsListsInfo.GiftBean giftBeanTo = new GiftsListsInfo.GiftBean();
      giftBeanTo.id = giftBean.getId();
      giftBeanTo.name = giftBean.getName();
      giftBeanTo.price = giftBean.getPrice();
      giftBeanTo.defaultnum = giftBean.getNumber();
      giftBeanTo.url = giftBean.getImg_url_to_yes();

      // The request takes the gift's id, its number field as the count, and the string "honors".
      new GiftsService().sendGift(userId, giftBeanTo.id, giftBeanTo.defaultnum, "honors", "",
          new ReqCallback() {
        @Override public void onSuccess(Object o) {
          // Up to four gifts can succeed in one run, but giftPopupShown lets the popup appear only once.
          if (!giftPopupShown) {
            giftPopupShown = true;
            // The popup appears only once a medal dialog has been shown; its onMsgSucess callback
            // starts the message service. Integer.parseInt throws NumberFormatException if the
            // gift's number is not a plain integer.
            if (medalInfoBoySeeGirlDialog != null) {
              ShowGiftContentDialog.create(null, null, userId, "", giftBeanTo,
                  new ShowGiftContentDialog.OnDialogCloseLisener() {
                    @Override public void onMsgSucess(String giftAnimalType) {
                      serverSendCustomIM(giftBeanTo.url, Integer.parseInt(giftBeanTo.defaultnum), giftBeanTo.id,
                          giftBeanTo.name, userId, giftAnimalType);
                    }
                  })
                  .show(getSupportFragmentManager(), "gifsendsuccessgfdialog");
            }
          }
          // Each successful gift asks the medal dialog to update its count.
          if (medalInfoBoySeeGirlDialog != null) {
            medalInfoBoySeeGirlDialog.updateNum();
          }
          emitter.onNext("");
        }

        @Override public void onFail(int code, String msg) {
          // The failure message becomes the error text that sendGift shows in a toast.
          emitter.onError(new RuntimeException(msg));
        }
      });
    });
  }

  /**
   * 启动 QuickSendServer 发送自定义礼物消息
   */
  void serverSendCustomIM(String giftUrl, int giftNum, String giftId, String giftName,
      String toUserId, String giftAnimalType) {
    // Sends type 3 plus the gift's url, count, id, name, animation type and the recipient id as
    // extras, then starts the service through ServiceUtil.
    Intent serviceIntent = new Intent(this, QuickSendServer.class);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_TYPE, 3);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, giftNum);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
    serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, giftAnimalType);
    serviceIntent.putExtra(QuickSendServer.SERVICE_USER_ID, toUserId);
    ServiceUtil.startService(serviceIntent, this);
  }
}
