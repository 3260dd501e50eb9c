// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's binder for GeneralDialog: bind passes the target, finder and source to a new
 * GeneralDialog_ViewBinding and returns that as the Unbinder.
 */
public final class GeneralDialog_ViewBinder implements ViewBinder<GeneralDialog> {
  @Override
  public Unbinder bind(Finder finder, GeneralDialog target, Object source) {
    return new GeneralDialog_ViewBinding<>(target, finder, source);
  }
}
