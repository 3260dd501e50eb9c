// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife's binder for ChoosePriceDialog: bind passes target, finder and source to a new
 * ChoosePriceDialog_ViewBinding and returns it as the Unbinder.
 */
public final class ChoosePriceDialog_ViewBinder implements ViewBinder<ChoosePriceDialog> {
  @Override
  public Unbinder bind(Finder finder, ChoosePriceDialog target, Object source) {
    return new ChoosePriceDialog_ViewBinding<>(target, finder, source);
  }
}
