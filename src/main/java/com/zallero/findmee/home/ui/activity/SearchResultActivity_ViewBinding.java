/*
 * Binds SearchResultActivity's recycler view and empty-data view from the layout and routes
 * iv_back clicks to target.OnClick; unbind clears all of it.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noneDataView = finder.findRequiredView(source, R.id.none_data_view, "field 'noneDataView'");
    ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    // The click passes through DebouncingOnClickListener, which suppresses repeated clicks in
    // quick succession before calling OnClick.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noneDataView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
