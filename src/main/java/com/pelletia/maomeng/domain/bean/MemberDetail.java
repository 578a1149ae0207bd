/*
 * Holds a member's detail values: aliAccount, ID card number and picture, phone and its
 * verification flag, real name, sex, student picture, cover, and university id and name. Each is a
 * string returned exactly as set, with no checks or formatting.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class MemberDetail {

    private String aliAccount;
    /**
     * The ID number is a string, so leading zeros and letters survive, and its format is not
     * checked.
     */
    private String idcardNo;
    /**
     * idcardPic, trueStudentPic and liveSquareCover hold strings only; no image is loaded or
     * checked here.
     */
    private String idcardPic;
    /**
     * isValiPhone is kept apart from phone, so changing phone never resets it.
     */
    private String isValiPhone;
    private String liveSquareCover;
    private String phone;
    private String realName;
    private String sex;
    private String studentOuter;
    private String trueStudentPic;
    /**
     * universityId and universityName are set separately, so nothing keeps the two consistent with
     * each other.
     */
    private String universityId;
    private String universityName;

    public String getAliAccount() {
        return aliAccount;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getIdcardPic() {
        return idcardPic;
    }

    public String getIsValiPhone() {
        return isValiPhone;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getPhone() {
        return phone;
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

    public String getUniversityId() {
        return universityId;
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

    public void setIsValiPhone(String isValiPhone) {
        this.isValiPhone = isValiPhone;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
