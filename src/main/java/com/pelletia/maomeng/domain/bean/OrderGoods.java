/*
 * Groups one product's id, name, type and its list of Commodity items in a mutable bean with plain
 * getters and setters.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;

/**
 * 订单中单个商品信息 
 *
 */
public class OrderGoods {
	
	private String goodsId;
	
	private String goodsName;
	
	/**
	 * Null until setItems runs; the setter keeps the caller's list without copying.
	 */
	private ArrayList<Commodity> items;
	
	private String productType;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public ArrayList<Commodity> getItems() {
		return items;
	}

	public String getProductType() {
		return productType;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setItems(ArrayList<Commodity> items) {
		this.items = items;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
