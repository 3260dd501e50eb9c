// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class FollowDialog_ViewBinder implements ViewBinder<FollowDialog> {
  @Override
  public Unbinder bind(Finder finder, FollowDialog target, Object source) {
    // Each bind builds a new FollowDialog_ViewBinding for target, with finder locating its views
    // within source; the returned Unbinder releases them.
    return new FollowDialog_ViewBinding<>(target, finder, source);
  }
}
