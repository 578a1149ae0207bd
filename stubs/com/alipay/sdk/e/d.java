/* Stand-in for the Alipay SDK's request base class (obfuscated name com.alipay.sdk.e.d, as the in-tree com.alipay.sdk.e.a.b extends it). */
package com.alipay.sdk.e;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class d {
    /** The request's name: its namespace and api. */
    protected abstract JSONObject a();

    /** The request body built from the caller's values. */
    protected abstract String a(String str, JSONObject jsonObject);

    protected static JSONObject a(String namespace, String api) {
        JSONObject name = new JSONObject();
        try {
            name.put("namespace", namespace);
            name.put("api_name", api);
        } catch (JSONException e) {
        }
        return name;
    }
}
