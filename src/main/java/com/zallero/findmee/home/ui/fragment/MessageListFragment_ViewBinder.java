// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class MessageListFragment_ViewBinder implements ViewBinder<MessageListFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageListFragment target, Object source) {
    // Builds a MessageListFragment_ViewBinding from the fragment, finder and source and returns it
    // as the Unbinder used to release the bindings.
    return new MessageListFragment_ViewBinding<>(target, finder, source);
  }
}
