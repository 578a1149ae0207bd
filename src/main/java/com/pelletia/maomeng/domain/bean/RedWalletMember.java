/*
 * One receiver entry in RedWalletEntity's member list. It holds the receiver's avatar, id and
 * name, goodsNum, goodsType and a markUrl, each with a plain getter and setter.
 */
package com.pelletia.maomeng.domain.bean;

public class RedWalletMember {
    /**
     * Field names start with get, so their accessors double the prefix, for example
     * getGetMemberAvatar and setGetMemberAvatar. Callers must use those names.
     */
    private String getMemberAvatar;
    private String getMemberId;
    private String getMemberName;
    /**
     * A primitive int that reads 0 until set. goodsType is a free String, and nothing here links
     * the number to the type.
     */
    private int goodsNum;
    private String goodsType;
    private String markUrl;


    public String getGetMemberAvatar() {
        return getMemberAvatar;
    }

    public String getGetMemberId() {
        return getMemberId;
    }

    public String getGetMemberName() {
        return getMemberName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setGetMemberAvatar(String getMemberAvatar) {
        this.getMemberAvatar = getMemberAvatar;
    }

    public void setGetMemberId(String getMemberId) {
        this.getMemberId = getMemberId;
    }

    public void setGetMemberName(String getMemberName) {
        this.getMemberName = getMemberName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }
}
