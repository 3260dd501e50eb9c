// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MyselfUserInfoActivity_ViewBinder implements ViewBinder<MyselfUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity target, Object source) {
    // Returns a new MyselfUserInfoActivity_ViewBinding built from target, finder and source; the
    // caller keeps it as the Unbinder for this activity's bound views.
    return new MyselfUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
