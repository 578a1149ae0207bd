/*
 * Holds login data like LoginBack, but with a string id and a list of InterestBean entries. Two
 * getter and setter pairs with different capitalisation share one memberLevel field, so either
 * spelling reads and writes the same value.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

@SuppressWarnings("unused")
public class LoginInfo {

    private int memberLevel;
    private String id;
    private String nickName;
    private String isAnchor;
    private String isStarAnchor;
    private String ticket;

    /**
     * Stays null until setInterestIds is called, and the list is stored by reference, not copied.
     */
    private List<InterestBean> interestIds;

    public String getId() {
        return id;
    }

    public List<InterestBean> getInterestIds() {
        return interestIds;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsStarAnchor() {
        return isStarAnchor;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    /**
     * Reads the same field as getMemberLevel, so a caller using either name sees one value. For
     * example, setMemberlevel(3) followed by getMemberLevel() returns 3.
     */
    public int getMemberlevel() {
        return memberLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterestIds(List<InterestBean> interestIds) {
        this.interestIds = interestIds;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsStarAnchor(String isStarAnchor) {
        this.isStarAnchor = isStarAnchor;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberlevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
