// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class GuardDialog_ViewBinder implements ViewBinder<GuardDialog> {
  @Override
  public Unbinder bind(Finder finder, GuardDialog target, Object source) {
    // Returns a new GuardDialog_ViewBinding made from the target, finder and source, serving as
    // the Unbinder for that screen.
    return new GuardDialog_ViewBinding<>(target, finder, source);
  }
}
