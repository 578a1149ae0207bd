/*
 * Entry point for app requests. It rejects URLs that carry a query, derives a cache key, drops
 * repeats inside the 15-second window, signs the params, and then sends the request through
 * VolleyQueue or, while offline, answers from the response cached under that key. Each request
 * that is answered by the network or from cache ends in one NetEvent tagged with the key, posted
 * on the event bus after removeRequest clears that key's bookkeeping. Three HashMaps hold shared
 * state with no locking: send times, key to issuing UI class, and UI class to the keys pending
 * behind the loading dialog. Volley delivers response callbacks on the main thread.
 */
package com.evlavio.base.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.signing.RequestSigner;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.ConnectivityUtils;
import com.evlavio.base.utils.EventBusProvider;
import com.evlavio.base.utils.JsonUtils;
import com.evlavio.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 1: 特定类请求的管理 （比如请求慢了先弹loading框 点击屏幕后某个或若干类请求取消)
 * 2: 请求去重复和上层自己解决
 * 3: 没网不发请求
 * 4: 有缓存的发送缓存记录
 */

 public class VolleyManager {

    /**
     * The VolleyQueue singleton that all requests go through.
     */
    private VolleyQueue queue;
    private static VolleyManager instance;
    /**
     * 请求时间记录
     */
    private Map<String, Long> requestTimes = new HashMap<>();
    /**
     * 请求的类型
     */
    private Map<String, Class> requestClasses = new HashMap<>();
    /**
     * 类有关联
     */
    private Map<Class, List<String>> classRequests = new HashMap<>();

    /**
     * The class lock creates one instance; later calls ignore their context argument.
     */
    public static VolleyManager getInstance(Context context) {
        synchronized (VolleyManager.class) {
            if (instance == null)
                instance = new VolleyManager(context);
        }
        return instance;
    }

    private VolleyManager(Context context) {
        queue = VolleyQueue.getInstance(context);
    }

    /**
     * Only dispatchRequest changes this flag. While it is true, no connectivity check is made and
     * failures arrive through the error listener instead.
     */
    private boolean networkOk = true;

    /**
     * 显示等待框
     *
     * @param context 上下文
     */
    private void showDialog(Context context, Class uiClass) {
        // A dialog is built when none exists or the current one was built for a different context
        // (its own context wraps that one), which is dismissed first; otherwise the current one is
        // reused. The dismiss listener clears the field so that the next call builds a fresh dialog.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            // With a null context nothing is built, so any existing dialog, even one for another
            // context, is kept and shown below.
            if (context != null) {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
                dialog = new LoadingDialog(context).showLoading(context);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (VolleyManager.this.dialog == dialog)
                            VolleyManager.this.dialog = null;
                    }
                });
            }
        }
        // Showing or dismissing a dialog whose window is gone can throw, so these calls are
        // wrapped and only logged.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtils.logException(e);
            }

        }
    }

    /**
     * One loading dialog shared by all UI requests, whichever class issued them.
     */
    private LoadingDialog dialog;

    /**
     * Params must come only through the map, because the cache key, signature and query string are
     * all built from it.
     */
    private void checkUrl(String url) {
        if (TextUtils.isEmpty(url)
                || url.contains("?")) {
            throw new RuntimeException("url 不可包含参数值");
        }
    }


    private void dispatchRequest(Class uiClass, String url, Map<String, String> params, int method, boolean needCache, Class<? extends NetResponseType> clazz, String sign, String cacheKey, boolean needUi) {
        // The tag is the cache key returned to the caller, which lets subscribers match the event
        // to their request.
        NetEvent event = new NetEvent<>().setBeanClass(clazz);
        event.setUIClass(uiClass);
        event.setApi(NetUtils2.stripQuery(url));
        event.setTag(cacheKey);
        if (networkOk) {
            sendVolleyRequest(url, uiClass, params, cacheKey, method, needCache, event, sign, needUi);
        } else {
            // Connectivity is re-checked only when the previous dispatch found none.
            if (ConnectivityUtils.isActiveNetworkAvailable(BaseApplication.getApplication())) {
                networkOk = true;
                sendVolleyRequest(url, uiClass, params, cacheKey, method, needCache, event, sign, needUi);
            } else {
                networkOk = false;
                // No request is sent here; the event is posted synchronously, before requestWithUi
                // or requestQuietly returns the key.
                deliverCached(cacheKey, uiClass, needCache, event, needUi);
            }
        }
    }

    private void sendVolleyRequest(final String url, final Class uiClass, @NonNull Map<String, String> params, final String cacheKey, int method, final boolean needCache, final NetEvent event, String sign, final boolean needUi) {
        queue.enqueueRequest(url, uiClass, method, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty body is neither cached nor parsed.
                if (TextUtils.isEmpty(s)) {
                    event.setResponseType(ResponseType.EMPTY);
                } else {
                    // The raw body is cached before parsing, so text that later fails to parse is
                    // still stored, and an offline read of it yields PARSEERROR.
                    if (needCache)
                        NetUtils2.saveCache(cacheKey, s);
                    Log.e(VolleyManager.class.getSimpleName(), "response ---> " + s);
                    try {
                        // WITHDATA only means the JSON parsed; whether the server code equals
                        // SUCCESS is left to subscribers, for example through
                        // NetResponseType.isSuccess.
                        NetResponseType obj = (NetResponseType) JsonUtils.fromJson(s, event.getBeanClass());
                        event.setResObj(obj);
                        event.setResponseType(ResponseType.WITHDATA);
                    } catch (Exception e) {
                        LogUtils.logException(e);
                        event.setResponseType(ResponseType.PARSEERROR);
                    }
                }
                // Bookkeeping is cleared before posting, so a subscriber that reissues the same
                // request in its handler is not rejected as a duplicate.
                removeRequest(cacheKey, needUi, uiClass);
                EventBusProvider.getEventBus().post(event);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With caching on, a network failure falls back to the stored copy, and the
                // original VolleyError is not passed on.
                if (needCache)
                    deliverCached(cacheKey, uiClass, needCache, event, needUi);
                else {
                    event.setResponseType(ResponseType.ERROR);
                    event.setErrorMessage(error.getMessage());
                    event.setNetError(error);
                    removeRequest(cacheKey, needUi, uiClass);
                    EventBusProvider.getEventBus().post(event);
                }
            }
        }, params, sign);
    }

    /**
     * Outcomes: caching off gives ERROR; nothing stored gives ERROR with a new NetworkError; a
     * stored copy that parses gives WITHDATA; one that fails to parse gives PARSEERROR.
     */
    private void deliverCached(String cacheKey, Class uiClass, boolean needCache, NetEvent event, boolean needUi) {
        if (needCache) {
            String resp = NetUtils2.loadCache(cacheKey);
            if (resp.equals(NetUtils2.noDataFlag)) {
                NetworkError error = new NetworkError();
                event.setResponseType(ResponseType.ERROR);
                event.setErrorMessage(error.getMessage());
                event.setNetError(error);
            } else {
                try {
                    NetResponseType obj = (NetResponseType) JsonUtils.fromJson(resp, event.getBeanClass());
                    event.setResObj(obj);
                    event.setResponseType(ResponseType.WITHDATA);
                } catch (Exception e) {
                    event.setResponseType(ResponseType.PARSEERROR);
                }
            }
        } else {
            NetworkError error = new NetworkError();
            event.setResponseType(ResponseType.ERROR);
            event.setErrorMessage(error.getMessage());
            event.setNetError(error);
        }
        removeRequest(cacheKey, needUi, uiClass);
        EventBusProvider.getEventBus().post(event);
    }

    /**
     * The order matters: the key is computed before a null map is replaced, so null and empty
     * params share one key, and registration and the dialog come before dispatch because an
     * offline dispatch can post and clear the key at once.
     */
    public String requestWithUi(Activity activity, Class uiClass, String url, TreeMap<String, String> params, int method, boolean needCache, Class<? extends NetResponseType> clazz) {
        checkUrl(url);
        String cacheKey = NetUtils2.buildCacheKey(url, params);
        // A duplicate shows no dialog and sends nothing; the returned key matches the tag of the
        // earlier request's event.
        if (NetUtils2.isDuplicateRequest(cacheKey, requestTimes))
            return cacheKey;
        requestClasses.put(cacheKey, uiClass);
        showDialog(activity, uiClass);
        // Keys are kept per UI class without repeats, and the dialog closes once the class's list
        // is empty.
        if (classRequests.containsKey(uiClass)) {
            List<String> rs = classRequests.get(uiClass);
            if (!rs.contains(cacheKey))
                rs.add(cacheKey);
        } else {
            List<String> rs = new ArrayList<>();
            rs.add(cacheKey);
            classRequests.put(uiClass, rs);
        }
        String sign;
        TreeMap<String, String> realParams;
        if (params == null)
            realParams = new TreeMap<>();
        else
            realParams = params;
        // Signed over the same sorted map that becomes the query string or the form body.
        sign = RequestSigner.sign(realParams);
        // For GET, the params go into the URL; other methods send them through getParams in
        // VolleyQueue.
        if (method == Request.Method.GET
                && !url.contains("?"))
            url += NetUtils2.buildQueryString(realParams);
        Log.e(VolleyManager.class.getSimpleName(), "request ---> " + url);
        dispatchRequest(uiClass, url, realParams, method, needCache, clazz, sign, cacheKey, true);
        return cacheKey;
    }

    /**
     * Same flow as requestWithUi, but there is no dialog and the key is not added to
     * classRequests, so removeRequest returns early for it; cancelForClass still reaches it
     * through requestClasses and the queue tag.
     */
    public String requestQuietly(Class uiClass, String url, TreeMap<String, String> params, int method, boolean needCache, Class<? extends NetResponseType> clazz) {
        checkUrl(url);
        String cacheKey = NetUtils2.buildCacheKey(url, params);
        if (NetUtils2.isDuplicateRequest(cacheKey, requestTimes))
            return cacheKey;
        requestClasses.put(cacheKey, uiClass);
        String sign;
        TreeMap<String, String> realParams;
        if (params == null)
            realParams = new TreeMap<>();
        else
            realParams = params;
        sign = RequestSigner.sign(realParams);
        if (method == Request.Method.GET
                && !url.contains("?"))
            url += NetUtils2.buildQueryString(realParams);
        Log.e(VolleyManager.class.getSimpleName(), "request ---> " + url);
        dispatchRequest(uiClass, url, realParams, method, needCache, clazz, sign, cacheKey, false);
        return cacheKey;
    }

    /**
     * Clears bookkeeping only: queued requests still run, post their events and call
     * removeRequest, whose map removals then find nothing.
     */
    public void clearAll() {
        requestTimes.clear();
        requestClasses.clear();
        classRequests.clear();
    }


    /**
     * Volley's cancelAll(tag) matches the UI class that addRequest set as the tag, and cancelled
     * requests get no callback or event, so their entries are cleared here instead.
     */
    public void cancelForClass(Class<?> cls) {

        queue.cancelRequests(cls);

        // The iterator's own remove is used because removing from the map directly during
        // iteration would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, Class>> iterator = requestClasses.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Class> entry = iterator.next();
            String tag = entry.getKey();
            Class clss = entry.getValue();
            if (clss == cls) {
                requestTimes.remove(tag);
                iterator.remove();
            }
        }
        classRequests.remove(cls);

        // The shared dialog is dismissed even if other classes still have pending UI requests.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            dialog = null;
        }
    }


    /**
     * 移除请求记录
     *
     * @param key    请求key
     * @param needUi 是否显示UI
     * @param uiCls  请求是哪个类发出的
     */
    public void removeRequest(String key, boolean needUi, Class uiCls) {
        // Requests made without UI stop after these two removals and never touch the dialog.
        requestTimes.remove(key);
        requestClasses.remove(key);
        if (!needUi)
            return;
        List<String> rqs = classRequests.get(uiCls);
        if (rqs != null && key != null)
            rqs.remove(key);
        // A class with no list, such as one already cancelled, also dismisses the dialog; the
        // dismiss listener then clears the field.
        if (rqs == null || rqs.size() == 0) {
            classRequests.remove(uiCls);
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    }
}
