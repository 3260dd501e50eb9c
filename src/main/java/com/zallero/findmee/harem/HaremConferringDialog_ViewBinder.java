// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.harem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class HaremConferringDialog_ViewBinder implements ViewBinder<HaremConferringDialog> {
  @Override
  public Unbinder bind(Finder finder, HaremConferringDialog target, Object source) {
    // Creates a HaremConferringDialog_ViewBinding for this target, finder and source, and returns
    // it as the Unbinder that later releases the bound views.
    return new HaremConferringDialog_ViewBinding<>(target, finder, source);
  }
}
