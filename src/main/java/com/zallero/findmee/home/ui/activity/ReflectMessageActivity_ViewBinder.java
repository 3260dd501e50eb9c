/*
 * Butter Knife ViewBinder for ReflectMessageActivity: bind builds a
 * ReflectMessageActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReflectMessageActivity_ViewBinder implements ViewBinder<ReflectMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, ReflectMessageActivity target, Object source) {
    return new ReflectMessageActivity_ViewBinding<>(target, finder, source);
  }
}
