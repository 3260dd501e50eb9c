// Generated code from Butter Knife. Do not modify!
package com.zallero.findmee.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.Object;
import java.lang.Override;

public final class PersonalFragmentV2_ViewBinder implements ViewBinder<PersonalFragmentV2> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragmentV2 target, Object source) {
    // Wraps the fragment, finder and source in a PersonalFragmentV2_ViewBinding, which is returned
    // as the Unbinder for later unbinding.
    return new PersonalFragmentV2_ViewBinding<>(target, finder, source);
  }
}
