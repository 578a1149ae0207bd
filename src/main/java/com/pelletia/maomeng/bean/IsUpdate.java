/*
 * Holds an update notice as four Strings: type, new_version, description and url. All four have
 * setters; new_version has no getter and is read through the public field.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class IsUpdate implements Serializable {
    public String type;
    /**
     * A version kept as text compares character by character, so "1.10" sorts before "1.9";
     * comparing versions needs splitting them into numbers.
     */
    public String new_version;
    public String description;
    public String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
