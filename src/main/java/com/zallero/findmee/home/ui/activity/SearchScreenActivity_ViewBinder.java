// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SearchScreenActivity_ViewBinder implements ViewBinder<SearchScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchScreenActivity target, Object source) {
    // Returns a new SearchScreenActivity_ViewBinding for the target, finder and source; that
    // object is the Unbinder for this binding.
    return new SearchScreenActivity_ViewBinding<>(target, finder, source);
  }
}
