// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
    // Builds a LockSelfAccountDialog_ViewBinding for this target against source via finder and
    // returns it, so the caller holds the Unbinder that later releases the binding.
    return new LockSelfAccountDialog_ViewBinding<>(target, finder, source);
  }
}
