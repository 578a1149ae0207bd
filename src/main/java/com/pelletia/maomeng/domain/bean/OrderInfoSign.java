/*
 * Carries a payment type, a signature string and WeChat pay parameters, like OrderEntity but
 * without the order ids and amounts.
 */
package com.pelletia.maomeng.domain.bean;

public class OrderInfoSign {
	
	private String payType;
	
	private WXPay wechatParams;
	
	private String sign;

	public String getPayType() {
		return payType;
	}

	public String getSign() {
		return sign;
	}

	public WXPay getWechatParams() {
		return wechatParams;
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
