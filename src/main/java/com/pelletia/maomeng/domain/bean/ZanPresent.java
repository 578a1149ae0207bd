/*
 * Holds one like option: its module name, its type, a count split into number and unit text, and a
 * follow flag, all as Strings with plain accessors.
 */
package com.pelletia.maomeng.domain.bean;

public class ZanPresent {
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Fields are declared between and after the methods; Java allows any member order, so the
     * getters above still read these fields.
     */
    private String name;//点赞模块名
    private String type;//点赞类型

    public String getCalculateNum() {
        return calculateNum;
    }

    public String getCalculateUnit() {
        return calculateUnit;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCalculateNum(String calculateNum) {
        this.calculateNum = calculateNum;
    }

    public void setCalculateUnit(String calculateUnit) {
        this.calculateUnit = calculateUnit;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    private String calculateNum;//点赞计数数字
    private String calculateUnit;//点赞计数单位
    private String isFocus;//是否关注
}
