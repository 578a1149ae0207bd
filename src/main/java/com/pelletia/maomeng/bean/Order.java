/*
 * Holds one order as twelve public fields, including a nested OrderShopInfo and a List of
 * OrderItem. Only status, addtime and id have setters, but every field is public and can be
 * written directly. Serializing an Order also writes its shop info and items. That works because
 * both nested classes are Serializable, and the list's runtime type must be too.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class Order implements Serializable {
    public String pay_status;
    public String send_status;
    public String status;
    public OrderShopInfo shop_info;
    public List<OrderItem> order_items;
    public String price;
    public String receiver_name;
    public String receiver_tel;
    public String receiver_address;
    /**
     * orderid and id are two separate fields; neither is derived from or checked against the
     * other.
     */
    public String orderid;
    public String addtime;
    public String id;

    public String getPay_status() {
        return pay_status;
    }

    public String getSend_status() {
        return send_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderShopInfo getShop_info() {
        return shop_info;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this order.
     * It is null until set.
     */
    public List<OrderItem> getOrder_items() {
        return order_items;
    }

    public String getPrice() {
        return price;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_tel() {
        return receiver_tel;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
