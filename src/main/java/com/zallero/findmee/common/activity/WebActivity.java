/*
 * Hosts a WebView with JavaScript enabled, a load progress bar, and back, close and reload
 * buttons. It is registered on the default EventBus from initView until onDestroy, and it reloads
 * the page on each RefreshWebEvent.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.event.RefreshWebEvent;
import com.zallero.findmee.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页：extras "URI"（地址）、"title"（标题，空时用网页标题）
 */
public class WebActivity extends MichatBaseActivity {
    WebView webView;
    ImageView ivTitleGoback;
    ImageView ivTitleClose;
    TextView tvTitle;
    TextView tvReghttitle;
    ImageView ivReload;
    RelativeLayout rlWebviewTitle;
    ProgressBar webviewprogress;

    /**
     * Title taken from the intent; when it is null or empty, onReceivedTitle fills the bar with
     * the page's own title.
     */
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewprogress.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again for any lower value, for
                // example on a reload.
                webviewprogress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null || title.isEmpty()) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URI"));
        // Registered after loading starts; the unregister in onDestroy must match it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshWebEvent event) {
        webView.reload();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                // Back walks the page history first and closes the screen only when no history is
                // left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destroy keeps a late RefreshWebEvent from reaching a destroyed
        // WebView.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
