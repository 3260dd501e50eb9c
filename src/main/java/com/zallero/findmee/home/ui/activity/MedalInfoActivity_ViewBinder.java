// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MedalInfoActivity_ViewBinder implements ViewBinder<MedalInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MedalInfoActivity target, Object source) {
    // Creates a MedalInfoActivity_ViewBinding from target, finder and source; the new binding
    // object is itself the Unbinder handed back to the caller.
    return new MedalInfoActivity_ViewBinding<>(target, finder, source);
  }
}
