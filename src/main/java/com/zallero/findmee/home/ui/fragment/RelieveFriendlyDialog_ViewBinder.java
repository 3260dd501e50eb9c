// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class RelieveFriendlyDialog_ViewBinder implements ViewBinder<RelieveFriendlyDialog> {
  @Override
  public Unbinder bind(Finder finder, RelieveFriendlyDialog target, Object source) {
    // Returns a new RelieveFriendlyDialog_ViewBinding for the dialog, finder and source; the
    // caller keeps it as the Unbinder to undo the bindings.
    return new RelieveFriendlyDialog_ViewBinding<>(target, finder, source);
  }
}
