// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    // Gives Butter Knife a MainFragment_ViewBinding for the fragment, finder and source; the
    // caller holds the returned Unbinder to undo the bindings.
    return new MainFragment_ViewBinding<>(target, finder, source);
  }
}
