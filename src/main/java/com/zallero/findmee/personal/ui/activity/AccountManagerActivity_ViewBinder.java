// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class AccountManagerActivity_ViewBinder implements ViewBinder<AccountManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountManagerActivity target, Object source) {
    // Passes the activity, the finder and the source to AccountManagerActivity_ViewBinding, which
    // performs the actual binding.
    return new AccountManagerActivity_ViewBinding<>(target, finder, source);
  }
}
