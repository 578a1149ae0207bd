/*
 * Holds a banner's image and click URLs. toString prints imgUrl before clickUrl, each in single
 * quotes, and a null field prints as null.
 */
package com.pelletia.maomeng.domain.bean;

public class BannerItem {

	private String clickUrl;
	private String imgUrl;

	public String getClickUrl() {
		return clickUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public String toString() {
		return "BannerItem{" +
			"imgUrl='" + imgUrl + '\'' +
			", clickUrl='" + clickUrl + '\'' +
			'}';
	}


}
