/*
 * Request helpers shared by the networking classes. They derive a cache key from the URL without
 * its query plus the params, build an encoded query string, and store or read raw responses in
 * preferences under a hash of that key. isDuplicateRequest throttles repeats within 15 seconds
 * using a time map that the caller owns.
 */
package com.evlavio.base.net;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.PrefsUtils;

import java.util.Date;
import java.util.Map;

public class NetUtils2 {

    private static StringBuilder queryBuilder;
    /**
     * Sentinel passed as the fallback to the preference read, so callers compare loaded text
     * against it to detect that nothing is stored.
     */
    public static String noDataFlag = "NO_NET_NO_DATA";

    @NonNull
    public static String stripQuery(String url) {
        String subUrl;
        if (TextUtils.isEmpty(url)) {
            subUrl = "";
        } else if (url.contains("?")) {
            subUrl = url.substring(0, url.indexOf("?"));
        } else {
            subUrl = url;
        }
        return subUrl;
    }


    /**
     * 生成唯一请求缓存标识
     *
     * @param url    请求地址
     * @param params 请求参数
     * @return 缓存标识
     */
    public static String buildCacheKey(String url, Map<String, String> params) {
        // Map.toString order follows the map type; VolleyManager passes TreeMaps, so equal params
        // give equal text. For example, "u" with {a=1} hashes "u{a=1}", while null and empty maps
        // both hash just "u".
        String apiStr = params != null && params.size() > 0 ? params.toString() : "";
        return String.valueOf((stripQuery(url) + apiStr).hashCode());
    }

    /**
     * 把地址后面所有的参数拼接起来
     *
     * @param params 请求参数
     * @return
     */
    public static String buildQueryString(Map<String, String> params) {
        // Uses one shared static builder, so calls must not overlap across threads. Keys and values
        // are URL-encoded: {a=1, b=2} gives "?a=1&b=2"; a null or empty map gives
        // "".
        String apiStr = "";
        if (params != null && params.size() != 0) {
            if (queryBuilder == null)
                queryBuilder = new StringBuilder();
            else
                queryBuilder.delete(0, queryBuilder.length());
            // index counts from 1 so that "?" goes before the first pair and "&" goes after every
            // pair except the last.
            int index = 1;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (index == 1)
                    queryBuilder.append("?");
                queryBuilder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
                if (index < params.size())
                    queryBuilder.append("&");
                index++;
            }
            apiStr = queryBuilder.toString();
        }

        return apiStr;
    }

    /**
     * 保持缓存
     *
     * @param key
     * @param res
     */
    public static void saveCache(String key, String res) {
        // The key is hashed again to name the preference entry, so it must not be null.
        PrefsUtils.putString(BaseApplication.getApplication(), String.valueOf(key.hashCode()), res);
    }

    /**
     * 读取缓存
     *
     * @param key
     */
    public static String loadCache(String key) {
        return PrefsUtils.getString2(BaseApplication.getApplication(), String.valueOf(key.hashCode()), noDataFlag);
    }


    /**
     * 事件去重复
     *
     * @param cacheKey
     * @return true表示重复请求
     */
    public static boolean isDuplicateRequest(String cacheKey, Map<String, Long> requestTimes) {
        // Example: a key recorded at t=0 and seen again at t=10000 is within 15000 ms, so the call
        // returns true and leaves the map unchanged; seen at t=20000, the old entry is dropped,
        // the new time is stored and the call returns false.
        long cur = new Date().getTime();
        String old = "";
        for (Map.Entry<String, Long> entry : requestTimes.entrySet()) {
            String key = entry.getKey();
            Long val = entry.getValue();
            if (key.equals(cacheKey)) {
                if (Math.abs(cur - val) <= 15000)
                    return true;
                old = key;
            }
        }

        if (!TextUtils.isEmpty(old))
            requestTimes.remove(old);
        // The time stays recorded until VolleyManager.removeRequest or cancelForClass clears it,
        // so a finished request can be repeated at once.
        requestTimes.put(cacheKey, cur);
        return false;
    }
}
