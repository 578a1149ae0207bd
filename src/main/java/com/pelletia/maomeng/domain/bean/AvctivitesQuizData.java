/*
 * Carries one quiz-style activity entry: its texts, counters, option list and several UI flags,
 * each behind a getter and setter that read or write the field directly. At construction only the
 * selectors list gets a value of its own, an empty ArrayList, while the boolean flags start false.
 * Counts are ints that default to 0, while the end state and remaining time are kept as text.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动抢答
 */

public class AvctivitesQuizData {
    private String activeDesc;
    private String activeTitle;
    private int commentCount;
    /**
     * Set to false explicitly, which matches the Java default for a boolean field; every boolean
     * here has a getX getter rather than isX.
     */
    private boolean confirmClick = false;
    private boolean confirmShow = false;
    private boolean fromPraise;
    private String isEnd;
    /**
     * Starts false here, while the matching field in AvctivitesVoteData starts true, so code
     * shared between the two should not assume the same initial value.
     */
    private boolean isFist = false;
    private String orgId;
    private String orgName;
    private int praiseCount;
    private String remainTime;
    private String rewardRuleName;
    private boolean result;
    private String selectType;
    /**
     * Starts as an empty list, so a fresh object has zero selectors rather than null; setSelectors
     * can still replace it with null.
     */
    private List<ActivitesVote> selectors = new ArrayList<ActivitesVote>();
    private String sendTime;
    private String senderAvatarUrl;
    private String senderName;
    /**
     * The class does not relate totalNum to useNum; any bound between them is up to the code that
     * sets them.
     */
    private int totalNum;
    private int useNum;
    private String useTypeName;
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

    public boolean getResult() {
        return result;
    }

    public String getRewardRuleName() {
        return rewardRuleName;
    }

    public String getSelectType() {
        return selectType;
    }

    /**
     * Returns the held list itself, so adding to or clearing the result changes this object's
     * selectors.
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

    public String getSenderName() {
        return senderName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public String getUseTypeName() {
        return useTypeName;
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

    /**
     * Takes the end flag as text and keeps whatever string is passed, null included.
     */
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

    /**
     * Remaining time is stored as a String and is not parsed or counted down here.
     */
    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRewardRuleName(String rewardRuleName) {
        this.rewardRuleName = rewardRuleName;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here.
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

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }
}
