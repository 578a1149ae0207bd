package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class ClubDetailUrl implements Serializable {
    public String title;
    public String url;
    public List<ClubDetailUrlNext> urlnext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ClubDetailUrlNext> getUrlnext() {
        return urlnext;
    }

    public void setUrlnext(List<ClubDetailUrlNext> urlnext) {
        this.urlnext = urlnext;
    }

}
