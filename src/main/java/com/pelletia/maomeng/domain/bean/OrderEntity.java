/*
 * Holds order ids, money amounts, payment type, signature and WeChat pay parameters in one mutable
 * bean with plain getters and setters. Amounts are doubles and no field is derived from another,
 * so totalAmount is whatever was set, not goodsAmount plus postAmount.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;

/**
 * 
 * @ClassName: OrderEntity
 * @Description: 创建订单返回的数据
 *
 */
public class OrderEntity {

	//商品金额 
	private double goodsAmount;
	
	private String orderId;
	
	/**
	 * Null until set, unlike a list given a default; callers check before iterating.
	 */
	private ArrayList<String> orderIds;
	
	private String payType;
	
	//快递费
	private double postAmount;
	
	/**
	 * Whole-number count held as an int, reading 0 when never set.
	 */
	private int returnCatcoins;
	
	private String sign;
	
	//联合订单号
	private String uniteOrderId;
	
	//商品总额 
	private double totalAmount;
	
	//wx支付请求参数
	private WXPay wechatParams;

	public double getGoodsAmount() {
		return goodsAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public ArrayList<String> getOrderIds() {
		return orderIds;
	}

	public String getPayType() {
		return payType;
	}

	public double getPostAmount() {
		return postAmount;
	}

	public int getReturnCatcoins() {
		return returnCatcoins;
	}

	public String getSign() {
		return sign;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public String getUniteOrderId() {
		return uniteOrderId;
	}

	public WXPay getWechatParams() {
		return wechatParams;
	}

	public void setGoodsAmount(double goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderIds(ArrayList<String> orderIds) {
		this.orderIds = orderIds;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPostAmount(double postAmount) {
		this.postAmount = postAmount;
	}

	public void setReturnCatcoins(int returnCatcoins) {
		this.returnCatcoins = returnCatcoins;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUniteOrderId(String uniteOrderId) {
		this.uniteOrderId = uniteOrderId;
	}

	public void setWechatParams(WXPay wechatParams) {
		this.wechatParams = wechatParams;
	}

	@Override
	public String toString() {
		// Builds a debug string from the united id, the id list, the three amounts, returnCatcoins
		// and sign. It leaves out orderId, payType and wechatParams, and a null sign prints as
		// sign='null'.
		return "OrderEntity{" +
				"uniteOrderId='" + uniteOrderId + '\'' +
				", orderIds=" + orderIds +
				", totalAmount=" + totalAmount +
				", postAmount=" + postAmount +
				", goodsAmount=" + goodsAmount +
				", returnCatcoins=" + returnCatcoins +
				", sign='" + sign + '\'' +
				'}';
	}
}
