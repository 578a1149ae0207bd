/*
 * Holds one heat entry as five strings, num, orgId, ranking, universityId and university_name, all
 * kept as text with no parsing or validation. The five-argument constructor fills them in that
 * order, while the empty constructor leaves them null until the setters are called.
 */
package com.pelletia.maomeng.bean;

public class Heat {
    private String num;
    private String orgId;
    private String ranking;
    private String universityId;
    private String university_name;

    public Heat(String num, String orgId, String ranking, String universityId, String university_name) {
        this.num = num;
        this.orgId = orgId;
        this.ranking = ranking;
        this.universityId = universityId;
        this.university_name = university_name;
    }

    public Heat(){}


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getUniversityId() {
        return universityId;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public String getUniversity_name() {
        return university_name;
    }

    public void setUniversity_name(String university_name) {
        this.university_name = university_name;
    }
}
