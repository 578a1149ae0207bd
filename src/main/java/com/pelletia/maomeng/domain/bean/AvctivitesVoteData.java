/*
 * Carries one club voting activity: texts, counters, an option list, sender details and UI flags,
 * each read or written directly by a getter or setter with no checks. It repeats most fields of
 * AvctivitesQuizData but has no reward or usage-count fields and adds a sender id.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团活动投票
 */

public class AvctivitesVoteData {
    private String activeDesc;
    private String activeTitle;
    /**
     * Counts are primitive ints, so they read 0 until set.
     */
    private int commentCount;
    /**
     * Both confirm flags start false, and their getters are named getX, not isX.
     */
    private boolean confirmClick = false;
    private boolean confirmShow = false;
    private boolean fromPraise;
    /**
     * Kept as a String while vote and fromPraise are booleans; the class does not parse it.
     */
    private String isEnd;
    /**
     * Starts true, unlike the same field in AvctivitesQuizData, so a new vote object reports
     * getIsFist() as true until setIsFist(false) is called.
     */
    private boolean isFist = true;
    private String orgId;
    private String orgName;
    private int praiseCount;
    private String remainTime;
    private String selectType;
    /**
     * Initialised to an empty ArrayList so that a fresh object yields zero options instead of
     * null.
     */
    private List<ActivitesVote> selectors = new ArrayList<ActivitesVote>();
    private String sendTime;
    private String senderAvatarUrl;
    private String senderId;
    private String senderName;
    /**
     * A plain boolean that stays false until setVote is called.
     */
    private boolean vote;

    public String getActiveDesc() {
        return activeDesc;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean getConfirmClick() {
        return confirmClick;
    }

    public boolean getConfirmShow() {
        return confirmShow;
    }

    public boolean getFromPraise() {
        return fromPraise;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public boolean getIsFist() {
        return isFist;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public String getSelectType() {
        return selectType;
    }

    /**
     * Hands back the stored list itself, so changes the caller makes to it change this object.
     */
    public List<ActivitesVote> getSelectors() {
        return selectors;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderAvatarUrl() {
        return senderAvatarUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean getVote() {
        return vote;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setConfirmClick(boolean confirmClick) {
        this.confirmClick = confirmClick;
    }

    public void setConfirmShow(boolean confirmShow) {
        this.confirmShow = confirmShow;
    }

    public void setFromPraise(boolean fromPraise) {
        this.fromPraise = fromPraise;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsFist(boolean isFist) {
        this.isFist = isFist;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Keeps the passed reference as is, including null, which would replace the starting empty
     * list.
     */
    public void setSelectors(List<ActivitesVote> selectors) {
        this.selectors = selectors;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderAvatarUrl(String senderAvatarUrl) {
        this.senderAvatarUrl = senderAvatarUrl;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }
}
