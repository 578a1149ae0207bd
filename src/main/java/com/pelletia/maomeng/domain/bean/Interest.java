/*
 * Holds one category entry as three Strings behind getters and setters. All three start null, and
 * nothing here checks them.
 */
package com.pelletia.maomeng.domain.bean;

public class Interest {
	private String id;
	private String catagoryName;
	private String catagoryStyle;

	public String getCatagoryName() {
		return catagoryName;
	}

	public String getCatagoryStyle() {
		return catagoryStyle;
	}

	public String getId() {
		return id;
	}

	public void setCatagoryName(String catagoryName) {
		this.catagoryName = catagoryName;
	}

	public void setCatagoryStyle(String catagoryStyle) {
		this.catagoryStyle = catagoryStyle;
	}

	public void setId(String id) {
		this.id = id;
	}

}
