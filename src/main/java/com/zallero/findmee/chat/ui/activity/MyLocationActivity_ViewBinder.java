// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    // Butter Knife calls bind with this activity as target. The returned
    // MyLocationActivity_ViewBinding is the Unbinder that releases the bound views later.
    return new MyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
