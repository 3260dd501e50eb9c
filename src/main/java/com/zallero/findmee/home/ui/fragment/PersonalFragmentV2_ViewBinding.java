/*
 * Binds four views of a PersonalFragmentV2 to its fields and routes taps on the edit-info text to
 * toEditInfo. The constructor fills the fields from source through the Finder, which fails on a
 * missing required id, and unbind undoes all of it once; a second unbind throws.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.RevampSwitchButton;

public class PersonalFragmentV2_ViewBinding<T extends PersonalFragmentV2> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the tapped view is not stored on the
   * target.
   */
  private View view2131298299;

  public PersonalFragmentV2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.personal_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.speedSwitch = finder.findRequiredViewAsType(source, R.id.sb_speed, "field 'speedSwitch'", RevampSwitchButton.class);
    target.speedSwitchAudio = finder.findRequiredViewAsType(source, R.id.sb_speed_audio, "field 'speedSwitchAudio'", RevampSwitchButton.class);
    target.editInfoView = finder.findRequiredView(source, R.id.edit_info_view, "field 'editInfoView'");
    view = finder.findRequiredView(source, R.id.to_edit_user_info_tv, "method 'toEditInfo'");
    view2131298299 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.speedSwitch = null;
    target.speedSwitchAudio = null;
    target.editInfoView = null;

    // Removing the listener stops it from reaching the target after unbinding.
    view2131298299.setOnClickListener(null);
    view2131298299 = null;

    this.target = null;
  }
}
