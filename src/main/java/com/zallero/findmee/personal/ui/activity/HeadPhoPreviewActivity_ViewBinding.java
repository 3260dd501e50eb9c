/*
 * Binds HeadPhoPreviewActivity's tvPager RoundButton, back arrow and HackyViewPager to its fields
 * with ButterKnife. Only the back arrow gets a debounced click listener, which calls the
 * parameterless target.onViewClicked(). unbind clears the three fields, detaches that listener and
 * drops target, and throws IllegalStateException if called again.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.widget.RoundButton;

public class HeadPhoPreviewActivity_ViewBinding<T extends HeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  private View view2131297292;

  public HeadPhoPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    // The same view object goes into target.ivTopback and view2131297292; unbind uses the latter
    // to remove the listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPager = null;
    target.ivTopback = null;
    target.viewPager = null;

    view2131297292.setOnClickListener(null);
    view2131297292 = null;

    this.target = null;
  }
}
