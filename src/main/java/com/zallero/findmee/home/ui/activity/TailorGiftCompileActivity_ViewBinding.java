/*
 * Looks up ten views in the given source, stores them in the target activity's fields, and sends
 * clicks on seven of them to the activity's single onViewClicked(View) handler. The constructor
 * does all binding at once, and unbind() undoes it in reverse: it nulls the activity's fields,
 * then detaches each listener through the private copies of the clickable views. unbind() may run
 * only once after construction, because it clears target at the end and a second call throws
 * IllegalStateException.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * T lets the binding write the package-visible view fields of TanTanActivity's sibling or a
 * subclass; target stays set until unbind() finishes.
 */
public class TailorGiftCompileActivity_ViewBinding<T extends TailorGiftCompileActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields keep each clickable view, so unbind() can still remove its listener after
   * the matching field on the activity has been nulled.
   */
  private View addgiftpicClick;
  private View ivCleangiftnameClick;
  private View tvGiftpriceClick;
  private View llGiftpriceClick;
  private View llGiftbackgroudClick;
  private View ivTopbackClick;
  private View tvRightClick;

  public TailorGiftCompileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail with an error naming the quoted field if the id is absent from
    // source or the view has a different type.
    target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
    // A view that is both a field and a click source is found once and then cast, so the field,
    // the listener and addgiftpicClick all share one View instance.
    View view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
    target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
    addgiftpicClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; passing the clicked
    // view on lets one onViewClicked(View) serve all seven sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
    target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
    ivCleangiftnameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
    target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    tvGiftpriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
    target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
    llGiftpriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
    target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
    llGiftbackgroudClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCentertitle has no click handler, so it is bound as a field only.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step, so this check makes a second unbind() fail rather than
    // touch cleared listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.ivGiftpic = null;
    target.addgiftpic = null;
    target.etGiftname = null;
    target.ivCleangiftname = null;
    target.tvGiftprice = null;
    target.llGiftprice = null;
    target.llGiftbackgroud = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // Each anonymous listener captures target, so clearing it drops the view's reference back to
    // the activity.
    addgiftpicClick.setOnClickListener(null);
    addgiftpicClick = null;
    ivCleangiftnameClick.setOnClickListener(null);
    ivCleangiftnameClick = null;
    tvGiftpriceClick.setOnClickListener(null);
    tvGiftpriceClick = null;
    llGiftpriceClick.setOnClickListener(null);
    llGiftpriceClick = null;
    llGiftbackgroudClick.setOnClickListener(null);
    llGiftbackgroudClick = null;
    ivTopbackClick.setOnClickListener(null);
    ivTopbackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;

    this.target = null;
  }
}
