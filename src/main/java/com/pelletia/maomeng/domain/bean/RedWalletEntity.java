/*
 * Holds the data for one red packet: the list of receiving members, a hasGet flag, markUrl, and
 * the sender's avatar and name. Accessors are plain. Because the list field is named getMembers,
 * its getter and setter carry a doubled prefix.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;

public class RedWalletEntity {
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The
     * reference is stored without copying.
     */
    private ArrayList<RedWalletMember> getMembers;
    /**
     * A primitive boolean, so it starts false and is read through isHasGet.
     */
    private boolean hasGet;
    /**
     * Separate from the markUrl in each RedWalletMember. Neither value is copied into the other.
     */
    private String markUrl;
    private String sendMemberAvatar;
    private String sendMemberName;

    public ArrayList<RedWalletMember> getGetMembers() {
        return getMembers;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getSendMemberAvatar() {
        return sendMemberAvatar;
    }

    public String getSendMemberName() {
        return sendMemberName;
    }

    public boolean isHasGet() {
        return hasGet;
    }

    public void setGetMembers(ArrayList<RedWalletMember> getMembers) {
        this.getMembers = getMembers;
    }

    public void setHasGet(boolean hasGet) {
        this.hasGet = hasGet;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setSendMemberAvatar(String sendMemberAvatar) {
        this.sendMemberAvatar = sendMemberAvatar;
    }

    public void setSendMemberName(String sendMemberName) {
        this.sendMemberName = sendMemberName;
    }
}
