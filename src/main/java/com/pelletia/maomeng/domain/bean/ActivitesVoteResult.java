/*
 * Holds one vote option for display: its id, its name, its vote count, whether it is selected, and
 * a display type of NORMAL or CHOOSED.
 */
package com.pelletia.maomeng.domain.bean;

public class ActivitesVoteResult {
	public static final int NORMAL = 10000;
	public static final int CHOOSED = 10001;
	private String selectId;
	private String selectName;
	private int count;
	private boolean select;
	/**
	 * Starts as NORMAL, so an object from the no-argument constructor has type NORMAL, null id and
	 * name, count 0 and select false.
	 */
	private int  currentType = NORMAL;
	
	
	public ActivitesVoteResult(){
		
	}
	public ActivitesVoteResult(String selectId, String selectName,int count, boolean select,int currentType) {
		this.selectId = selectId;
		this.selectName = selectName;
		this.count = count;
		this.select = select;
		this.currentType = currentType;
	}
	/**
	 * These static accessors return the same values as the public constants.
	 */
	public static int getCHOOSED() {
		return CHOOSED;
	}
	public static int getNORMAL() {
		return NORMAL;
	}
	public int getCount() {
		return count;
	}
	public int getCurrentType() {
		return currentType;
	}
	public boolean getSelect() {
		return select;
	}
	public String getSelectId() {
		return selectId;
	}
	
	public String getSelectName() {
		return selectName;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCurrentType(int currentType) {
		this.currentType = currentType;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}
	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}
	

}
