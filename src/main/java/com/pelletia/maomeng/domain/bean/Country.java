/*
 * Describes one country entry: an id, a countryCode, a name, a sort key, a title and an int type.
 * CountryRes delivers a list of these.
 */
package com.pelletia.maomeng.domain.bean;

public class Country {
    private String countryId;
    private String countryCode;
    private String countryName;
    /**
     * sort is a String, so if it is compared as text, "10" orders before "9".
     */
    private String sort;
    private String title;
    /**
     * type is the only int field; this class gives its values no meaning.
     */
    private int type;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
