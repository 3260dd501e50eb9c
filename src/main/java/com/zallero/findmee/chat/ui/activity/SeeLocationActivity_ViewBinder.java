// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SeeLocationActivity_ViewBinder implements ViewBinder<SeeLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, SeeLocationActivity target, Object source) {
    // Creates the SeeLocationActivity_ViewBinding that wires the activity's views. Its unbind
    // releases them again when Butter Knife's Unbinder is used.
    return new SeeLocationActivity_ViewBinding<>(target, finder, source);
  }
}
