// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class TanTanActivity_ViewBinder implements ViewBinder<TanTanActivity> {
  @Override
  public Unbinder bind(Finder finder, TanTanActivity target, Object source) {
    // Creates a TanTanActivity_ViewBinding for the target, finder and source, and returns it as
    // the Unbinder for that activity's bound views.
    return new TanTanActivity_ViewBinding<>(target, finder, source);
  }
}
