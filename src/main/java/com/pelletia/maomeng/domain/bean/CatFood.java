/*
 * Holds one record of four fields, each with a direct getter and setter.
 */
package com.pelletia.maomeng.domain.bean;

public class CatFood {
	/**
	 * cat and time are long, not int, so values beyond the int range fit; both read 0 until set.
	 */
	private long cat;
	private String catInfo;
	private String desc;
	private long time;

	public long getCat() {
		return cat;
	}

	public String getCatInfo() {
		return catInfo;
	}

	public String getDesc() {
		return desc;
	}

	public long getTime() {
		return time;
	}

	public void setCat(long cat) {
		this.cat = cat;
	}

	public void setCatInfo(String catInfo) {
		this.catInfo = catInfo;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
