/*
 * Rewrites request URLs to go through a server set by a system property, keeping the original host
 * and path as the new path.
 */
package com.evlavio.base.net;

/**
 * 服务器地址设置：系统属性 maomeng.server（如 http://127.0.0.1:8765）设置后，
 * https://HOST/path 发往 ${maomeng.server}/HOST/path；未设置时地址不变。
 */
public final class ServerHost {
    public static final String PROPERTY = "maomeng.server";

    private ServerHost() {
    }

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.length() == 0 || url == null)
            return url;
        int i = url.indexOf("://");
        if (i < 0)
            return url;
        String rest = url.substring(i + 3);
        if (server.endsWith("/"))
            server = server.substring(0, server.length() - 1);
        if (url.startsWith(server + "/"))
            return url;
        return server + "/" + rest;
    }
}
