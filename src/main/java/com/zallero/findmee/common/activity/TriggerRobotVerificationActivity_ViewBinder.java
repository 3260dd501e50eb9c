// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Binder that ButterKnife looks up by the activity's class name plus this suffix when the activity
 * is bound.
 */
public final class TriggerRobotVerificationActivity_ViewBinder implements ViewBinder<TriggerRobotVerificationActivity> {
  @Override
  public Unbinder bind(Finder finder, TriggerRobotVerificationActivity target, Object source) {
    // The returned binding resolves the activity's views from source through finder; its unbind
    // releases them.
    return new TriggerRobotVerificationActivity_ViewBinding<>(target, finder, source);
  }
}
