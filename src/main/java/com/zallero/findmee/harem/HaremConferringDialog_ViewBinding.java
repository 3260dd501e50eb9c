/*
 * Binds HaremConferringDialog's recycler view field and a debounced click on the conferring view
 * that calls target.onViewClicked with no arguments. unbind clears the field and listener, and a
 * second unbind throws IllegalStateException.
 */
package com.zallero.findmee.harem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class HaremConferringDialog_ViewBinding<T extends HaremConferringDialog> implements Unbinder {
  protected T target;

  private View view2131296680;

  public HaremConferringDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.conferring_tv, "method 'onViewClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view argument is passed, since this is the only click binding and the handler needs
        // no way to tell views apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Detaching first stops the listener, which captures target, from keeping the dialog reachable
    // through the view.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;

    this.target = null;
  }
}
