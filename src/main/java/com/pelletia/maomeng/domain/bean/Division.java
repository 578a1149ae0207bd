/*
 * Names one division by id and name, with an isOpen flag; DivisionRes returns a list of them.
 */
package com.pelletia.maomeng.domain.bean;

public class Division {
    private String id;
    private String name;
    /**
     * Kept as a String, so callers compare its text rather than test a boolean.
     */
    private String isOpen;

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

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

}
