/*
 * Holds one club or organisation found by a search: a text id, avatar and name, plus integer
 * counts and levels. Values go in and out through plain setters and getters unchanged; unset ints
 * read as 0 and unset strings as null.
 */
package com.pelletia.maomeng.domain.bean;

public class SearchClub {
    /**
     * Text, while referenceId below is an int; they are separate fields and nothing here links
     * them.
     */
    private String id;
    private String orgAvatar;
    /**
     * Int fields default to 0, so a value missing from the data cannot be told apart from a real
     * zero.
     */
    private int orgActives;
    private String orgName;
    private int orgAnchors;
    private int orgLevels;
    private int referenceId;
    private int orgMembers;

    public String getId() {
        return id;
    }

    public String getOrgAvatar() {
        return orgAvatar;
    }

    public int getOrgActives() {
        return orgActives;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getOrgAnchors() {
        return orgAnchors;
    }

    public int getOrgLevels() {
        return orgLevels;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getOrgMembers() {
        return orgMembers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgAvatar(String orgAvatar) {
        this.orgAvatar = orgAvatar;
    }

    public void setOrgActives(int orgActives) {
        this.orgActives = orgActives;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgAnchors(int orgAnchors) {
        this.orgAnchors = orgAnchors;
    }

    public void setOrgLevels(int orgLevels) {
        this.orgLevels = orgLevels;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setOrgMembers(int orgMembers) {
        this.orgMembers = orgMembers;
    }
}
