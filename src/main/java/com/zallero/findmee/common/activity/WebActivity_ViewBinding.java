/*
 * Looks up the web view, title bar and progress bar of a WebActivity layout and stores them in the
 * activity's fields. Clicks on back, close, right-title and reload all go to one onViewClicked
 * handler. The constructor binds everything at once. unbind clears the fields and detaches each
 * listener, and throws if it is called a second time.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R.id;

/**
 * The type parameter lets subclasses of WebActivity reuse this binding for their inherited fields.
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  private View view2131297289;

  private View view2131297288;

  private View view2131298491;

  private View view2131297271;

  /**
   * target is final so each anonymous listener below can capture it and forward clicks to the same
   * activity.
   */
  public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a WebView fails here with a message naming 'webView',
    // instead of leaving a null field for later code.
    target.webView = finder.findRequiredViewAsType(source, id.webview, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    view2131297289 = view;
    // Clicks that arrive before the debouncer's posted reset are dropped, so repeated taps on back
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reload view shares onViewClicked with the other title views, so the handler must pick
    // the action by the view's id.
    view = finder.findRequiredView(source, id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, id.iv_reload, "field 'ivReload'", ImageView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // The listeners capture target, so removing them cuts the path from these views back to the
    // activity before the references are dropped.
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;

    this.target = null;
  }
}
