// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SelectHeadPicDialog_ViewBinder implements ViewBinder<SelectHeadPicDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectHeadPicDialog target, Object source) {
    // Butter Knife calls this to bind a SelectHeadPicDialog; the binding object it returns is the
    // Unbinder the caller later uses to release those bindings.
    return new SelectHeadPicDialog_ViewBinding<>(target, finder, source);
  }
}
