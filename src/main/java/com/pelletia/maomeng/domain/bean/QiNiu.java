/*
 * Upload credential for Qiniu cloud storage: the upload token string and the key the file is
 * stored under.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 七牛上传凭证
 */
public class QiNiu {
    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
