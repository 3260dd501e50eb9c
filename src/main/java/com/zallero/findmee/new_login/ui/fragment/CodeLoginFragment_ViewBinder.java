// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.new_login.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife binder for CodeLoginFragment: bind creates the generated
 * CodeLoginFragment_ViewBinding, whose returned Unbinder releases the views found in source.
 */
public final class CodeLoginFragment_ViewBinder implements ViewBinder<CodeLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, CodeLoginFragment target, Object source) {
    return new CodeLoginFragment_ViewBinding<>(target, finder, source);
  }
}
