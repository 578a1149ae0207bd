/*
 * Holds one snapshot of a club's level state, its experience figures, click counters, organisation
 * display fields and two contribution lists, as plain fields with a getter and setter each. No
 * method links the fields to one another: currentExp, currentLevelExp and nextLevelExp are stored
 * exactly as given, so any progress value between levels has to be worked out by the caller from
 * these raw numbers.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

public class ClubLevelData {
    /**
     * All int fields here have no bounds; a setter given a negative or out-of-range value stores
     * it unchanged, and a field never set reads as 0.
     */
    private int clickExp;
    private int currentExp;
    private int currentLevelExp;
    /**
     * Read through getInOrg rather than an isInOrg accessor, and false until setInOrg is called.
     */
    private boolean inOrg;
    private int nextLevelExp;
    private String orgAvatar;
    private int orgLevel;
    private String orgName;
    private int remainClickTimes;
    /**
     * Null until setSomeHists runs, so a reader has to check before iterating; it is a separate
     * list from someMaxHists, and neither is filled from the other.
     */
    private List<ClubLevelContributionRecode> someHists;
    /**
     * Holds ClubLevelContributionRank entries, a different element type from someHists.
     */
    private List<ClubLevelContributionRank> someMaxHists;

    public int getClickExp() {
        return this.clickExp;
    }

    public int getCurrentExp() {
        return this.currentExp;
    }

    public int getCurrentLevelExp() {
        return this.currentLevelExp;
    }

    public boolean getInOrg() {
        return this.inOrg;
    }

    public int getNextLevelExp() {
        return this.nextLevelExp;
    }

    public String getOrgAvatar() {
        return this.orgAvatar;
    }

    public int getOrgLevel() {
        return this.orgLevel;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public int getRemainClickTimes() {
        return this.remainClickTimes;
    }

    public List<ClubLevelContributionRecode> getSomeHists() {
        return this.someHists;
    }

    public List<ClubLevelContributionRank> getSomeMaxHists() {
        return this.someMaxHists;
    }

    public void setClickExp(int clickExp) {
        this.clickExp = clickExp;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public void setInOrg(boolean inOrg) {
        this.inOrg = inOrg;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setOrgAvatar(String orgAvatar) {
        this.orgAvatar = orgAvatar;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRemainClickTimes(int remainClickTimes) {
        this.remainClickTimes = remainClickTimes;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getSomeHists.
     */
    public void setSomeHists(List<ClubLevelContributionRecode> someHists) {
        this.someHists = someHists;
    }

    public void setSomeMaxHists(List<ClubLevelContributionRank> someMaxHists) {
        this.someMaxHists = someMaxHists;
    }
}
