/*
 * Binds a GeneralV2Dialog to its layout. The title, content, submit and cancel text views and a
 * close view are found in source and copied into the dialog's fields. Taps on submit, cancel and
 * close reach onSubmitTvClicked, onCancelTvClicked and onClose through debounced listeners. The
 * three tappable views are also held here so unbind can clear their listeners after it nulls the
 * dialog's fields. unbind runs only once.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class GeneralV2Dialog_ViewBinding<T extends GeneralV2Dialog> implements Unbinder {
  protected T target;

  private View submitTvView;

  private View cancelTvView;

  /**
   * This is the same view the dialog receives as closeView; the private copy still exists after
   * unbind nulls the dialog's field.
   */
  private View closeIconView;

  public GeneralV2Dialog_ViewBinding(final T target, Finder finder, Object source) {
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
    // If any of these required ids is missing, the finder throws, so the layout must contain all
    // five views. The close view is stored as a plain View and is not cast.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClose'");
    target.closeView = view;
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tv = null;
    target.submitTv = null;
    target.cancelTv = null;
    target.contentTv = null;
    target.closeView = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    // Each listener holds the target captured in the constructor, so it must be removed here.
    // Otherwise a late tap would still reach a dialog whose view fields are null.
    closeIconView.setOnClickListener(null);
    closeIconView = null;

    this.target = null;
  }
}
