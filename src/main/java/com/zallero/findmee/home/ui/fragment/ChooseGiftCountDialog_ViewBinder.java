// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class ChooseGiftCountDialog_ViewBinder implements ViewBinder<ChooseGiftCountDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftCountDialog target, Object source) {
    // Returns a fresh ChooseGiftCountDialog_ViewBinding built from the target, finder and source,
    // which acts as the Unbinder for that dialog.
    return new ChooseGiftCountDialog_ViewBinding<>(target, finder, source);
  }
}
