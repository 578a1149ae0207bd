/*
 * Holds one delivery address: the receiver's name and phone, the province and city each as an id
 * and a name, and the street address text. It is a plain bean of getters and setters and is the
 * element type of AddressRes's data list.
 */
package com.pelletia.maomeng.domain.bean;

public class Address {
    private int id;
    private String recieveName;
    private String phone;
    /**
     * Province and city are separate id and name fields; nothing here ties an id to its name, so
     * callers set both.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecieveName() {
        return recieveName;
    }

    public void setRecieveName(String recieveName) {
        this.recieveName = recieveName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
