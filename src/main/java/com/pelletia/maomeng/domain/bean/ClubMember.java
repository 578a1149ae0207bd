/*
 * Carries one club member's display fields and offers four static checks that compare a type
 * string against fixed codes. The checks take the string as an argument and read no instance
 * state, so a member's type is tested by passing getMemberType() into one of them; nothing in the
 * class validates memberType when it is set.
 */
package com.pelletia.maomeng.domain.bean;

import android.text.TextUtils;

public class ClubMember {
    /**
     * The four codes are private and static but not final, and each check compares by exact,
     * case-sensitive equality.
     */
    private static String FT_TYPE = "mb";
    private static String GS_TYPE = "mc";
    private static String PT_TYPE = "md";
    private static String TZ_TYPE = "ma";
    /**
     * Level is kept as a String here and is stored unparsed.
     */
    private String level;
    private String markUrl;
    private String memberAvatar;
    private String memberId;
    private String memberName;
    private String memberType;

    /**
     * TextUtils.isEmpty runs before equals, so null or empty input returns false instead of
     * throwing; for example isFT("mb") is true while isFT("MB") and isFT(null) are false.
     */
    public static boolean isFT(String type) {
        return (!TextUtils.isEmpty(type)) && (type.equals(FT_TYPE));
    }

    public static boolean isGS(String type) {
        return (!TextUtils.isEmpty(type)) && (type.equals(GS_TYPE));
    }

    public static boolean isPT(String type) {
        return (!TextUtils.isEmpty(type)) && (type.equals(PT_TYPE));
    }

    public static boolean isTZ(String type) {
        return (!TextUtils.isEmpty(type)) && (type.equals(TZ_TYPE));
    }

    public String getLevel() {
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

    public String getMemberType() {
        return this.memberType;
    }

    public void setLevel(String level) {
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

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
