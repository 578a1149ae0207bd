/*
 * Builds a request signature from sorted parameters and a secret picked from the SignConfig given
 * to setConfig, then hashes the result with md5.
 */
package com.evlavio.base.signing;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：按参数名排序拼成 k1=v1&k2=v2，末尾接上密钥，取MD5（32位小写十六进制）。
 * 正式环境用 getAltSecret，否则用 getSecret。
 */
public final class RequestSigner {
    private static SignConfig config;

    private RequestSigner() {
    }

    public static void setConfig(SignConfig signConfig) {
        config = signConfig;
    }

    /**
     * TreeMap keeps keys in String order, so {b=2, a=1} with secret s hashes a=1&b=2s; a null map
     * hashes the secret alone, and a null value is written as null.
     */
    public static String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0)
                    sb.append('&');
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        String secret = null;
        // Without a config no secret is appended, and the hash covers the parameters only.
        if (config != null)
            secret = config.isProduction() ? config.getAltSecret() : config.getSecret();
        if (secret != null)
            sb.append(secret);
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
