// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Binder that ButterKnife looks up by the activity's class name plus this suffix.
 */
public final class PayWebActivity_ViewBinder implements ViewBinder<PayWebActivity> {
  @Override
  public Unbinder bind(Finder finder, PayWebActivity target, Object source) {
    // The returned binding resolves target's views through finder on source; calling its unbind
    // releases them.
    return new PayWebActivity_ViewBinding<>(target, finder, source);
  }
}
