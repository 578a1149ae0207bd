/*
 * Plain mutable bean for one argument entry: its id and text, the poster's id, name, avatar and
 * org, a send time kept as text, and a praise flag with a praise count. It has no logic beyond
 * field access.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("ALL")
public class MoreDebate {

    private String arguDesc;
    private String arguId;
    private String memberAvatar;
    private String memberId;
    private String memberName;
    private String orgName;//大学
    private boolean praise;
    private int praiseCount;
    private String sendTime;

    public String getArguDesc() {
        return arguDesc;
    }

    public String getArguId() {
        return arguId;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * A boolean getter named with get rather than is, so anything that looks it up by name must
     * use getPraise.
     */
    public boolean getPraise() {
        return praise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setArguDesc(String arguDesc) {
        this.arguDesc = arguDesc;
    }

    public void setArguId(String arguId) {
        this.arguId = arguId;
    }

    public void setMemberAvatar(String memberAvatars) {
        this.memberAvatar = memberAvatars;
    }

    public void setMemberId(String memId) {
        this.memberId = memId;
    }

    public void setMemberName(String memName) {
        this.memberName = memName;
    }

    public void setOrgName(String orgNames) {
        this.orgName = orgNames;
    }

    /**
     * Only changes the flag; praiseCount is left alone, so a caller toggling praise must update
     * the count as well, for example a count of 4 becomes 5 only through setPraiseCount(5).
     */
    public void setPraise(boolean isPraise) {
        this.praise = isPraise;
    }

    public void setPraiseCount(int praiseNum) {
        this.praiseCount = praiseNum;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
