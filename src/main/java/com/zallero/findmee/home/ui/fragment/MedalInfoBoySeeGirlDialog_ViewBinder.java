// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MedalInfoBoySeeGirlDialog_ViewBinder implements ViewBinder<MedalInfoBoySeeGirlDialog> {
  @Override
  public Unbinder bind(Finder finder, MedalInfoBoySeeGirlDialog target, Object source) {
    // Called by Butter Knife with the dialog as target; returns a
    // MedalInfoBoySeeGirlDialog_ViewBinding that the caller keeps as the Unbinder.
    return new MedalInfoBoySeeGirlDialog_ViewBinding<>(target, finder, source);
  }
}
