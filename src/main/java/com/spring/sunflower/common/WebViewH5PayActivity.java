/*
 * Opens an order's pay page from the mWebUrl extra, with scripts turned on and links kept inside
 * the view. The address goes through NetworkManager.resolve, and when the extra is missing nothing
 * is loaded.
 */
package com.spring.sunflower.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.core.ui.network.NetworkManager;

/**
 * The H5 pay page of an order: loads the extra mWebUrl; going back returns to the paying screen,
 * which then asks for the order's status.
 */
public class WebViewH5PayActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_h5_pay;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        // JavaScript is turned on here, unlike in WebViewActivity, so scripts on the pay page can
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("mWebUrl");
        if (url != null) {
            webView.loadUrl(NetworkManager.resolve(url));
        }
    }
}
