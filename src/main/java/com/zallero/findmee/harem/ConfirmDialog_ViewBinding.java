/*
 * Connects a ConfirmDialog to its views using ButterKnife's Finder. The constructor looks up four
 * views by resource id and stores them in the target's fields. It then attaches debounced click
 * listeners to the close and submit views, and both listeners forward to target.onViewClicked.
 * unbind clears the fields and listeners and can succeed only once per binding.
 */
package com.zallero.findmee.harem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the close view's listener.
   */
  private View view2131296633;

  private View view2131298209;

  public ConfirmDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.medalIv = finder.findRequiredViewAsType(source, R.id.medal_iv, "field 'medalIv'", ImageView.class);
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.giftNameTv = finder.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
    // Both click views are required; the description string appears in the error Finder raises if
    // the id is not found in source.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because close and submit share one handler, so the target
        // must tell them apart by the view.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.medalIv = null;
    target.view1 = null;
    target.giftNameTv = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped; otherwise the views would still reach the dialog.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;

    this.target = null;
  }
}
