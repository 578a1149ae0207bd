/*
 * Both public methods go through request. There, a null form means GET, and any other form, even
 * an empty one, means POST with that form as the body.
 */
package com.pelletia.maomeng.util;

import com.evlavio.base.net.ServerHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls for the old screens (run them off the main thread). Each returns the reply body,
 * or null when the request fails or the status is not 200. The server-host setting (ServerHost) applies.
 */
public class HTTPTools {

    public static String DatebyparamsGet(String url) {
        return request(url, null);
    }

    /** POSTs the params as an application/x-www-form-urlencoded form. */
    public static String DatebyparamsPost(Map<String, String> params, String url) {
        StringBuilder form = new StringBuilder();
        try {
            // Pairs are joined with '&' in the map's iteration order, and a null value is sent
            // empty, so {a=1, b=null} gives "a=1&b=".
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // A null params map, a null key or an unsupported charset ends here with null, and no
            // request is sent.
            return null;
        }
        return request(url, form.toString());
    }

    private static String request(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ServerHost.rewrite(url)).openConnection();
            // Connecting and reading are each limited to ten seconds; a timeout throws and so
            // yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Any other status, including other 2xx codes such as 204, yields null without reading
            // the body.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            // The whole body is collected before decoding, so a multibyte character split across
            // two 4096-byte reads still decodes correctly.
            return buf.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null returns.
                conn.disconnect();
            }
        }
    }
}
