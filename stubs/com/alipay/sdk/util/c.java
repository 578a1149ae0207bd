/* Stand-in for the Alipay SDK's JSON helper (obfuscated name com.alipay.sdk.util.c): merges the second object's keys into the first. */
package com.alipay.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class c {
    private c() {
    }

    public static JSONObject a(JSONObject target, JSONObject source) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source != null) {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    target.put(key, source.get(key));
                } catch (JSONException e) {
                }
            }
        }
        return target;
    }
}
