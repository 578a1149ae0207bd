/*
 * Holds one event record: ids, category, owner, times, title and text, planned and actual head
 * counts, a picture, a location as text plus x and y strings, a status and option flags, and vote
 * and join state. Most values are Strings, but owner_opinion, vote_result, server_time, is_join
 * and is_has_voted are ints that read 0 until set, so a real 0 can't be told apart from an absent
 * value. Every field has a setter; category, categoryname, ownername, reality_ps_count and
 * is_has_voted lack getters. MyActiveListEntity holds several of the same keys with other types:
 * owner_opinion and vote_result as String and server_time as long.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class EventInform implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * members breaks deserialization of copies serialized before.
     */
    public String id;
    public String org_id;
    public String category;
    public String categoryname;
    public String owner;
    public String ownername;
    public String created;
    /**
     * Times are kept as text, like created and end_time; compared as strings, "9" sorts after
     * "10", so parse them before ordering unless every value has the same width.
     */
    public String begin_time;
    public String end_time;
    public String title;
    public String content;
    /**
     * ps_count and reality_ps_count are both Strings, so the difference of "20" and "15" is 5 only
     * after both pass through Integer.parseInt.
     */
    public String ps_count;
    public String reality_ps_count;
    public String pic;
    /**
     * Coordinates as strings; Double.parseDouble throws on null or non-numeric text, so check both
     * x and y before using them.
     */
    public String location_x;
    public String location_y;
    public String location;
    public String status;
    public String is_allow_other;
    public String is_use_money;
    /**
     * An int here but a String in MyActiveListEntity; moving the value from that class needs
     * Integer.parseInt.
     */
    public int owner_opinion;
    public String vote_status;
    public int vote_result;
    /**
     * An int tops out at 2147483647, while MyActiveListEntity's server_time is a long, so
     * converting from it narrows the value.
     */
    public int server_time;
    public String university;
    /**
     * An int flag with default 0, unlike the String flags such as is_allow_other; test it as a
     * number.
     */
    public int is_join;
    public int is_has_voted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPs_count() {
        return ps_count;
    }

    public void setPs_count(String ps_count) {
        this.ps_count = ps_count;
    }

    public void setReality_ps_count(String reality_ps_count) {
        this.reality_ps_count = reality_ps_count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_allow_other() {
        return is_allow_other;
    }

    public void setIs_allow_other(String is_allow_other) {
        this.is_allow_other = is_allow_other;
    }

    public String getIs_use_money() {
        return is_use_money;
    }

    public void setIs_use_money(String is_use_money) {
        this.is_use_money = is_use_money;
    }

    public int getOwner_opinion() {
        return owner_opinion;
    }

    public void setOwner_opinion(int owner_opinion) {
        this.owner_opinion = owner_opinion;
    }

    public String getVote_status() {
        return vote_status;
    }

    public void setVote_status(String vote_status) {
        this.vote_status = vote_status;
    }

    public int getVote_result() {
        return vote_result;
    }

    public void setVote_result(int vote_result) {
        this.vote_result = vote_result;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public void setIs_has_voted(int is_has_voted) {
        this.is_has_voted = is_has_voted;
    }

}
