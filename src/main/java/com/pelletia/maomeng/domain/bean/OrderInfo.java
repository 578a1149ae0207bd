/*
 * Holds a shipping order's recipient, region, goods, coupons and money fields in one mutable bean,
 * with Coupon nested as an inner class for each coupon. No method computes anything: totals,
 * postage and returned coins are stored exactly as set, so a caller that changes goods or coupons
 * must set the amounts itself. Both lists start as null rather than empty.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: OrderInfo
 * @Description: 订单详情/创建订单的实体
 * 
 */
public class OrderInfo {

	private String address; // 收货人地址 

	/**
	 * Primitive int, so an unset city reads as 0, not null; the same holds for provinceId.
	 */
	private int cityId; // 城市id

	private String cityName;

	private String contactName; // 收货人姓名

	private String contactPhone; // 收货人联系方式

	/**
	 * Declared as List while orderGoodsList is an ArrayList; both stay null until their setters
	 * run.
	 */
	private List<Coupon> coupons;

	private double goodsAmount; // 商品金额

	private String memberId; // 用户id

	private ArrayList<OrderGoods> orderGoodsList; // 订单中商品集合

	/**
	 * Compared as text; the two values named in the note are the strings "car" and "item".
	 */
	private String orderType; // 订单类型: app购物车[car] 或者 正常app购买[item]

	private String ownerId; // 主人id 

	private double postAmount; // 运费

	private int provinceId;

	private String provinceName;

	private int returnCatcoins; // 返还猫币数量

	/**
	 * Not derived from goodsAmount and postAmount. With doubles, a sum like 0.1 + 0.2 gives
	 * 0.30000000000000004, so exact comparisons of amounts can fail.
	 */
	private double totalAmount; // 总共金额

	public String getAddress() {
		return address;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}

	public double getGoodsAmount() {
		return goodsAmount;
	}

	public String getMemberId() {
		return memberId;
	}

	public ArrayList<OrderGoods> getOrderGoodsList() {
		return orderGoodsList;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public double getPostAmount() {
		return postAmount;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getReturnCatcoins() {
		return returnCatcoins;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}

	public void setGoodsAmount(double goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setOrderGoodsList(ArrayList<OrderGoods> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPostAmount(double postAmount) {
		this.postAmount = postAmount;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setReturnCatcoins(int returnCatcoins) {
		this.returnCatcoins = returnCatcoins;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Non-static inner class: each Coupon holds a reference to an OrderInfo and is created as
	 * outer.new Coupon(), so it cannot be built without one.
	 */
	public class Coupon {

		/**
		 * Amount kept as a String; parse it before adding it to the double totals.
		 */
		private String amount;

		private String couponId;

		/**
		 * Start and end times are Strings; this class neither parses nor compares them.
		 */
		private String endTime;

		private String from;

		private String fromId;

		/**
		 * A String like amount; parse it before comparing it with goodsAmount.
		 */
		private String fullUsedAmount;

		/**
		 * Flags held as Strings, so selection and usability are checked by comparing text, not
		 * booleans.
		 */
		private String isSelected;

		private String iscanused;

		private String iscommon;

		/**
		 * Inside Coupon this field hides OrderInfo's own memberId; code here reaches the order's
		 * value only as OrderInfo.this.memberId.
		 */
		private String memberId;

		private String name;

		private String startTime;

		private String status;

		public String getAmount() {
			return amount;
		}

		public String getCouponId() {
			return couponId;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getFrom() {
			return from;
		}

		public String getFromId() {
			return fromId;
		}

		public String getFullUsedAmount() {
			return fullUsedAmount;
		}

		public String getIsSelected() {
			return isSelected;
		}

		public String getIscanused() {
			return iscanused;
		}

		public String getIscommon() {
			return iscommon;
		}

		public String getMemberId() {
			return memberId;
		}

		public String getName() {
			return name;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getStatus() {
			return status;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCouponId(String couponId) {
			this.couponId = couponId;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setFromId(String fromId) {
			this.fromId = fromId;
		}

		public void setFullUsedAmount(String fullUsedAmount) {
			this.fullUsedAmount = fullUsedAmount;
		}

		public void setIsSelected(String isSelected) {
			this.isSelected = isSelected;
		}

		public void setIscanused(String iscanused) {
			this.iscanused = iscanused;
		}

		public void setIscommon(String iscommon) {
			this.iscommon = iscommon;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setStatus(String status) {
			this.status = status;
		}

	}
}
