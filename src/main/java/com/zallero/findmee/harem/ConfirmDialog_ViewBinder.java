// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.harem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class ConfirmDialog_ViewBinder implements ViewBinder<ConfirmDialog> {
  @Override
  public Unbinder bind(Finder finder, ConfirmDialog target, Object source) {
    // Creates a ConfirmDialog_ViewBinding for this target, finder and source, and returns it as
    // the Unbinder that later releases the bound views.
    return new ConfirmDialog_ViewBinding<>(target, finder, source);
  }
}
