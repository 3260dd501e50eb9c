// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Binder that ButterKnife finds by the activity's class name plus this suffix.
 */
public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    // Returns the binding for target's views, found through finder on source; its unbind releases
    // them.
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
