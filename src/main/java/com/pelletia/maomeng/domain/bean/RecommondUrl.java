/*
 * Holds a picture URL and a redirect URL as plain properties; toString prints both, writing a null
 * field as null.
 */
package com.pelletia.maomeng.domain.bean;

public class RecommondUrl {
    private String picUrl;
    private String picRedirectUrl;

    public String getPicRedirectUrl() {
        return picRedirectUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicRedirectUrl(String picRedirectUrl) {
        this.picRedirectUrl = picRedirectUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

	@Override
	public String toString() {
		return "RecommondUrl{" +
				"picUrl='" + picUrl + '\'' +
				", picRedirectUrl='" + picRedirectUrl + '\'' +
				'}';
	}
}
