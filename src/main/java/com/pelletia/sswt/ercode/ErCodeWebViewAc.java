/*
 * Shows the string passed in the intent extra "url" in a full-screen WebView, either by loading it
 * as a web address or by rendering it as HTML text. All setup happens in onCreate. It inflates the
 * layout, turns on zoom, a wide viewport and JavaScript, and installs clients that keep link
 * clicks inside the same WebView. It then picks the load method from the text before the first
 * colon.
 */
package com.pelletia.sswt.ercode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.navisdk.R;

import net.tsz.afinal.FinalActivity;

public class ErCodeWebViewAc extends FinalActivity {
	private WebView webview;
	private String urls = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.nsdk_layout_common_progress_dialog_animation);
		webview =  (WebView) this.findViewById(com.pelletia.maomeng.R.id.webview);
		Intent intent = this.getIntent();
		// The extra must be present, because the split below needs a non-null string.
		urls = intent.getStringExtra("url");
		WebSettings setting = webview.getSettings();
		setting.setBuiltInZoomControls(true); //这个是设置触屏缩放的
		setting.setUseWideViewPort(true);
		setting.setRenderPriority(RenderPriority.HIGH);
		webview.setWebChromeClient(new WebChromeClient());
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("url==="+url);
				// Loading the URL here and returning true keeps every navigation inside this
				// WebView rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}});
		setting.setJavaScriptEnabled(true);
		String [] c= urls.split(":");
		System.out.println("============="+c[0]);
		// Web addresses are loaded directly, any other scanned text is shown as HTML
		if (c[0].equals("http") || c[0].equals("https")) {
			webview.loadUrl(urls);
		}else{
			webview.loadDataWithBaseURL("about:blank", urls, "text/html", "utf-8", null);
		}
	}
	/**
	 * Closes this screen; it takes a View so it can serve as a click handler.
	 */
	public void back(View v){
		this.finish();
	}
}
