/*
 * Holds three string properties of one time slot behind plain getters and setters, with no parsing
 * or checking of their values, so any format the caller stores is kept as is.
 */
package com.pelletia.maomeng.bean;

/** 
 *  预约时间
 */
public class TimeBean {
	private String atime;
	private String isappointment;
	private String residueappointment;
	
	public String getAtime() {
		return atime;
	}
	public void setAtime(String atime) {
		this.atime = atime;
	}
	public String getIsappointment() {
		return isappointment;
	}
	public void setIsappointment(String isappointment) {
		this.isappointment = isappointment;
	}
	public String getResidueappointment() {
		return residueappointment;
	}
	public void setResidueappointment(String residueappointment) {
		this.residueappointment = residueappointment;
	}
	
	

}
