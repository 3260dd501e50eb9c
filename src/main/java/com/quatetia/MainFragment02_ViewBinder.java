// Generated code from Butter Knife. Do not modify!
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MainFragment02_ViewBinder implements ViewBinder<MainFragment02> {
  @Override
  public Unbinder bind(Finder finder, MainFragment02 target, Object source) {
    // Passes target, finder and source to MainFragment02_ViewBinding, and returns it as the
    // Unbinder the caller uses later to release the bindings.
    return new MainFragment02_ViewBinding<>(target, finder, source);
  }
}
