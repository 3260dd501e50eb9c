// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class KickingOtherFriendDialog_ViewBinder implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    // Passes Butter Knife's view finder, the dialog and the source to search to a new
    // KickingOtherFriendDialog_ViewBinding, which the caller keeps as the Unbinder for undoing
    // these bindings.
    return new KickingOtherFriendDialog_ViewBinding<>(target, finder, source);
  }
}
