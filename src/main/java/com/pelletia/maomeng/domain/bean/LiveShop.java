/*
 * Holds a member's name and avatar, a cat-coin amount and a type string. All four are set together
 * through the constructor and can be changed afterwards through setters.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class LiveShop {
    private String memberAvatar;
    private String memberName;
    private int catcoins;
    private String type;

    /**
     * This is the only constructor, so every instance needs all four values. Its argument order
     * puts the name before the avatar, unlike the field order.
     */
    public LiveShop(String memberName,String memberAvatar,int catCoins,String type) {
        this.memberName=memberName;
        this.memberAvatar = memberAvatar;
        this.catcoins = catCoins;
        this.type = type;
    }

    public int getCatcoins() {
        return catcoins;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getType() {
        return type;
    }

    public void setCatcoins(int catcoins) {
        this.catcoins = catcoins;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
