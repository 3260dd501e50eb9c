// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's binder for PushOpenHintDialog: bind passes target, finder and source to a new
 * PushOpenHintDialog_ViewBinding and returns it as the Unbinder.
 */
public final class PushOpenHintDialog_ViewBinder implements ViewBinder<PushOpenHintDialog> {
  @Override
  public Unbinder bind(Finder finder, PushOpenHintDialog target, Object source) {
    return new PushOpenHintDialog_ViewBinding<>(target, finder, source);
  }
}
