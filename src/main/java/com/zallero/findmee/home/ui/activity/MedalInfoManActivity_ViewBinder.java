// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MedalInfoManActivity_ViewBinder implements ViewBinder<MedalInfoManActivity> {
  @Override
  public Unbinder bind(Finder finder, MedalInfoManActivity target, Object source) {
    // Binds through MedalInfoManActivity_ViewBinding, which is typed for the subclass, instead of
    // reusing MedalInfoActivity's binder; the returned binding is the Unbinder the caller keeps.
    return new MedalInfoManActivity_ViewBinding<>(target, finder, source);
  }
}
