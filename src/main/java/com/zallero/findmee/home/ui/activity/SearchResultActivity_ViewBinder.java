// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    // Creates the binding between this SearchResultActivity and the views the finder locates in
    // source, and returns it as the Unbinder for that binding.
    return new SearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
