// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife binder for MiChatActivity.
 */
public final class MiChatActivity_ViewBinder implements ViewBinder<MiChatActivity> {
  @Override
  public Unbinder bind(Finder finder, MiChatActivity target, Object source) {
    // Builds the MiChatActivity_ViewBinding with the target, finder and source, and returns it as
    // the Unbinder.
    return new MiChatActivity_ViewBinding<>(target, finder, source);
  }
}
