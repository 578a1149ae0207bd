/*
 * A dynamics category given as an id and a display name, both strings, with plain getters and
 * setters.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 动态分类
 */
public class DynamicCatagory {
    private String id;
    private String name;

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
}
