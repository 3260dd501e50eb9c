/*
 * Activity whose whole content is a WebView created in code, with JavaScript enabled. Setting a
 * plain WebViewClient makes links load inside the view instead of an external browser. A missing
 * URI leaves the page blank.
 */
package com.zallero.findmee.common.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain web page: loads the "URI" extra, titled by the "title" extra.
 */
public class FastPayWebActivity2 extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("URI");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
