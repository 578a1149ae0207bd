/*
 * Full-screen web page that loads a url with user and device headers. The launcher stores the url
 * in a static field and also passes it as an intent extra, and onCreate prefers the extra when it
 * is present. setWebviewData installs the JavaScript bridge, link handling and settings, then
 * loadWebView clears cookies and loads the page. A helper from another screen decides what happens
 * to each link click, using the starting url and the clicked url.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.h5.WebAppInterface;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.TreeMap;

public class BannerWebViewActivity extends BaseActivity {

    @Bind(R.id.wb_banner)
    WebView       wb_banner;
    /**
     * Extra request headers passed with the loadUrl call; a TreeMap keeps them in key order.
     */
    TreeMap<String, String> headMap    = new TreeMap<>();
    /**
     * Static url that the link handler reads as the starting url; it holds the most recently
     * launched url.
     */
    private static String   mClickUrl;

    {
        pageName = "WebView页面(无标题栏)";
    }

    public static void gotoBannerWebViewActivity(Context context, String url) {
        mClickUrl = url;
        Intent intent = new Intent();
        intent.setClass(context, BannerWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_banner_webview);
        ButterKnife.bind(this);
        // The extra overrides the static field, so the url carried by this activity's own intent
        // is the one loaded.
        if (getIntent().getStringExtra("url") != null) {
            mClickUrl = getIntent().getStringExtra("url");
        }
        setWebviewData();
    }

    @SuppressLint ("SetJavaScriptEnabled")
    private void setWebviewData() {
        // 将Object插入WebView中
        wb_banner.addJavascriptInterface(new WebAppInterface(this), "Android");
        // Passing true also clears the disk cache, so the page is fetched fresh.
        wb_banner.clearCache(true);
        wb_banner.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the clicked url itself; the
                // helper's result decides this for each click.
                return BannerWebViewWithTitleAndHeaderActivity.openOutsideHost(BannerWebViewActivity.this, mClickUrl, url);
            }

        });

        // 设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = wb_banner.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的尺寸
        webSettings.setLoadWithOverviewMode(true);   //缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);  //打开本地DOM存储
        webSettings.setSupportZoom(true);  //支持放大缩小
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //js可以打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 加载缓存否则网络
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能

        // Settings are applied before loading, so the first page already runs with JavaScript and
        // DOM storage enabled.
        loadWebView();
    }

    private void loadWebView() {
        // Clears cookies before loading so none carry over from an earlier session; the user's
        // ticket and id travel in the headers instead.
        clearCookie();
        headMap.put("ticket", UserHelper.getTicket());
        headMap.put("memberid", UserHelper.getUserId());
        headMap.put("app", "maomeng");
        headMap.put("version", DeviceUtils.getVersionName(this));
        headMap.put("deviceid", DeviceUtils.getDeviceUuid(this));
        headMap.put("devicetype", "android");
        wb_banner.loadUrl(mClickUrl, headMap);
    }

    private void clearCookie() {
        // The sync manager created here is the one that getInstance().sync() relies on at the end
        // of this method.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        //CookieSyncManager creates a sync point for the cookie database.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record and pauses the session so the analytics pair with the calls made in
        // onResume.
        MobclickAgent.onPageEnd("BannerWebViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BannerWebViewActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }
}
