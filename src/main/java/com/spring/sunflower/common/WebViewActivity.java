/*
 * Shows a titled web page taken from the intent extras. The title is set even when its extra is
 * missing. The address goes through NetworkManager.resolve before loading, and without a
 * webView_url extra the view stays blank.
 */
package com.spring.sunflower.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.core.ui.network.NetworkManager;

/**
 * A web page in the app (the agreements): shows the extra webView_title and loads webView_url.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        titleView.setText(getIntent().getStringExtra("webView_title"));
        webView = findViewById(R.id.webView);
        // A WebViewClient is set so that links followed on the page load inside this view rather
        // than in another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webView_url");
        if (url != null) {
            webView.loadUrl(NetworkManager.resolve(url));
        }
    }
}
