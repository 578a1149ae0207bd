/*
 * Groups a club's members into two lists, along with a manager count and an apply flag, and
 * declares six int constants numbered 0 to 5. No method in this class reads those constants, so
 * they have meaning only where other code compares a value against them.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

public class ClubMemberData {
    /**
     * Values run 0 to 5 with no gaps; TWOFT_TWOGS is 4 and TWOFT_THREEGS is 5, even though they
     * are declared in the opposite order.
     */
    public static final int NOFT_NOGS = 0;
    public static final int ONEFT_NOGS = 1;
    public static final int ONEFT_ONEGS = 2;
    public static final int ONEFT_TWOGS = 3;
    public static final int TWOFT_THREEGS = 5;
    public static final int TWOFT_TWOGS = 4;

    private boolean applyTeamHead;
    private int managers;
    /**
     * Both member lists are null until their setters run, and the class neither keeps them
     * disjoint nor checks managers against either list's size.
     */
    private List<ClubMember> nomalMembers;
    private List<ClubMember> notNomalMembers;

    public int getManagers() {
        return this.managers;
    }

    public List<ClubMember> getNomalMembers() {
        return this.nomalMembers;
    }

    public List<ClubMember> getNotNomalMembers() {
        return this.notNomalMembers;
    }

    public boolean isApplyTeamHead() {
        return this.applyTeamHead;
    }

    public void setApplyTeamHead(boolean applyTeamHead) {
        this.applyTeamHead = applyTeamHead;
    }

    public void setManagers(int managers) {
        this.managers = managers;
    }

    public void setNomalMembers(List<ClubMember> nomalMembers) {
        this.nomalMembers = nomalMembers;
    }

    public void setNotNomalMembers(List<ClubMember> notNomalMembers) {
        this.notNomalMembers = notNomalMembers;
    }
}
