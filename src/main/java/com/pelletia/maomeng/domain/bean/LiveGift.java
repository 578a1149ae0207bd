/*
 * Carries the values of one gift event: sender name and avatar, gift image, counts, colour and
 * display flags. Each value is stored and returned unchanged. The class only maps fields to
 * getters and setters, with no checks or derived values, so the code that reads the strings
 * decides what they mean.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class LiveGift {

    private String action;
    private String name;
    /**
     * Stored as a plain int with no range enforced, so zero or negative values pass through as
     * given.
     */
    private int second;
    private String type;
    private String memberavatar;
    private String membername;
    private String giftPic;

    /**
     * calculateUnit and calculateNum are independent fields, and nothing here combines them into a
     * total.
     */
    private String calculateUnit;
    private int calculateNum;
    private String color;

    /**
     * These three are strings rather than booleans, so a caller testing them must compare text. A
     * value that was never set stays null.
     */
    private String isFullscreen;
    private String isHasFlash;
    private String flashPics;

    /**
     * giftNum is separate from calculateNum, and setting one never changes the other.
     */
    private int giftNum;

    public String getAction() {
        return action;
    }

    public int getCalculateNum() {
        return calculateNum;
    }

    public String getCalculateUnit() {
        return calculateUnit;
    }

    public String getColor() {
        return color;
    }

    public String getFlashPics() {
        return flashPics;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getIsFullscreen() {
        return isFullscreen;
    }

    public String getIsHasFlash() {
        return isHasFlash;
    }

    public String getMemberavatar() {
        return memberavatar;
    }

    public String getMembername() {
        return membername;
    }

    public String getName() {
        return name;
    }


    public int getSecond() {
        return second;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCalculateNum(int calculateNum) {
        this.calculateNum = calculateNum;
    }

    public void setCalculateUnit(String calculateUnit) {
        this.calculateUnit = calculateUnit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFlashPics(String flashPics) {
        this.flashPics = flashPics;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setIsFullscreen(String isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    public void setIsHasFlash(String isHasFlash) {
        this.isHasFlash = isHasFlash;
    }

    public void setMemberavatar(String memberavatar) {
        this.memberavatar = memberavatar;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setType(String type) {
        this.type = type;
    }
}
