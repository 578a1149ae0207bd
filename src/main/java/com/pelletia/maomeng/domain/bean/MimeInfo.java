/*
 * Carries a member's basic profile: id, avatar URL, nickname, sex, university name and level, plus
 * two long values, cat and gold, with a text field catInfo beside them. It is a plain mutable bean
 * with no logic, and each field changes only through its setter.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * Only silences unused-member warnings; it has no runtime effect.
 */
@SuppressWarnings("unused")
public class MimeInfo {

    private String avatalUrl;
    /**
     * A long rather than an int, so values above 2,147,483,647 fit; gold uses the same width.
     */
    private long cat;
    private String catInfo;
    private long gold;
    private String id;
    private int level;
    private String nickName;
    private String sex;
    private String universityName;

    public String getAvatalUrl() {
        return avatalUrl;
    }

    public long getCat() {
        return cat;
    }

    public String getCatInfo() {
        return catInfo;
    }

    public long getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setAvatalUrl(String avatalUrl) {
        this.avatalUrl = avatalUrl;
    }

    public void setCat(long cat) {
        this.cat = cat;
    }

    public void setCatInfo(String catInfo) {
        this.catInfo = catInfo;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
