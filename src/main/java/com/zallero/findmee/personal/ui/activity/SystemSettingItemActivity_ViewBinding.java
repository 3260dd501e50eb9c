/*
 * Binds the list, title bar, title text and back button of the settings item screen into fields of
 * the target activity, and sends back-button taps to its handler. unbind clears those fields and
 * the single listener, and throws if it is called a second time.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class SystemSettingItemActivity_ViewBinding<T extends SystemSettingItemActivity> implements Unbinder {
  protected T target;

  private View ivbackView;

  public SystemSettingItemActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    ivbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other settings bindings, this handler calls the no-argument onViewClicked, so
        // the activity gets no view and can only treat the tap as the back button.
        target.onViewClicked();
      }
    });
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because this.target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.ivback = null;
    target.tvtitle = null;
    target.rltitle = null;

    // Removing the listener drops the only reference from the back button to the target that this
    // binding created.
    ivbackView.setOnClickListener(null);
    ivbackView = null;

    this.target = null;
  }
}
