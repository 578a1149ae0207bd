/*
 * Holds four string values, set together by the four-argument constructor or one at a time by
 * setters; nothing is parsed or checked.
 */
package com.pelletia.maomeng.bean;

public class MyContribution {
    private String user_donate ;
    private String user_rank ;
    private String user_pst ;
    private String is_org_has_admin ;

    public String getUser_donate() {
        return user_donate;
    }

    public void setUser_donate(String user_donate) {
        this.user_donate = user_donate;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public String getUser_pst() {
        return user_pst;
    }

    public void setUser_pst(String user_pst) {
        this.user_pst = user_pst;
    }

    public String getIs_org_has_admin() {
        return is_org_has_admin;
    }

    public void setIs_org_has_admin(String is_org_has_admin) {
        this.is_org_has_admin = is_org_has_admin;
    }

    /**
     * Argument order is donate, rank, pst, then the admin flag. All four are Strings, so swapping
     * two still compiles and stores the wrong values.
     */
    public MyContribution(String user_donate, String user_rank, String user_pst, String is_org_has_admin) {
        this.user_donate = user_donate;
        this.user_rank = user_rank;
        this.user_pst = user_pst;
        this.is_org_has_admin = is_org_has_admin;
    }
    /**
     * Leaves all four fields null until their setters are called.
     */
    public MyContribution(){

    }
}
