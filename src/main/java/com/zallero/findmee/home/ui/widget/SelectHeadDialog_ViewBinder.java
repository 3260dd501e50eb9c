// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SelectHeadDialog_ViewBinder implements ViewBinder<SelectHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectHeadDialog target, Object source) {
    // Butter Knife calls this to bind a SelectHeadDialog; the binding object it returns is the
    // Unbinder the caller uses to release those bindings.
    return new SelectHeadDialog_ViewBinding<>(target, finder, source);
  }
}
