/*
 * Pairs a string id with an organisation name; AttendListRes carries a list of these.
 */
package com.pelletia.maomeng.domain.bean;

public class Attend {
    private String id;
    private String orgName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
