/*
 * Carries four string fields for one friend, an avatar, a member id, a nickname and a university,
 * with one getter and one setter each and no checks, so unset fields read as null.
 */
package com.pelletia.maomeng.domain.bean;

public class EMFriend {
    private String avatar;
    /**
     * Written memberid in lower case, so its accessors are getMemberid and setMemberid.
     */
    private String memberid;
    private String nickname;
    private String university;

    public String getAvatar() {
        return this.avatar;
    }

    public String getMemberid() {
        return this.memberid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUniversity() {
        return this.university;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUniversity(String university) {
        this.university = university;
    }
}
