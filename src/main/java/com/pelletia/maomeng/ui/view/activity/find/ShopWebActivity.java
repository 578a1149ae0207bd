/*
 * Shows a shop web page in a WebView with a toolbar, a title and an optional share button. Callers
 * use a goto method, which starts the activity and stores the URL, title and share settings in
 * static fields that onCreate and the web callbacks read. onCreate binds the views, wipes cookies,
 * loads the URL with identity headers and installs clients. Those clients set the title and share
 * text, send tel, QQ and off-host links to other apps, and route file uploads through a chooser
 * whose result returns in onActivityResult. The toolbar arrow and the back key step back through
 * web history before the screen closes.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.h5.WebAppInterface;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.ShareContestantPopupWindow;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

public class ShopWebActivity extends BaseActivity implements PlatformActionListener {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.web_shop)
	WebView web_shop;
	@Bind(R.id.text_shop_close)
	TextView text_shop_close;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_share)
	ImageView img_share;
    @Bind(R.id.rel_web_content)
    RelativeLayout rel_web_content;

	/**
	 * These are static, so every instance shares them. onDestroy clears isShare, but shopUrl,
	 * webTitle and shareImageUrl keep their values until a goto method overwrites them.
	 */
	private static String shopUrl;
	private static String webTitle;
	/**
	 * Only the exact string "Y" turns sharing on; null or any other value leaves it off.
	 */
	private static String isShare;
    private static String shareImageUrl;
	/**
	 * Used as both the text and the title of the share. It comes from the page title or the fixed
	 * title, and click replaces an empty value with a fixed default.
	 */
	private String shareText;
	private WebSettings webSettings;
	/**
	 * The URL handed to the share. It is seeded from shopUrl when sharing is on, and each link the
	 * WebView intercepts replaces it.
	 */
	private String nowUrl;
    private String nowTitle;
	/**
	 * Identity headers, filled in loadWebView and sent with the first load and with the reload
	 * after a failed external link.
	 */
	TreeMap<String, String> headMap = new TreeMap<>();
	/**
	 * Set to the most recently created screen and cleared in onDestroy.
	 */
	public static ShopWebActivity instance;
	private LoadingDialog loadingDialog;
    private boolean isTitleGone = false;
    /**
     * True after a VOTESINGLE link, so the title that arrives next gets the vote appeal appended.
     */
    private boolean islinggirl = false;
    private ShareContestantPopupWindow shareContestantPopupWindow;

    public ShopWebActivity() {
        pageName = "盟店";
    }

	/**
	 * startActivity only queues the launch, so the statics assigned after it are in place when
	 * onCreate runs. isShare and shareImageUrl are left as they were.
	 */
	public static void gotoShopWebActivity(Context context, String shopUrl,
                                           String webTitle) {
		Intent intent = new Intent();
		intent.setClass(context, ShopWebActivity.class);
		context.startActivity(intent);
		ShopWebActivity.shopUrl = shopUrl;
		ShopWebActivity.webTitle = webTitle;
	}

    /**
     * Also passes isTitleGone as an extra, which initToolbar reads to hide the toolbar.
     */
    public static void gotoShopWebActivity(Context context, String shopUrl,
                                           String webTitle, boolean isTitleGone) {
        Intent intent = new Intent();
        intent.putExtra("isTitleGone", isTitleGone);
        intent.setClass(context, ShopWebActivity.class);
        context.startActivity(intent);
        ShopWebActivity.shopUrl = shopUrl;
        ShopWebActivity.webTitle = webTitle;
    }

    /**
     * Also sets isShare and shareImageUrl; with isShare "Y", the share button is visible from
     * creation.
     */
    public static void gotoShopWebActivitybyBanner(Context context,String shopUrl, String webTitle, String isShare,String shareImageUrl) {
        Intent intent = new Intent();
        intent.setClass(context, ShopWebActivity.class);
        context.startActivity(intent);
        ShopWebActivity.shopUrl = shopUrl;
        ShopWebActivity.webTitle = webTitle;
        ShopWebActivity.isShare = isShare;
        ShopWebActivity.shareImageUrl = shareImageUrl;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_web);
		ButterKnife.bind(this);
		ShareSDK.initSDK(ShopWebActivity.this);
		instance = this;
		// The dialog shows now and again at each page start; onPageFinished dismisses it.
		loadingDialog = (new LoadingDialog(this)).showLoading(this);
		initToolbar();
		initWebView();
		// Exposes WebAppInterface to page scripts under the name Android.
		web_shop.addJavascriptInterface(new WebAppInterface(this, web_shop),
				"Android");
		// A download is handed to whichever app handles the URL through ACTION_VIEW.
		web_shop.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

        // nowTitle is still null here, so shareText starts null and onReceivedTitle fills it
        // later.
        if ("Y".equals(isShare)) {
            img_share.setVisibility(View.VISIBLE);
            shareText = nowTitle;
            nowUrl = shopUrl;
        } else {
            img_share.setVisibility(View.GONE);
        }
    }

	private void initToolbar() {

        // Defaults to false, so launches through the first and third goto methods always show the
        // toolbar.
        isTitleGone = getIntent().getBooleanExtra("isTitleGone", false);
        if(isTitleGone) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		toolbar.setNavigationIcon(R.drawable.fanhui);
		// The arrow steps back in web history and hides share on each step, even when isShare is
		// "Y", unlike the back key. It closes the screen only when no history is left.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (web_shop.canGoBack()) {
					web_shop.goBack();
                    img_share.setVisibility(View.GONE);
				} else {
					finish();
				}
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		// JavaScript and DOM storage serve the shop pages and WebAppInterface. Wide viewport with
		// overview mode fits the page width to the screen.
		webSettings = web_shop.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// loadWebView runs first, so the clients are installed just after the first loadUrl call.
		loadWebView();
		setWebViewClient();
	}

	/**
	 * Removes session and persistent cookies so the page starts without cookies from earlier
	 * visits. CookieSyncManager.getInstance needs createInstance to have run first, and sync
	 * flushes the removal.
	 */
	private void clearCookie() {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Header values come from the signed-in user and the device. Only this load and the fallback
	 * reload send them; same-host links loaded through view.loadUrl(url) carry none.
	 */
	private void loadWebView() {
		clearCookie();
		headMap.put("ticket", UserHelper.getTicket());
		headMap.put("memberid", UserHelper.getUserId());
		headMap.put("app", "maomeng");
		headMap.put("version", DeviceUtils.getVersionName(this));
		headMap.put("deviceid", DeviceUtils.getDeviceUuid(this));
		headMap.put("devicetype", "android");
		web_shop.loadUrl(shopUrl, headMap);
	}

	/**
	 * Hosts are compared ignoring case, so hosts that differ only in letter case match. A URL
	 * without a host, such as tel:, or a null shopUrl gives false.
	 */
	private boolean isShopHost(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && shopUrl != null
				&& host.equalsIgnoreCase(Uri.parse(shopUrl).getHost());
	}

	private void setWebViewClient() {
		web_shop.setWebChromeClient(new WebChromeClient() {

			// A non-empty webTitle always wins over the page title. Only without it does the page
			// title become nowTitle and the share text when isShare is "Y". On a VOTESINGLE page,
			// the vote appeal is appended, overriding the plain title.
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (TextUtils.isEmpty(webTitle)) {
					txt_title.setText(title);
                    nowTitle = title;
					if ("Y".equals(isShare)) {
                        shareText = nowTitle;
					}
                    if(islinggirl){
                        shareText = nowTitle+"正在参加Ling Gril环球小姐校园直通车活动，快来给TA投票吧";
                    }
				} else {
					txt_title.setText(webTitle);
					if ("Y".equals(isShare)) {
						shareText = webTitle;
					}
				}
			}

			// 扩展浏览器上传文件
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(
						Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(
						Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}

			// Android >= 5.0
			@Override
			public boolean onShowFileChooser(WebView webView,
											 ValueCallback<Uri[]> filePathCallback,
											 FileChooserParams fileChooserParams) {
				// Returning true commits to answering filePathCallback once, which
				// onActivityResultAboveL does.
				mUploadCallbackAboveL = filePathCallback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				startActivityForResult(
						Intent.createChooser(intent, "File Browser"),
						FILECHOOSER_RESULTCODE);
				return true;
			}
		});

		web_shop.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// The URL is uppercased once so that the scheme and marker checks ignore case.
				// nowUrl records every intercepted link, even one sent to another app.
				String upperUrl = url.toUpperCase(Locale.getDefault());
				nowUrl = url;

				// A mqqwpa or tel link goes to an external app. If no app can open it, the start
				// page reloads with headers, posted so the reload runs after this callback
				// returns.
				if (upperUrl.startsWith("MQQWPA") || upperUrl.startsWith("TEL")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						web_shop.post(new Runnable() {
							@Override
							public void run() {
								web_shop.loadUrl(shopUrl, headMap);
							}
						});
					}
				} else {

					// A link to any other host opens outside the app and is not loaded here; a
					// missing handler is only logged.
					if (!isShopHost(url)) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							LogUtils.logException(e);
						}
						return true;
					}

					// nowTitle still holds the previous page's title here, and onReceivedTitle
					// redoes the text when the new title arrives. The static shareImageUrl keeps
					// the logo until a banner launch replaces it.
					if(upperUrl.contains("VOTESINGLE")) {
						img_share.setVisibility(View.VISIBLE);
						shareImageUrl = "http://static.cdn.example/linggirl_logo.png";
						shareText = nowTitle+"正在参加Ling Gril环球小姐校园直通车活动，快来给TA投票吧";
                        islinggirl = true;

					} else {
                        islinggirl = false;
                        // Otherwise the share button stays only when isShare is "Y".
                        if ("Y".equals(isShare)) {

                            shareText = nowTitle;
                        } else {
                            img_share.setVisibility(View.GONE);
                        }
					}

					// Returning true after loading the link here stops the WebView from loading it
					// a second time.
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				LogUtils.logMessage("mNetDialog===>" + "onPageStarted");
				// Any exception from show is logged, so a page start never crashes the screen.
				if (loadingDialog != null) {

					try {
						LogUtils.logMessage("mNetDialog.show()");
						loadingDialog.show();
					} catch(Exception e){
						LogUtils.logException(e);
					}
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					// An IllegalArgumentException from dismiss is logged instead of thrown.
					loadingDialog.dismiss();
				} catch (IllegalArgumentException e) {
					LogUtils.logException(e);
				}
			}
		});
	}

	@OnClick({R.id.text_shop_close, R.id.img_share})
	public void click(View view) {
		switch (view.getId()) {
		case R.id.text_shop_close:
			finish();
			break;
		case R.id.img_share:
			shareContestantPopupWindow = new ShareContestantPopupWindow(this);
			shareContestantPopupWindow.setPlatformActionListener(this);
			ShareModel shareModel = new ShareModel();
			shareModel.setImageUrl(shareImageUrl);
			// An empty share text falls back to a fixed string.
			if (TextUtils.isEmpty(shareText)) {
				shareText = "猫盟";
			}
			shareModel.setText(shareText);
			shareModel.setTitle(shareText);
			// The user id goes in as a query parameter: a URL ending "item?id=3" becomes
			// "item?id=3&uid=" plus the id, and one ending "item" becomes "item?uid=" plus the id.
			// nowUrl must be non-null here; it is set from shopUrl when isShare is "Y" or by the
			// first intercepted link.
			if (nowUrl.contains("?")) {
				shareModel.setUrl(nowUrl + "&uid=" + UserHelper.getUserId());
			} else {
				shareModel.setUrl(nowUrl + "?uid=" + UserHelper.getUserId());
			}
			shareContestantPopupWindow.initShareParams(shareModel);
			shareContestantPopupWindow.showShareWindow();
			shareContestantPopupWindow.showAtLocation(rel_web_content,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back first walks web history and consumes the key, hiding share on each step unless
		// isShare is "Y". With no history, the key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (web_shop.canGoBack()) {
				web_shop.goBack();
                if (!"Y".equals(isShare)) {
				img_share.setVisibility(View.GONE);
			}
				return true;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Share results are not acted on.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action,
                           HashMap<String, Object> result) {
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
	}

	// 扩展浏览器上传文件
	private ValueCallback<Uri> mUploadMessage;
	// Android >= 5.0
	private ValueCallback<Uri[]> mUploadCallbackAboveL;
	/**
	 * Shared by both upload paths, so onActivityResult can recognise the chooser's result.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;

	/**
	 * Builds the URI array for the 5.0+ callback. A cancel or a null intent delivers null, telling
	 * the WebView that no file was chosen. The callback is then cleared so it is answered only
	 * once.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
		if (requestCode != FILECHOOSER_RESULTCODE
				|| mUploadCallbackAboveL == null) {
			return;
		}
		Uri[] results = null;
		if (resultCode == RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// A multi-select result puts each picked item's URI in order.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				// When a data string is present, it replaces that array with its single URI.
				if (dataString != null)
					results = new Uri[] { Uri.parse(dataString) };
			}
		}

		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Acts only while a chooser is pending; when both callbacks are set, the 5.0+ one wins.
		if (requestCode == FILECHOOSER_RESULTCODE
				&& (mUploadMessage != null || mUploadCallbackAboveL != null)) {
			// A cancelled result or a missing intent gives the older callback null.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			if (mUploadCallbackAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			} else if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing isShare stops a later launch that sets no share settings from inheriting the
		// share button.
		isShare = null;
		instance = null;
		super.onDestroy();
	}

	public void reload() {
		// Skipped when the WebView field is not bound.
		if (web_shop != null) {
			web_shop.reload();
		}
	}

	@Override
	protected void onResume() {
        super.onResume();
        // Page and session tracking for the analytics SDK; onPause ends what this starts, so the
        // two calls must stay paired.
        MobclickAgent.onPageStart("ShopWebActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopWebActivity");
        MobclickAgent.onPause(this);
    }

}
