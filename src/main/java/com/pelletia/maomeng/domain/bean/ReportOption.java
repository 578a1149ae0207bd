/*
 * One report reason, given as an id and its detail text.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 举报选项
 */
public class ReportOption {
    private String id;
    private String detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
