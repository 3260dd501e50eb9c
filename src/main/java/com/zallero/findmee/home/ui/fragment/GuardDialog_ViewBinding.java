/*
 * Binds a guard dialog's views to a GuardDialog: four text views, five round buttons, a container,
 * a close icon and a head image. Six of them, the five buttons and the close icon, get click
 * listeners that all forward to the same onViewClicked, which receives the clicked view to tell
 * them apart. Each clickable view is also kept in a private field so unbind can detach its
 * listener. The constructor must run before the target's fields are read, and unbind may run only
 * once.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class GuardDialog_ViewBinding<T extends GuardDialog> implements Unbinder {
  /**
   * Reset to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  private View view2131298700;

  private View view2131298702;

  private View view2131298703;

  private View view2131298704;

  private View view2131298705;

  private View view2131297984;

  public GuardDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The four text views must be AlxUrlTextView; a view of another class under one of these ids
    // makes binding fail right here.
    target.tvGuardtitlename = finder.findRequiredViewAsType(source, R.id.tv_guardtitlename, "field 'tvGuardtitlename'", AlxUrlTextView.class);
    target.tvGuardfriendly = finder.findRequiredViewAsType(source, R.id.tv_guardfriendly, "field 'tvGuardfriendly'", AlxUrlTextView.class);
    target.tvGuardrelation = finder.findRequiredViewAsType(source, R.id.tv_guardrelation, "field 'tvGuardrelation'", AlxUrlTextView.class);
    target.tvGuardnexttitle = finder.findRequiredViewAsType(source, R.id.tv_guardnexttitle, "field 'tvGuardnexttitle'", AlxUrlTextView.class);
    // Each clickable view is first found as a plain View, so the same instance can be cast into
    // the target field and kept for the listener.
    View view;
    view = finder.findRequiredView(source, R.id.rb_guardsendgift, "field 'rbGuardsendgift' and method 'onViewClicked'");
    target.rbGuardsendgift = finder.castView(view, R.id.rb_guardsendgift, "field 'rbGuardsendgift'", RoundButton.class);
    view2131298700 = view;
    // Debounced: a click that arrives before the previous one is handled is ignored, so one fast
    // double tap triggers a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is captured as a final parameter, so this listener keeps the dialog reachable
        // until unbind clears it.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift' and method 'onViewClicked'");
    target.rbGuardinvitegift = finder.castView(view, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift'", RoundButton.class);
    view2131298702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly' and method 'onViewClicked'");
    target.rbGuardhidefriendly = finder.castView(view, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly'", RoundButton.class);
    view2131298703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardgiveup, "field 'rbGuardgiveup' and method 'onViewClicked'");
    target.rbGuardgiveup = finder.castView(view, R.id.rb_guardgiveup, "field 'rbGuardgiveup'", RoundButton.class);
    view2131298704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly' and method 'onViewClicked'");
    target.rbGuardrelievefriendly = finder.castView(view, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly'", RoundButton.class);
    view2131298705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the head image get no listener, so unbind only nulls their fields.
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of nulling fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy still holds the target after this.target is cleared, so the fields can be
    // nulled afterwards.
    target.tvGuardtitlename = null;
    target.tvGuardfriendly = null;
    target.tvGuardrelation = null;
    target.tvGuardnexttitle = null;
    target.rbGuardsendgift = null;
    target.rbGuardinvitegift = null;
    target.rbGuardhidefriendly = null;
    target.rbGuardgiveup = null;
    target.rbGuardrelievefriendly = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;

    // Each listener holds the target, so detaching all six stops the views from keeping the dialog
    // alive.
    view2131298700.setOnClickListener(null);
    view2131298700 = null;
    view2131298702.setOnClickListener(null);
    view2131298702 = null;
    view2131298703.setOnClickListener(null);
    view2131298703 = null;
    view2131298704.setOnClickListener(null);
    view2131298704 = null;
    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
  }
}
