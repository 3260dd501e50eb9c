// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class TailorGiftCompileActivity_ViewBinder implements ViewBinder<TailorGiftCompileActivity> {
  @Override
  public Unbinder bind(Finder finder, TailorGiftCompileActivity target, Object source) {
    // Builds the binding for one TailorGiftCompileActivity from the given finder and source, and
    // returns it as the Unbinder that holds those bindings.
    return new TailorGiftCompileActivity_ViewBinding<>(target, finder, source);
  }
}
