/*
 * Pairs an int position with a ThemeColorUtil.ThemeColor value.
 */
package com.pelletia.maomeng.domain.bean;

import com.pelletia.maomeng.utils.ThemeColorUtil;

public class InterectValue {
	private int position;
	private ThemeColorUtil.ThemeColor colorValue;
	
	/**
	 * This is the only constructor, so both values must be given when the object is created; the
	 * setters can still replace either one afterwards.
	 */
	public InterectValue(int position,ThemeColorUtil.ThemeColor colorValue){
		this.position=position;
		this.colorValue=colorValue;
	}

	public ThemeColorUtil.ThemeColor getColorValue() {
		return colorValue;
	}

	public int getPosition() {
		return position;
	}

	public void setColorValue(ThemeColorUtil.ThemeColor colorValue) {
		this.colorValue = colorValue;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
