/*
 * Carries the fields of one pay order: backurl, orderId, payType, sign and a nested WXPay object.
 * Every field except wechatParams is a String. Nothing is validated or combined here, so each
 * caller reads the values it needs as they were set.
 */
package com.pelletia.maomeng.domain.bean;

public class PopVipPay {
    private String backurl;
    private String orderId;
    private String payType;
    private String sign;
    /**
     * Stored by reference and null until set. A caller that reads it before the setter runs gets
     * null.
     */
    private WXPay wechatParams;

    public String getBackurl() {
        return backurl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }

    public WXPay getWechatParams() {
        return wechatParams;
    }

    public void setBackurl(String backurl) {
        this.backurl = backurl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWechatParams(WXPay wechatParams) {
        this.wechatParams = wechatParams;
    }
}
