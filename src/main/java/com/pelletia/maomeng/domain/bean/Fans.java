/*
 * Holds one fan entry with member identity, avatar, level, a long cat value and catInfo text, each
 * reached through a plain getter and setter. The fields are independent, and nothing in the class
 * keeps cat and catInfo consistent with each other.
 */
package com.pelletia.maomeng.domain.bean;

public class Fans {
    private long cat;
    private String catInfo;
    /**
     * An int here, unlike ClubMember's String level; it reads as 0 until set.
     */
    private int level;
    private String markUrl;
    private String memberAvatar;
    private String memberId;
    private String memberName;

    public long getCat() {
        return this.cat;
    }

    public String getCatInfo() {
        return this.catInfo;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMarkUrl() {
        return this.markUrl;
    }

    public String getMemberAvatar() {
        return this.memberAvatar;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setCat(long cat) {
        this.cat = cat;
    }

    public void setCatInfo(String catInfo) {
        this.catInfo = catInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
