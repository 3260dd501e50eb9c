/*
 * Binds the video view, cache label, spinner, cover image and three title icons of VideoPlayer2,
 * and sends clicks on the start, back and more icons to its onViewClicked switch. unbind clears
 * all of it and throws when the bindings are already gone, so it may run only once per binding.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R.id;

public class VideoPlayer2_ViewBinding<T extends VideoPlayer2> implements Unbinder {
  protected T target;

  private View view2131297281;

  private View view2131297014;

  private View view2131297015;

  public VideoPlayer2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, naming the field, if the id is missing or the view has
    // another type, so the activity never sees a null view here.
    target.mVideoView = finder.findRequiredViewAsType(source, id.videoview, "field 'mVideoView'", VideoView.class);
    target.tvcache = finder.findRequiredViewAsType(source, id.tvcache, "field 'tvcache'", TextView.class);
    target.Progress = finder.findRequiredViewAsType(source, id.progress, "field 'Progress'", ProgressBar.class);
    target.coverImage = finder.findRequiredViewAsType(source, id.coverImage, "field 'coverImage'", ImageView.class);
    view = finder.findRequiredView(source, id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = finder.castView(view, id.iv_start, "field 'ivStart'", ImageView.class);
    view2131297281 = view;
    // The debounced listener ignores clicks until the reset it posts has run, which keeps a quick
    // double tap from handling the start icon twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    target.ibTopback = finder.castView(view, id.ib_topback, "field 'ibTopback'", ImageView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    view2131297015 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.tvcache = null;
    target.Progress = null;
    target.coverImage = null;
    target.ivStart = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    // The click listeners hold the activity through target, so they are removed before the view
    // references are dropped. Otherwise a view that outlives the screen would keep the activity
    // reachable.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;

    this.target = null;
  }
}
