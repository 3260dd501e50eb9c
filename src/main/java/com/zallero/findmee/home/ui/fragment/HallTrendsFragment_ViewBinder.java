// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
    // Creates the HallTrendsFragment_ViewBinding for the target, finder and source, and returns it
    // as the Unbinder for the fragment's views.
    return new HallTrendsFragment_ViewBinding<>(target, finder, source);
  }
}
