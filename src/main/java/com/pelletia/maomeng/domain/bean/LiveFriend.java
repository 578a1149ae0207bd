/*
 * A friend who can be invited into a live room: an id and a name, plus a check flag.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 可邀请进直播间的好友
 */
public class LiveFriend {
    private String id;
    private String name;
    /**
     * Local selection state; it starts false, like any boolean field, until setCheck is called.
     */
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
