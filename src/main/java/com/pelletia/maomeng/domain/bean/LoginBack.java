/*
 * Holds a login result: numeric id, nickname, member level, anchor flags and a ticket string, all
 * stored and returned with no processing.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class LoginBack {



    /**
     * id is an int here, so a missing value reads as 0 rather than null.
     */
    private int id;
    /**
     * The anchor flags are strings, so callers decide which text counts as true.
     */
    private String isAnchor;
    private String isStarAnchor;
    private int memberLevel;
    private String nickName;
    /**
     * The ticket is kept exactly as given; this class never inspects or replaces it.
     */
    private String ticket;

    public int getId() {
        return id;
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

    public String getNickName() {
        return nickName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
