/*
 * Wraps a single follow flag for a school as text, with a plain getter and setter; it is null
 * until set.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 学校是否关注
 */
public class SchoolIsFollowEntity {
    private String isFollow;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
