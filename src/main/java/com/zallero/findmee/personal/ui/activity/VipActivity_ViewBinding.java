/*
 * Fills VipActivity's WebView and RecyclerView fields from the view source on construction and
 * nulls them on unbind. Both views are required, so a missing id or a wrong type fails during
 * binding.
 */
package com.zallero.findmee.personal.ui.activity;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  public VipActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvAd = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
