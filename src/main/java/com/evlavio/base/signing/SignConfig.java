/*
 * Supplies both secrets and the flag RequestSigner uses to pick one of them.
 */
package com.evlavio.base.signing;

/**
 * 请求签名用的密钥来源
 */
public interface SignConfig {
    /**
     * 开发环境密钥
     */
    String getSecret();

    /**
     * 正式环境密钥
     */
    String getAltSecret();

    boolean isProduction();
}
