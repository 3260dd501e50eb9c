// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    // Hands the fragment, finder and source to a new SessionListFragment_ViewBinding, which is
    // returned as the Unbinder.
    return new SessionListFragment_ViewBinding<>(target, finder, source);
  }
}
