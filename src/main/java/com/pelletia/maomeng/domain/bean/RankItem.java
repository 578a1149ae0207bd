/*
 * One ranking entry: member id, name, picture, sex, age, university, rank position, total tickets
 * and a vote marker. Only plain getters and setters are present. Int fields read 0 until set, and
 * String fields read null.
 */
package com.pelletia.maomeng.domain.bean;

public class RankItem {
    private int age;
    /**
     * A String, not a boolean, so the getter is getIsVote and callers compare text. No value is
     * interpreted here.
     */
    private String isVote;//是否已投票
    private String memberId;
    private String name;
    private String picture;
    /**
     * Stored exactly as given. This class does not compute rank from totalTicket or check the two
     * against each other.
     */
    private int rank;
    private String sex;
    /**
     * A primitive int, so it reads 0 until setTotalTicket runs.
     */
    private int totalTicket;//总得票数
    private String universityName;

    public int getAge() {
        return age;
    }

    public String getIsVote() {
        return isVote;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getRank() {
        return rank;
    }

    public String getSex() {
        return sex;
    }

    public int getTotalTicket() {
        return totalTicket;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIsVote(String isVote) {
        this.isVote = isVote;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalTicket(int totalTicket) {
        this.totalTicket = totalTicket;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
