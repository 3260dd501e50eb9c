/*
 * Sets the title, enables JavaScript, and wires two clients. The WebViewClient shows the progress
 * bar when a page starts and hides it when the page finishes. The WebChromeClient feeds loading
 * progress into the bar. onViewClicked handles back, close and reload, where back steps through
 * web history before leaving.
 */
package com.zallero.findmee.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;

/**
 * A payment web page: loads "URI" under the title "title", keeping every link inside.
 */
public class PayWebActivity extends MichatBaseActivity {
    WebView webView;
    ImageView ivTitleGoback;
    ImageView ivTitleClose;
    TextView tvTitle;
    TextView tvReghttitle;
    ImageView ivReload;
    RelativeLayout rlWebviewTitle;
    ProgressBar webviewprogress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Only page start and finish are overridden, so the default link handling stays: links
        // load in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webviewprogress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webviewprogress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches a ProgressBar's default max.
                webviewprogress.setProgress(newProgress);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URI"));
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                // Back walks the page history first. Only on the first page does it finish the
                // activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Close leaves at once, whatever the history.
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
            default:
                break;
        }
    }
}
