/*
 * Holds one vote activity: its name, picture URL and page URL, a vote count as an int, and two
 * flags, isShow and isVote, kept as raw text. Accessors store and return values unchanged, and the
 * count reads 0 until set.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 投票活动实体
 */
public class VoteActivityEntity {

    private String activityName;
    private String activityPicUrl;
    private String activityUrl;
    /**
     * The only numeric field, so a missing count reads as 0, not null.
     */
    private int activityVote;
    /**
     * Nothing here maps these flags to booleans, so callers compare the text themselves.
     */
    private String isShow;
    private String isVote;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getActivityVote() {
        return activityVote;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsVote() {
        return isVote;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setActivityVote(int activityVote) {
        this.activityVote = activityVote;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsVote(String isVote) {
        this.isVote = isVote;
    }
}
