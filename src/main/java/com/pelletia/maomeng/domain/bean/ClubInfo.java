/*
 * Holds a club's home page data: URLs and names as text, counts as ints, and a membership flag,
 * each reached through a direct getter or setter. ClubChoose keeps the same org counts as Strings,
 * while this class stores them as ints, so moving values between the two needs conversion.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * club主页信息
 */

public class ClubInfo {
    private String backUrl;
    private String descUrl;
    private String id;
    /**
     * Read through isInOrg() and stays false until setInOrg(true) is called.
     */
    private boolean inOrg;
    /**
     * The four org counts are primitive ints and read 0 when never set, so an unset count and a
     * real zero look the same.
     */
    private int orgActives;
    private int orgAnchors;
    private String orgAvatar;
    private int orgLevels;
    private int orgMembers;
    private String orgName;
    /**
     * URL fields are stored exactly as given and are not checked or joined with any base here.
     */
    private String shopOrgIndexUrl;
    private String shortDesc;

    public String getBackUrl() {
        return backUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public String getId() {
        return id;
    }

    public int getOrgActives() {
        return orgActives;
    }

    public int getOrgAnchors() {
        return orgAnchors;
    }

    public String getOrgAvatar() {
        return orgAvatar;
    }

    public int getOrgLevels() {
        return orgLevels;
    }

    public int getOrgMembers() {
        return orgMembers;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getShopOrgIndexUrl() {
        return shopOrgIndexUrl;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public boolean isInOrg() {
        return inOrg;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInOrg(boolean inOrg) {
        this.inOrg = inOrg;
    }

    public void setOrgActives(int orgActives) {
        this.orgActives = orgActives;
    }

    public void setOrgAnchors(int orgAnchors) {
        this.orgAnchors = orgAnchors;
    }

    public void setOrgAvatar(String orgAvatar) {
        this.orgAvatar = orgAvatar;
    }

    public void setOrgLevels(int orgLevels) {
        this.orgLevels = orgLevels;
    }

    public void setOrgMembers(int orgMembers) {
        this.orgMembers = orgMembers;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setShopOrgIndexUrl(String shopOrgIndexUrl) {
        this.shopOrgIndexUrl = shopOrgIndexUrl;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
}
