/*
 * Binds a dialog's views to its fields, routes their clicks, and undoes both in unbind. The
 * constructor finds one text view and three clickable views in source and stores each on the
 * target. Each clickable view gets a debouncing listener that calls target.onViewClicked with the
 * tapped view, so one handler serves all three. The private View fields keep the clickable views
 * so unbind can detach their listeners after it clears the target's fields. unbind may run only
 * once.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

public class KickingOtherFriendDialog_ViewBinding<T extends KickingOtherFriendDialog> implements Unbinder {
  protected T target;

  private View rbSend;

  private View rbGotomichat;

  private View ivClose;

  public KickingOtherFriendDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    // Each required lookup fails at once if the id is missing from source. castView also fails if
    // the view is not of the expected class, so a layout change surfaces here rather than later.
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
    target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
    rbSend = view;
    // The debouncing listener ignores further clicks until the main thread has moved on from the
    // first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
    target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    rbGotomichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets this.target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFrienddetail = null;
    target.rbSend = null;
    target.rbGotomichat = null;
    target.ivClose = null;

    // Listeners are removed because each one holds the final target. A view that outlives the
    // binding would otherwise keep the dialog reachable.
    rbSend.setOnClickListener(null);
    rbSend = null;
    rbGotomichat.setOnClickListener(null);
    rbGotomichat = null;
    ivClose.setOnClickListener(null);
    ivClose = null;

    this.target = null;
  }
}
