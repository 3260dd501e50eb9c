/*
 * Hooks up a PushOpenHintDialog's two tappable views without storing any view in the dialog. The
 * close icon calls onSubmitTvClicked and the cancel text calls onCancelTvClicked, each through a
 * debounced listener. unbind removes both listeners and throws if it is called again.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class PushOpenHintDialog_ViewBinding<T extends PushOpenHintDialog> implements Unbinder {
  protected T target;

  private View closeIconView;

  private View cancelTvView;

  public PushOpenHintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names only the method, so a missing iv_close fails with a message
    // about onSubmitTvClicked rather than about a field.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onSubmitTvClicked'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitTvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onCancelTvClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelTvClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // There are no dialog fields to null here; unbind only detaches the two listeners, whose
    // captured target would otherwise keep receiving taps.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
