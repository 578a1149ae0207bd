/*
 * Holds one order as a plain mutable bean: buyer and owner details, delivery contact and address,
 * amounts and statuses kept as text, and two nested lists. Logid entries hold an express name and
 * number, and Product entries hold an id, name, count, price and image. The nested types are inner
 * classes, so each one needs an enclosing MyOrderBean to be created. No method computes or checks
 * anything; every value is stored and returned exactly as set.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

public class MyOrderBean {

    private String cityName;
    private String contactAddress;
    private String contactName;
    private String contactPhone;
    /**
     * Times are kept as text in whatever format was set; nothing here parses or compares them.
     */
    private String createTime;
    private String leaveMessage;
    private String memberId;
    private String memberLevel;
    private String memberName;
    private String orderId;
    private String orderType;
    private String ownerId;
    private String ownerLevel;
    private String ownerName;
    /**
     * payType, paymentStatus and status are separate free-text values; the class does not keep
     * them consistent with each other.
     */
    private String payType;
    private String paymentStatus;
    /**
     * Amounts such as postAmount, totalAmount and returnCatcoins are Strings, so any arithmetic on
     * them needs parsing first.
     */
    private String postAmount;
    private String provinceName;
    private String returnCatcoins;
    private String status;
    private String totalAmount;
    /**
     * Text, not a number, and nothing ties it to the Product counts.
     */
    private String totalNumber;
    /**
     * A second order id field beside orderId; the class does not relate the two.
     */
    private String uniteOrderId;
    private String updateTime;
    /**
     * Null until setLogids runs, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<Logid> logids;
    private List<Product> products;

    public String getCityName() {
        return cityName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this order.
     */
    public List<Logid> getLogids() {
        return logids;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerLevel() {
        return ownerLevel;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReturnCatcoins() {
        return returnCatcoins;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getUniteOrderId() {
        return uniteOrderId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getLogids.
     */
    public void setLogids(List<Logid> logids) {
        this.logids = logids;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerLevel(String ownerLevel) {
        this.ownerLevel = ownerLevel;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPostAmount(String postAmount) {
        this.postAmount = postAmount;
    }

    /**
     * Like setLogids, stores the list by reference.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReturnCatcoins(String returnCatcoins) {
        this.returnCatcoins = returnCatcoins;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setUniteOrderId(String uniteOrderId) {
        this.uniteOrderId = uniteOrderId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * An inner, not static, class: outside MyOrderBean an instance is created as order.new
     * Logid(), and each instance holds a reference to its enclosing order.
     */
    public class Logid {
        /**
         * expressName : 中通快递
         * expressNum : 777777
         */

        private String expressName;
        /**
         * Text keeps leading zeros and long digit runs that a numeric type could lose.
         */
        private String expressNum;

        public String getExpressName() {
            return expressName;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setExpressNum(String expressNum) {
            this.expressNum = expressNum;
        }
    }

    /**
     * Also an inner class, so creating one needs an enclosing MyOrderBean, as in order.new
     * Product().
     */
    public class Product {
        /**
         * count : 1
         * productId : 3
         * productItemId : 1
         * productName : 网页名称1
         * sellPrice : 0.01
         */

        private String count;
        /**
         * Null until setImage runs.
         */
        private String image;
        private String productId;
        private String productItemId;
        private String productName;
        /**
         * Price text as given, e.g. "0.01"; parsing it to a double gives an inexact binary value,
         * while BigDecimal keeps 0.01 exactly.
         */
        private String sellPrice;

        /**
         * count is text too, so a line total such as count "2" times sellPrice "0.01" = 0.02 needs
         * both parsed first.
         */
        public String getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductItemId() {
            return productItemId;
        }

        public String getProductName() {
            return productName;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductItemId(String productItemId) {
            this.productItemId = productItemId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }
    }
}
