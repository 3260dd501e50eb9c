/*
 * Binds a GeneralV3Dialog to its layout. The title, content, submit, cancel and close views are
 * copied into the dialog's fields. Taps on submit, cancel, close and commit reach
 * onSubmitTvClicked, onCancelTvClicked, onClose and onCommit through debounced listeners. unbind
 * nulls the five fields, detaches the four listeners and finally drops the target. It throws on a
 * second call.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class GeneralV3Dialog_ViewBinding<T extends GeneralV3Dialog> implements Unbinder {
  protected T target;

  private View submitTvView;

  private View cancelTvView;

  private View closeIconView;

  /**
   * The dialog has no field for the commit view, so this reference is the only way unbind can
   * reach its listener.
   */
  private View commitTvView;

  public GeneralV3Dialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onSubmitTvClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitTvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onCancelTvClicked'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelTvClicked();
      }
    });
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClose'");
    target.closeView = view;
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    // The commit view is found with findRequiredView alone and is not cast, because only its click
    // is bound. A layout without commit_tv still fails here.
    view = finder.findRequiredView(source, R.id.commit_tv, "method 'onCommit'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.submitTv = null;
    target.cancelTv = null;
    target.contentTv = null;
    // Only five dialog fields need clearing. Commit has no field, so its cleanup below goes only
    // through commitTvView.
    target.closeView = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    // Each listener keeps the target captured in the constructor whatever this.target holds, so
    // all four must be detached to stop taps after unbind.
    commitTvView.setOnClickListener(null);
    commitTvView = null;

    // Target is nulled last, which marks the binding as spent, so the guard above throws on any
    // later call.
    this.target = null;
  }
}
