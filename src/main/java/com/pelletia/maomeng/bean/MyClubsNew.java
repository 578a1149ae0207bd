/*
 * Holds one entry as seven public fields. Each field also has a getter and a setter that add no
 * checks, so going through them or touching the field directly has the same effect.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyClubsNew implements Serializable {
    public String id;
    public String name;
    public String introduce;
    /**
     * count is text, not a number, so a caller doing arithmetic must first parse it and handle
     * null.
     */
    public String count;
    public String thumb;
    public String identificate_type;
    /**
     * is_join is an int, unlike the six String fields beside it. An entry that never sets it
     * therefore reads as 0, which cannot be told apart from an explicit 0.
     */
    public int is_join;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIdentificate_type() {
        return identificate_type;
    }

    public void setIdentificate_type(String identificate_type) {
        this.identificate_type = identificate_type;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

}
