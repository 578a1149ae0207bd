/*
 * Volley HTTP stack that overrides only connection creation. Each URL first goes through
 * ServerHost.rewrite and is then opened by an OkUrlFactory over the OkHttpClient given at
 * construction. The context-only constructor uses one lazily built client shared by every instance
 * that takes that path, and HurlStack then drives the returned connection as it would its own.
 */
package com.evlavio.base.net;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.evlavio.base.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
    /**
     * Built on the first getSharedClient call and reused after that.
     */
    private static OkHttpClient sharedClient;
    private Context appContext;

    private static String defaultHost = "kyfw.12306.cn";
    private static int certResId = R.raw.kyfw;
    private static String certPassword = "<CERT_PASSWORD>";

    private boolean cacheDisabled = false;

    public OkHttpStack(Context context) {
        this(getSharedClient(), context);
    }

    public OkHttpStack(OkHttpClient okHttpClient, Context context) {
        this.client = okHttpClient;
        appContext = context;
    }

    /**
     * Lazily initialized shared {@link OkHttpClient}.
     */
    public static OkHttpClient getSharedClient() {
        // The class lock makes concurrent first calls create only one client.
        synchronized (OkHttpStack.class) {
            if (sharedClient == null) {
                sharedClient = new OkHttpClient();
            }
        }
        return sharedClient;
    }

    private OkHttpClient client;

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection httpsURLConnection = null;
        // maomeng.server 设置时改发到该地址（见 ServerHost）
        url = new URL(ServerHost.rewrite(url.toString()));
        // A new factory is made per connection, but it wraps the same client field each time.
        OkUrlFactory urlFactory = new OkUrlFactory(client);
        httpsURLConnection = urlFactory.open(url);
        return httpsURLConnection;
    }
}
