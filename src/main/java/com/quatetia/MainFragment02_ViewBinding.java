/*
 * Butter Knife binder for MainFragment02: the constructor looks up five required views by id under
 * source and writes them into the fragment's package-private fields, and unbind nulls those fields
 * and its own target reference. Each lookup throws if the view is missing or has the wrong type,
 * the string naming the field for the message.
 */
package com.quatetia;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cd.momi.R;

public class MainFragment02_ViewBinding<T extends MainFragment02> implements Unbinder {
  protected T target;
  public MainFragment02_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.mCityRecycler = finder.findRequiredViewAsType(source, R.id.debug_fragment_main_city_recycler, "field 'mCityRecycler'", RecyclerView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.debug_fragment_main_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.debug_fragment_main_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.debug_fragment_main_title, "field 'mTitleText'", TextView.class);
    target.mTitleImage = finder.findRequiredViewAsType(source, R.id.debug_fragment_main_title_image, "field 'mTitleImage'", ImageView.class);
  }
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mCityRecycler = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleText = null;
    target.mTitleImage = null;

    this.target = null;
  }
}
