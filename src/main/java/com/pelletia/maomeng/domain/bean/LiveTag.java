/*
 * A live-stream tag made of an id, a name and a select value.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 直播标签，select 为 "true"/"false"
 */
public class LiveTag {
    private String id;
    private String name;
    /**
     * Holds the text "true" or "false", so callers compare it with equals; any other text counts
     * as neither.
     */
    private String select;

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

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
