// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MoMoActivity_ViewBinder implements ViewBinder<MoMoActivity> {
  @Override
  public Unbinder bind(Finder finder, MoMoActivity target, Object source) {
    // Constructs a MoMoActivity_ViewBinding over target with the given finder and source and
    // returns that binding as the caller's Unbinder.
    return new MoMoActivity_ViewBinding<>(target, finder, source);
  }
}
