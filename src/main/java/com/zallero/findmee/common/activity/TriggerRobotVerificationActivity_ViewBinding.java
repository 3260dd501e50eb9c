/*
 * Binds the two icons, the AuthMoveView and the seek bar of TriggerRobotVerificationActivity, and
 * makes the close view call the activity's OnClose. unbind reverses this and throws if the
 * bindings are already cleared.
 */
package com.zallero.findmee.common.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R.id;
import com.zallero.findmee.common.widget.AuthMoveView;

public class TriggerRobotVerificationActivity_ViewBinding<T extends TriggerRobotVerificationActivity> implements Unbinder {
  protected T target;

  private View view2131296633;

  public TriggerRobotVerificationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Unlike auth_move_view, these are looked up without a class argument, so no type is checked
    // here.
    target.verification_true_icon = finder.findRequiredView(source, id.verification_true_icon, "field 'verification_true_icon'");
    target.verification_location_icon = finder.findRequiredView(source, id.verification_location_icon, "field 'verification_location_icon'");
    target.auth_move_view = finder.findRequiredViewAsType(source, id.auth_move_view, "field 'auth_move_view'", AuthMoveView.class);
    target.seekBar = finder.findRequiredView(source, id.seekbar, "field 'seekBar'");
    // close_iv is bound only for its click, so the view lives solely in view2131296633 for unbind
    // to reach.
    view = finder.findRequiredView(source, id.close_iv, "method 'OnClose'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClose takes no argument, so the clicked view is discarded.
        target.OnClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verification_true_icon = null;
    target.verification_location_icon = null;
    target.auth_move_view = null;
    target.seekBar = null;

    view2131296633.setOnClickListener(null);
    view2131296633 = null;

    this.target = null;
  }
}
