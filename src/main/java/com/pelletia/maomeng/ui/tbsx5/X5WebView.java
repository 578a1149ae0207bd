/*
 * Sets up an X5 WebView with JavaScript and DOM storage on and every link opened inside the same
 * view. setTitle then fills a title TextView from a fixed source text or from the page title.
 */
package com.pelletia.maomeng.ui.tbsx5;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5内核的WebView：打开JS与本地存储，页面内跳转留在本视图，标题显示到给定的TextView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view instead of
                // handing it off elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 标题栏：有来源（from）时显示来源，否则显示网页标题
     */
    public void setTitle(final TextView title, final String from) {
        if (!TextUtils.isEmpty(from)) {
            title.setText(from);
        }
        // Replaces any WebChromeClient set before; when from is non-empty, page titles never
        // overwrite it.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(from) && pageTitle != null) {
                    title.setText(pageTitle);
                }
            }
        });
    }
}
