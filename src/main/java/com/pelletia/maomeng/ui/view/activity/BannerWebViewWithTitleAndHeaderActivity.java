/*
 * Shows a web page under a titled toolbar like BannerWebViewWithTitleActivity, and also sends an
 * anchor id as a request header. The starter puts address, title and anchor id in static fields
 * and in the intent. onCreate copies them from the intent only when it carries an address, then
 * binds views, sets up the toolbar and calls setWebviewData, which ends in loadWebView.
 * openOutsideHost, which both web screens use, decides for each link whether the WebView keeps it
 * or an outside app gets it.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.h5.WebAppInterface;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.TreeMap;

public class BannerWebViewWithTitleAndHeaderActivity extends BaseActivity{

    /**
     * Static, so all instances share them; the starter method writes them even before the activity
     * exists, and the callbacks read the last values set.
     */
    private static String mClickUrl;
    private static String mTitle;
    private static String mAnchorId;

    @Bind(R.id.wb_banner)
    WebView wb_banner;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Extra request headers for the first load, ordered by key.
     */
    TreeMap<String,String> headMap = new TreeMap<>();

    public BannerWebViewWithTitleAndHeaderActivity(){
        pageName = "WebView页面(有标题栏)";
    }

    private void clearCookie(){
        // CookieSyncManager.getInstance needs createInstance first. Removing session and stored
        // cookies before each load means the page gets none left by earlier pages.
        CookieSyncManager.createInstance(BannerWebViewWithTitleAndHeaderActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static void gotoBannerWebViewWithTitleAndHeaderActivity(Context context, String clickUrl,String title,String anchorId){
        mClickUrl = clickUrl;
        mTitle = title;
        // Keeping the values in static fields as well as extras lets onCreate fall back on them
        // when the intent has no address.
        mAnchorId = anchorId;
        Intent intent = new Intent();
        intent.setClass(context, BannerWebViewWithTitleAndHeaderActivity.class);
        intent.putExtra("clickUrl", clickUrl);
        intent.putExtra("title", title);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen rather than stepping back through the page's
                // history.
                BannerWebViewWithTitleAndHeaderActivity.this.finish();
            }
        });
    }

    private void loadWebView(){
        clearCookie();
        headMap.put("ticket", UserHelper.getTicket());
        headMap.put("memberid",UserHelper.getUserId());
        headMap.put("app","maomeng");
        headMap.put("version", DeviceUtils.getVersionName(BannerWebViewWithTitleAndHeaderActivity.this));
        headMap.put("deviceid",DeviceUtils.getDeviceUuid(BannerWebViewWithTitleAndHeaderActivity.this));
        // The anchor id goes along with the identity and device headers on the same single
        // request.
        headMap.put("anchorid",mAnchorId);
        headMap.put("devicetype","android");
        // Only this request carries the headers; links followed inside the WebView load without
        // them.
        wb_banner.loadUrl(mClickUrl, headMap);
    }

    /**
     * A link on the host the page was opened with stays in the page; any other link opens in an
     * outside app, so the native interface is offered only to that host. Returns whether the link
     * was taken away from the page.
     */
    static boolean openOutsideHost(Context context, String openedUrl, String url) {
        // A link without a host, such as a mailto: link, yields null and so always goes outside.
        String host = Uri.parse(url).getHost();
        if (host != null && openedUrl != null && host.equalsIgnoreCase(Uri.parse(openedUrl).getHost())) {
            return false;
        }
        try {
            // ACTION_VIEW lets the system choose which app handles the link.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app can open this link
        }
        // Still true when no app took the link, so the WebView does not load it either.
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebviewData(){
        wb_banner.addJavascriptInterface(new WebAppInterface(this), "Android");
        wb_banner.clearCache(true);
        wb_banner.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True hands the link to openOutsideHost's outside app; false lets the WebView
                // load it in place.
                return BannerWebViewWithTitleAndHeaderActivity.openOutsideHost(BannerWebViewWithTitleAndHeaderActivity.this, mClickUrl, url);
            }
        });

        wb_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title falls back to the caller's title.
                if(TextUtils.isEmpty(title)){
                    txt_title.setText(mTitle);
                }else{
                    txt_title.setText(title);
                }
            }
        });
        WebSettings webSettings = wb_banner.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //启用支持ViewPort
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Loading last means the first request already uses every client and setting above.
        loadWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_banner_webview_with_title);
        // Views must be bound before initToolbar and setWebviewData touch them.
        ButterKnife.bind(this);
        // An intent without the address extra leaves the static values from the last start in
        // place.
        if (getIntent().hasExtra("clickUrl")) {
            mClickUrl = getIntent().getStringExtra("clickUrl");
            mTitle = getIntent().getStringExtra("title");
            mAnchorId = getIntent().getStringExtra("anchorId");
        }
        initToolbar();
        setWebviewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracks under the same page name as BannerWebViewWithTitleActivity, so analytics count
        // both screens as one page.
        MobclickAgent.onPageEnd("BannerWebViewWithTitleActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BannerWebViewWithTitleActivity");
        MobclickAgent.onResume(this);
    }
}
