// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's binder for GeneralV3Dialog: bind passes target, finder and source to a new
 * GeneralV3Dialog_ViewBinding and returns it as the Unbinder.
 */
public final class GeneralV3Dialog_ViewBinder implements ViewBinder<GeneralV3Dialog> {
  @Override
  public Unbinder bind(Finder finder, GeneralV3Dialog target, Object source) {
    return new GeneralV3Dialog_ViewBinding<>(target, finder, source);
  }
}
