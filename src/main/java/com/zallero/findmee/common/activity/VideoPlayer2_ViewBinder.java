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
public final class VideoPlayer2_ViewBinder implements ViewBinder<VideoPlayer2> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayer2 target, Object source) {
    // Returns the binding for target's views, found through finder on source; its unbind releases
    // them.
    return new VideoPlayer2_ViewBinding<>(target, finder, source);
  }
}
