/*
 * Holds one card account record as seven public String fields: province, city, account, bank name,
 * address, card number and id. All seven have getters, but only province, city, address and id
 * have setters; the others can still be assigned through their public fields.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class CardInfo implements Serializable {
    public String province;
    public String city;
    public String account;
    public String bank_name;
    public String address;
    /**
     * Kept as a String, so any leading zeros and long digit runs survive without numeric overflow.
     */
    public String card_num;
    public String id;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAccount() {
        return account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
