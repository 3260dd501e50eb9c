/*
 * Binds a dialog's views and sends clicks from eight of them to target.onViewClicked, passing the
 * tapped view so that one handler must tell them apart. Five views are stored on target fields.
 * honorsDetailImage, honorsDetailGaryBtn, ivClose and honorsDetailLayout get a listener but no
 * field, while honorsDetailMoney gets a field but no listener. The eight private View fields hold
 * every clickable view so unbind can detach each listener after clearing the target fields.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

public class MedalInfoBoySeeGirlDialog_ViewBinding<T extends MedalInfoBoySeeGirlDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach this view's listener. The target's own ivImg field is cleared
   * separately.
   */
  private View ivImg;

  private View honorsDetailText;

  private View honorsDetailRecycler;

  private View honorsDetailBtn;

  /**
   * For the last four private fields, this reference is the only handle on the view, since the
   * target has no field for it.
   */
  private View honorsDetailImage;

  private View honorsDetailGaryBtn;

  private View ivClose;

  private View honorsDetailLayout;

  public MedalInfoBoySeeGirlDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, one findRequiredView call serves both
    // purposes. castView then checks the type on the view already found instead of looking it up
    // again.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_text, "field 'honorsDetailText' and method 'onViewClicked'");
    target.honorsDetailText = finder.castView(view, R.id.honors_detail_text, "field 'honorsDetailText'", TextView.class);
    honorsDetailText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_recycler, "field 'honorsDetailRecycler' and method 'onViewClicked'");
    target.honorsDetailRecycler = finder.castView(view, R.id.honors_detail_recycler, "field 'honorsDetailRecycler'", RecyclerView.class);
    honorsDetailRecycler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_btn, "field 'honorsDetailBtn' and method 'onViewClicked'");
    target.honorsDetailBtn = finder.castView(view, R.id.honors_detail_btn, "field 'honorsDetailBtn'", RoundButton.class);
    honorsDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // honorsDetailMoney gets no listener, so unbind has nothing to detach for it and only nulls
    // the field.
    target.honorsDetailMoney = finder.findRequiredViewAsType(source, R.id.honors_detail_money, "field 'honorsDetailMoney'", TextView.class);
    // The description names only the method, which matches the absence of a target field for this
    // view. A missing id still fails here.
    view = finder.findRequiredView(source, R.id.honors_detail_image, "method 'onViewClicked'");
    honorsDetailImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_gary_btn, "method 'onViewClicked'");
    honorsDetailGaryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_layout, "method 'onViewClicked'");
    honorsDetailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.honorsDetailText = null;
    target.honorsDetailRecycler = null;
    target.honorsDetailBtn = null;
    target.honorsDetailMoney = null;

    // All eight listeners are detached in the order they were set. Each one captures target, so
    // skipping one would leave the dialog reachable from that view.
    ivImg.setOnClickListener(null);
    ivImg = null;
    honorsDetailText.setOnClickListener(null);
    honorsDetailText = null;
    honorsDetailRecycler.setOnClickListener(null);
    honorsDetailRecycler = null;
    honorsDetailBtn.setOnClickListener(null);
    honorsDetailBtn = null;
    honorsDetailImage.setOnClickListener(null);
    honorsDetailImage = null;
    honorsDetailGaryBtn.setOnClickListener(null);
    honorsDetailGaryBtn = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    honorsDetailLayout.setOnClickListener(null);
    honorsDetailLayout = null;

    this.target = null;
  }
}
