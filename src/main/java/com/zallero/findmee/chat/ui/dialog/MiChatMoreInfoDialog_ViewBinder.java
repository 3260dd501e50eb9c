// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MiChatMoreInfoDialog_ViewBinder implements ViewBinder<MiChatMoreInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, MiChatMoreInfoDialog target, Object source) {
    // Butter Knife's entry point for MiChatMoreInfoDialog. It returns a
    // MiChatMoreInfoDialog_ViewBinding, whose unbind clears the bound views.
    return new MiChatMoreInfoDialog_ViewBinding<>(target, finder, source);
  }
}
