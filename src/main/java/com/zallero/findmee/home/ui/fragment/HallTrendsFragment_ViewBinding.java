/*
 * Binds the tab strip, the pager and the add-trend image of a HallTrendsFragment by id, and nulls
 * those fields on unbind. It sets no click listeners, since the fragment attaches its own in
 * initView, so unbind only clears fields. A second unbind throws.
 */
package com.zallero.findmee.home.ui.fragment;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

public class HallTrendsFragment_ViewBinding<T extends HallTrendsFragment> implements Unbinder {
  protected T target;

  public HallTrendsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes binding fail here.
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.trend_scale_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mCameraImage = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'mCameraImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScaleTabLayout = null;
    target.viewPager = null;
    target.mCameraImage = null;
  }
}
