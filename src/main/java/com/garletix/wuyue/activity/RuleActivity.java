/*
 * Shows a web page in a WebView whose URL comes from getUrl, which subclasses may override.
 * JavaScript is turned on, and the screen title follows the page's title as each one loads.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garletix.wuyue.R;

/**
 * 协议、规则页：显示 "bundle" 中 "url" 的网页
 */
public class RuleActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleName(title);
            }
        });
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getBundleExtra("bundle").getString("url");
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, and leaves the activity only once there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
