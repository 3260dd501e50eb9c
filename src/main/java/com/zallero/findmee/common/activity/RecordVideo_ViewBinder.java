// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

/**
 * Binder that ButterKnife finds by the activity's class name plus this suffix.
 */
public final class RecordVideo_ViewBinder implements ViewBinder<RecordVideo> {
  @Override
  public Unbinder bind(Finder finder, RecordVideo target, Object source) {
    // Returns the binding for target's views, found through finder on source; its unbind releases
    // them.
    return new RecordVideo_ViewBinding<>(target, finder, source);
  }
}
