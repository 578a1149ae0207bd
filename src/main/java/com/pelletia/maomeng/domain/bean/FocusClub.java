/*
 * Holds one club entry in a follow list, with an id, a reference id, a name, an avatar and four
 * summary fields, all stored as Strings. The accessors are plain and nothing is parsed, so values
 * such as orgMembers or orgLevels stay as text.
 */
package com.pelletia.maomeng.domain.bean;

public class FocusClub {
    private String id;
    /**
     * Starts at 1 rather than 0, so a new object reports 1 from getIsFollow until setIsFollow
     * stores another value; being an int, it keeps any value given, not only 0 or 1.
     */
    private int isFollow = 1;
    private String orgActives;
    private String orgAnchors;
    private String orgAvatar;
    private String orgLevels;
    private String orgMembers;
    private String orgName;
    /**
     * Kept separate from id; nothing links or compares the two.
     */
    private String referenceId;

    public String getId() {
        return this.id;
    }

    public int getIsFollow() {
        return this.isFollow;
    }

    public String getOrgActives() {
        return this.orgActives;
    }

    public String getOrgAnchors() {
        return this.orgAnchors;
    }

    public String getOrgAvatar() {
        return this.orgAvatar;
    }

    public String getOrgLevels() {
        return this.orgLevels;
    }

    public String getOrgMembers() {
        return this.orgMembers;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setOrgActives(String orgActives) {
        this.orgActives = orgActives;
    }

    public void setOrgAnchors(String orgAnchors) {
        this.orgAnchors = orgAnchors;
    }

    public void setOrgAvatar(String orgAvatar) {
        this.orgAvatar = orgAvatar;
    }

    public void setOrgLevels(String orgLevels) {
        this.orgLevels = orgLevels;
    }

    public void setOrgMembers(String orgMembers) {
        this.orgMembers = orgMembers;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
