/*
 * Holds three values: an int id and the noInterest and ticket Strings. Each has a plain getter and
 * setter.
 */
package com.pelletia.maomeng.domain.bean;

public class RegisterBack {
    /**
     * A primitive int, unlike the String ids in other classes here. It reads 0 until set.
     */
    private int id;
    private String noInterest;
    private String ticket;

    public int getId() {
        return id;
    }

    public String getNoInterest() {
        return noInterest;
    }

    public String getTicket() {
        return ticket;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNoInterest(String noInterest) {
        this.noInterest = noInterest;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
