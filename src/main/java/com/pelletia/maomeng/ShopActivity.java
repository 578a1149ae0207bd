package com.pelletia.maomeng;

import android.widget.Toast;

/**
 * 盟店: a shop's page (or the user's own mall, "我的盟店") in a web view: the "url" and "title" extras. A user
 * without a mall url gets an empty url: a hint shows instead of a page.
 */
public class ShopActivity extends WebActivity {
    @Override
    protected void load(String url) {
        if (url == null || url.trim().length() == 0) {
            Toast.makeText(this, R.string.old_shop_no_url, Toast.LENGTH_SHORT).show();
        } else {
            super.load(url);
        }
    }
}
