/*
 * Holds a group's conversation id, name, avatar and project id as private strings, set through the
 * constructor or setters and returned unchanged by getters. Nothing is validated, and nulls are
 * stored as given.
 */
package com.pelletia.maomeng.bean;

public class Group {
    private String convId;
    private String name;
    private String avatar;
    private String projectId;
    public Group(String convId , String name , String avatar , String projectId){
        this.convId = convId;
        this.name = name;
        this.avatar = avatar;
        this.projectId = projectId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getConvId() {
        return convId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProjectId() {
        return projectId;
    }
}
