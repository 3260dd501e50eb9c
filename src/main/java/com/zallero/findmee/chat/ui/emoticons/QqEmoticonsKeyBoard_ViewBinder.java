// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder<QqEmoticonsKeyBoard> {
  @Override
  public Unbinder bind(Finder finder, QqEmoticonsKeyBoard target, Object source) {
    // Butter Knife uses this to bind the keyboard's fields. The QqEmoticonsKeyBoard_ViewBinding it
    // returns is the Unbinder for those views.
    return new QqEmoticonsKeyBoard_ViewBinding<>(target, finder, source);
  }
}
