/*
 * Connects AccountManagerActivity to its layout with ButterKnife. The constructor finds
 * stv_unregister in source and routes its debounced clicks to target.unRegister(). unbind detaches
 * that listener and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> implements Unbinder {
  protected T target;

  private View view2131298200;

  public AccountManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.stv_unregister, "method 'unRegister'");
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unRegister();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131298200.setOnClickListener(null);
    view2131298200 = null;

    this.target = null;
  }
}
