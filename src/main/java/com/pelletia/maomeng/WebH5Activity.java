package com.pelletia.maomeng;

/**
 * Shows an ad's page: the "url" extra holds the page's HTML itself (the ad's h5content), shown under
 * the "title" extra.
 */
public class WebH5Activity extends WebActivity {
    @Override
    protected void load(String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
