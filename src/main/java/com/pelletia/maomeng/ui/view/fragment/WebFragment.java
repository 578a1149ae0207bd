/*
 * Shows one web page in a WebView, with the toolbar hidden, and sends login and device details as
 * request headers. The address is kept in a static field that is filled by setUrl or by the host
 * activity's topic callback. Each run of initWebView applies the WebView settings, loads that
 * address with the headers and installs the page clients. Links whose scheme starts with MQQWPA or
 * TEL are handed to an external app, and the page reloads if no app can open them. Every other
 * link opens in the same WebView. Page visits are reported to the Umeng analytics library on
 * resume and pause.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.contestants.SoundSuperLeagueActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.Locale;
import java.util.TreeMap;

public class WebFragment extends BaseFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_shop)
    WebView web_shop;
    @Bind(R.id.text_shop_close)
    TextView text_shop_close;
    @Bind(R.id.txt_title)
    TextView txt_title;

    private WebSettings webSettings;
    private static String webTitle;

    private View rootView;
    /**
     * Static, so the address is shared by every instance of this fragment and outlives any one of
     * them. Both setUrl and the topic callback in onCreate write it.
     */
    private static String shopUrl;
    /**
     * Headers sent with each load of shopUrl. put overwrites existing keys, so repeated runs of
     * loadWebView replace the six entries instead of adding more.
     */
    TreeMap<String, String> headMap = new TreeMap<>();

    public WebFragment() {
        pageName = "专题";
    }

    private void initToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSettings = web_shop.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置Web视图
        webSettings.setUseWideViewPort(true);
        // With wide viewport on, the page is laid out at its own viewport width, and overview mode
        // then zooms it out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        // 开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // 启用地理定位
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);

        // Lets page scripts open new windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        loadWebView();// 加载网站
        setWebViewClient();
    }

    private void loadWebView() {
        // Ticket and member id are read again on every load, so a reload picks up the current
        // login.
        headMap.put("ticket", UserHelper.getTicket());
        headMap.put("memberid", UserHelper.getUserId());
        headMap.put("app", "maomeng");
        headMap.put("version", DeviceUtils.getVersionName(this.getContext()));
        headMap.put("deviceid", DeviceUtils.getDeviceUuid(this.getContext()));
        headMap.put("devicetype", "android");
        // These headers go only with this request. Links loaded later by shouldOverrideUrlLoading
        // through view.loadUrl(url) carry none of them.
        web_shop.loadUrl(shopUrl, headMap);
    }

    private void setWebViewClient() {
        web_shop.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The received title is only passed to the default handling. Neither txt_title nor
                // webTitle is updated from it.
                super.onReceivedTitle(view, title);
            }
        });

        web_shop.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Logs the start of every page load, including links followed inside the WebView.
                LogUtils.log("mNetDialog===>onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // 如果跳转url是QQ或电话链接，则调用外部应用，否则用WebView直接加载URL
                String tempUrl = url.toUpperCase(Locale.getDefault());
                if (!tempUrl.startsWith("MQQWPA")
                        && !tempUrl.startsWith("TEL")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // ACTION_VIEW lets the system choose whichever installed app handles the
                        // URI's scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // 适用部分安卓机无法打开QQ
                        web_shop.post(new Runnable() {
                            @Override
                            public void run() {
                                // When no app can take the link, the original address is reloaded
                                // with its headers. The reload is posted so it runs after this
                                // callback has returned.
                                web_shop.loadUrl(shopUrl, headMap);
                            }
                        });
                    }
                }
                // Returning true tells the WebView the URL has been handled here, so it does not
                // load the URL a second time itself.
                return true;
            }
        });
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    /**
     * 专题地址回调
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity is cast to SoundSuperLeagueActivity, so this fragment can only be
        // attached to that activity. Any other host throws ClassCastException.
        super.onCreate(savedInstanceState);
        ((SoundSuperLeagueActivity) getActivity())
                .setOnNetResListener(new SoundSuperLeagueActivity.OnNetResListener() {
                    @Override
                    public void onTopic(String webUrl) {
                        // Each topic address from the activity replaces the shared shopUrl and
                        // reruns initWebView. Settings, headers and clients are applied again, and
                        // the page reloads at the new address.
                        shopUrl = webUrl;
                        initWebView();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.activity_shop_web, this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics library can time how long this page
        // is visible.
        MobclickAgent.onPageEnd("WebFragment");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebFragment");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come first, because initToolbar and initWebView both use the bound fields.
        ButterKnife.bind(this, view);
        initToolbar();
        // Loads whatever shopUrl holds at this moment, so setUrl should be called before the view
        // is created. A later topic callback reloads the page with its own address.
        initWebView();
    }

    public void setUrl(String shopUrl) {
        // shopUrl is static, so writing it through this changes the address for every instance.
        this.shopUrl = shopUrl;
    }
}
