/*
 * Holds a group of identity and school fields, all as Strings: aliAccount, ID card number and
 * picture, square cover, real name, sex, studentOuter, a student photo and university. No field is
 * checked, trimmed or derived. Each getter returns what the matching setter last stored, or null
 * if none did.
 */
package com.pelletia.maomeng.domain.bean;

public class Reason {
    private String aliAccount;
    /**
     * Kept as text rather than as a number, so no characters are lost or reformatted when it is
     * stored.
     */
    private String idcardNo;
    /**
     * idcardPic, liveSquareCover and trueStudentPic are plain Strings. Nothing here loads or
     * verifies what they point to.
     */
    private String idcardPic;
    private String liveSquareCover;
    private String realName;//真实姓名
    /**
     * Sex is a free String with no enumeration or check. Callers must agree on its values.
     */
    private String sex;//性别
    private String studentOuter;
    private String trueStudentPic;//手持学生照
    private String universityName;//学校

    public String getAliAccount() {
        return aliAccount;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getIdcardPic() {
        return idcardPic;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getStudentOuter() {
        return studentOuter;
    }

    public String getTrueStudentPic() {
        return trueStudentPic;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setIdcardPic(String idcardPic) {
        this.idcardPic = idcardPic;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudentOuter(String studentOuter) {
        this.studentOuter = studentOuter;
    }

    public void setTrueStudentPic(String trueStudentPic) {
        this.trueStudentPic = trueStudentPic;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
