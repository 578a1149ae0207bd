/*
 * Wraps one Volley RequestQueue built over OkHttpStack and turns each call into a StringRequest.
 * The request sends the map as form params, adds signing and device headers, decodes the body as
 * UTF-8, and, when a "cat" header is present, posts a toast built from that header value to the
 * main thread. Each request is tagged with the issuing UI class, so cancelRequests drops all of
 * that class's requests at once.
 */
package com.evlavio.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.johnpersano.supertoasts.SuperToast;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.R;
import com.evlavio.base.modularity.banner.Utils;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 顶层的异步调用
 */


public class VolleyQueue {
   public RequestQueue requestQueue;
    private static VolleyQueue instance;

    /**
     * Creation is not synchronized here.
     */
    public static VolleyQueue getInstance(Context context) {
        // VolleyManager calls this only from inside its own class-locked creation.
        if (instance == null) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    private VolleyQueue(Context context) {
        // The application context is used so that the queue does not hold an activity.
        requestQueue = createQueue(context.getApplicationContext());
    }

    private RequestQueue createQueue(Context context) {
        return Volley.newRequestQueue(context, new OkHttpStack(context));
    }

    public void addRequest(Request request, Object tag) {
        // An untagged request cannot be reached by cancelRequests.
        if (tag != null)
            request.setTag(tag);
        // 10000 ms timeout and one retry with multiplier 1, so in Volley the retry's timeout grows
        // to 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        requestQueue.add(request);
    }

    public void cancelRequests(Class<?> cls) {
        requestQueue.cancelAll(cls);
    }

    public void enqueueRequest(final String url, final Class<?> cls, int method, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final Map<String, String> params, String signature) {
        // Copied to a final local so that the anonymous request can capture it.
        final String sign = signature;

        StringRequest request = new StringRequest(method, url, listener, errorListener) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> result;
                try {
                    String header = response.headers.get("cat");
                    // Decoded as UTF-8 whatever charset the response declares.
                    String resultJson = new String(response.data, "UTF-8");
                    if (!TextUtils.isEmpty(header)) {
                        showCatToast(header);
                    }
                    // Passing the parsed cache headers lets Volley's cache follow the server's
                    // headers.
                    result = Response.success(resultJson, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // A ParseError makes Volley call the error listener instead of the response
                    // listener.
                    result = Response.error(new ParseError(e));
                }

                return result;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley reads this only to build a body, as for POST or PUT; for GET the params
                // are already in the URL.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // A new map per call, so every attempt carries the same four headers.
                Map<String, String> headers = new HashMap<>();
                headers.put("sign", sign);
                headers.put("version", Utils.getVersionName(BaseApplication.getApplication()));
                headers.put("deviceid", AndroidUtils.getDeviceId(BaseApplication.getApplication()));
                headers.put("devicetype", "android");
                return headers;
            }
        };
        addRequest(request, cls);
    }

    /**
     * ..........................cat toast..........................
     */
    /**
     * 自定义Toast显示失败时改用普通Toast
     */
    static Runnable catToast = new Runnable() {

        @Override
        public void run() {
                // Fallback when the custom toast throws; it reads the static lastCategory, so it
                // shows the most recent category set.
                ToastUtils.showShort("恭喜你获得" + lastCategory + "g小鱼！");
        }
    };
    /**
     * Set just before the custom toast is tried, so the fallback can show the same value.
     */
    private static String lastCategory;

    private void showCatToast(final String category) {
        // parseNetworkResponse runs on a Volley worker thread, and toasts must be shown on the
        // main thread, hence the post.
        AndroidUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // On this MIUI version the plain toast is used directly instead of SuperToast.
                if(AndroidUtils.getMiuiVersion().equals("V8"))
                    ToastUtils.showShort("恭喜你获得" + category + "g小鱼！");
                else{
                    lastCategory = category;
                    try {
                        SuperToast superToast = new SuperToast(BaseApplication.getApplication());
                        superToast.setAnimations(SuperToast.Animations.FADE);
                        superToast.setDuration(2000);
                        // The category fills the format argument of the string resource.
                        superToast.setText(String.format(BaseApplication.getApplication().getResources().getString(R.string.maoliang_str),category));
                        superToast.show();
                    } catch (Exception e) {
                        catToast.run();
                    }
                }
            }
        });
    }
}
