/*
 * Plain data holder for one banner entry, keeping the image address, redirect target, title and
 * two flag values, all as strings with no parsing or checks. The pager adapter reads picUrl to
 * load the image and passes the whole node back on click.
 */
package com.evlavio.base.modularity.banner;

public class BannerNode {

    private String picUrl;
    private String picRedirectUrl;
    private String title;
    private String isShare;
    private String isNeedLogin;

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getPicRedirectUrl() {
        return picRedirectUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setPicRedirectUrl(String picRedirectUrl) {
        this.picRedirectUrl = picRedirectUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Reports only the two URL fields; title and the flag fields are left out.
        return "RecommondUrl{" +
                "picUrl='" + picUrl + '\'' +
                ", picRedirectUrl='" + picRedirectUrl + '\'' +
                '}';
    }
}
