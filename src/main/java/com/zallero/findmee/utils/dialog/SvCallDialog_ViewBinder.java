// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's binder for SvCallDialog: bind passes target, finder and source to a new
 * SvCallDialog_ViewBinding and returns it as the Unbinder.
 */
public final class SvCallDialog_ViewBinder implements ViewBinder<SvCallDialog> {
  @Override
  public Unbinder bind(Finder finder, SvCallDialog target, Object source) {
    return new SvCallDialog_ViewBinding<>(target, finder, source);
  }
}
