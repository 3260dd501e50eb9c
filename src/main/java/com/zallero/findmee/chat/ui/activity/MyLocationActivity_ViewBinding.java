/*
 * Connects a MyLocationActivity to its map, list, search and title-bar views, and later releases
 * them. Most views are found by id, cast and stored in the activity's fields. Four of them are
 * both stored and made clickable, and every one of those clicks goes to the activity's single
 * onViewClicked method, which receives the tapped view. unbind clears all fields, detaches the
 * four listeners and drops the activity, and it throws if it is called a second time.
 */
package com.zallero.findmee.chat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * The four private View fields below mirror the clickable views, so that unbind can detach their
 * listeners without casting the activity's fields back.
 */
public class MyLocationActivity_ViewBinding<T extends MyLocationActivity> implements Unbinder {
  protected T target;

  private View ivTopbackView;

  private View tvRightView;

  private View ivOpenserachView;

  private View ivCleantextView;

  /**
   * Lookups run in order, and any missing required view throws, leaving only the earlier fields
   * assigned.
   */
  public MyLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    target.mRlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'mRlMap'", RelativeLayout.class);
    target.mRvPOI = finder.findRequiredViewAsType(source, R.id.rvPOI, "field 'mRvPOI'", EasyRecyclerView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    // Found as a plain View first so the same object can carry the listener; castView then checks
    // it is an ImageView before it is stored, and the description names both uses for error
    // messages.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // Each debounced listener passes the tapped view through, so onViewClicked has to tell the
    // four sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSarchtitle = finder.findRequiredViewAsType(source, R.id.ll_sarchtitle, "field 'llSarchtitle'", LinearLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // Same pattern as above for a TextView; all four handlers share one method, so adding a
    // clickable view here means handling it there too.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_openserach, "field 'ivOpenserach' and method 'onViewClicked'");
    target.ivOpenserach = finder.castView(view, R.id.iv_openserach, "field 'ivOpenserach'", ImageView.class);
    ivOpenserachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cleantext, "field 'ivCleantext' and method 'onViewClicked'");
    target.ivCleantext = finder.castView(view, R.id.iv_cleantext, "field 'ivCleantext'", ImageView.class);
    ivCleantextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNormaltitle = finder.findRequiredViewAsType(source, R.id.rl_normaltitle, "field 'rlNormaltitle'", RelativeLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
    target.llSearchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'llSearchresult'", LinearLayout.class);
    target.llMap = finder.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise call setOnClickListener on the
    // already-nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the listeners are removed; both must finish before target is
    // dropped.
    target.mMap = null;
    target.ibShowLocation = null;
    target.mRlMap = null;
    target.mRvPOI = null;
    target.mPb = null;
    target.ivTopback = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llSarchtitle = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.ivOpenserach = null;
    target.ivCleantext = null;
    target.rlNormaltitle = null;
    target.rlTitlebar = null;
    target.rvLocationresult = null;
    target.llSearchresult = null;
    target.llMap = null;

      // Each listener holds target, so it is detached before the view reference is cleared.
      ivTopbackView.setOnClickListener(null);
      ivTopbackView = null;

      tvRightView.setOnClickListener(null);
      tvRightView = null;

      ivOpenserachView.setOnClickListener(null);
      ivOpenserachView = null;

      ivCleantextView.setOnClickListener(null);
      ivCleantextView = null;

      // Dropped last, which is why a second call is caught by the check at the top.
      this.target = null;
  }
}
