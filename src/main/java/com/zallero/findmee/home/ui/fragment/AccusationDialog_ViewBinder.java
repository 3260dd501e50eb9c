// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class AccusationDialog_ViewBinder implements ViewBinder<AccusationDialog> {
  @Override
  public Unbinder bind(Finder finder, AccusationDialog target, Object source) {
    // Makes the AccusationDialog_ViewBinding for this dialog from the finder and source, and hands
    // it back as the Unbinder.
    return new AccusationDialog_ViewBinding<>(target, finder, source);
  }
}
