/*
 * Makes a WebView the whole content, with JavaScript on and a client that keeps link navigation
 * inside it. It then passes the "url" extra to load, which subclasses override to change how that
 * extra is shown. Back steps through the view's history before leaving the screen.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelletia.maomeng.myview.BaseActivity;

/**
 * Shows a web page: the "url" extra, under the "title" extra; links open in the same view.
 */
public class WebActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty header.
        setTitle(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading in the view and returning true keeps each followed link in this screen.
                view.loadUrl(url);
                return true;
            }
        });
        // Called last, once webView is set up, so overrides of load may use it.
        load(getIntent().getStringExtra("url"));
    }

    protected void load(String url) {
        // A null url leaves the page blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes back one page while there is history; only on the first page does it close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
