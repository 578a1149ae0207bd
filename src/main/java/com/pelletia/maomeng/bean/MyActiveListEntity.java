/*
 * Holds one entry of an activity list as 20 fields, each with a getter and setter. All are Strings
 * except server_time, a long that reads 0 until set. Several keys match EventInform, yet
 * owner_opinion and vote_result are Strings here and ints there, and server_time is a long here
 * and an int there, so moving a value between the two needs parsing or narrowing.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyActiveListEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * members breaks deserialization of copies serialized before.
     */
    public String id;
    public String title;
    public String org_name;
    public String university;
    /**
     * A String here; matching it with EventInform's int field needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String owner_opinion;
    public String vote_result;
    public String vote_status;
    /**
     * A long; casting it to EventInform's int server_time keeps only the low 32 bits, e.g.
     * 4294967297L becomes 1.
     */
    public long server_time;
    /**
     * begin_time and end_time are text, so a span between them can only be worked out after both
     * are parsed.
     */
    public String begin_time;
    public String is_use_money;
    public String owner;
    public String id_type;
    /**
     * thumb and pic are separate strings; one being set says nothing about the other.
     */
    public String thumb;
    public String is_allow_other;
    public String end_time;
    /**
     * A count as text, so comparing "9" with "10" as strings gives the wrong order; parse it
     * first.
     */
    public String ps_count;
    public String org_id;
    public String location;
    public String content;
    public String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getOwner_opinion() {
        return owner_opinion;
    }

    public void setOwner_opinion(String owner_opinion) {
        this.owner_opinion = owner_opinion;
    }

    public String getVote_result() {
        return vote_result;
    }

    public void setVote_result(String vote_result) {
        this.vote_result = vote_result;
    }

    public String getVote_status() {
        return vote_status;
    }

    public void setVote_status(String vote_status) {
        this.vote_status = vote_status;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getIs_use_money() {
        return is_use_money;
    }

    public void setIs_use_money(String is_use_money) {
        this.is_use_money = is_use_money;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIs_allow_other() {
        return is_allow_other;
    }

    public void setIs_allow_other(String is_allow_other) {
        this.is_allow_other = is_allow_other;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPs_count() {
        return ps_count;
    }

    public void setPs_count(String ps_count) {
        this.ps_count = ps_count;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
