// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's entry point for HeadPhoPreviewActivity: bind passes the target, finder and source
 * to a new HeadPhoPreviewActivity_ViewBinding and returns it as the Unbinder.
 */
public final class HeadPhoPreviewActivity_ViewBinder implements ViewBinder<HeadPhoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, HeadPhoPreviewActivity target, Object source) {
    return new HeadPhoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
