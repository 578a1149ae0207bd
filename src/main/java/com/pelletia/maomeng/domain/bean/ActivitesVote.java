/*
 * Holds one voting option: its id, name, vote count and answer marker, plus UI state for whether
 * it can be chosen, is selected and which of two display types it uses.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * Feature：投票实体
 */
public class ActivitesVote {
	/**
	 * NORMAL and CHOOSED are the two values used for currentType, and new options start as NORMAL.
	 */
	public static final int NORMAL = 10000;
	public static final int CHOOSED = 10001;
	private String selectId;
	private String selectName;
	private int count;
	/**
	 * Kept as a string rather than a boolean.
	 */
	private String isAnswer;
	private int currentType = NORMAL;
	/**
	 * Starts true, so an option can be chosen until setCanChoose(false) is called.
	 */
	private boolean canChoose = true;

	private boolean select;

	public ActivitesVote() {

	}

	/**
	 * Sets only the selection and display type; id, name and count stay unset.
	 */
	public ActivitesVote(boolean select, int currentType) {
		this.select = select;
		this.currentType = currentType;

	}

	public static int getCHOOSED() {
		return CHOOSED;
	}

	public static int getNORMAL() {
		return NORMAL;
	}

	public boolean getCanChoose() {
		return canChoose;
	}

	public int getCount() {
		return this.count;
	}

	public int getCurrentType() {
		return currentType;
	}

	public String getIsAnswer() {
		return this.isAnswer;
	}

	public boolean getSelect() {
		return this.select;
	}

	public String getSelectId() {
		return this.selectId;
	}

	public String getSelectName() {
		return this.selectName;
	}

	public void setCanChoose(boolean paramBoolean) {
		this.canChoose = paramBoolean;
	}

	public void setCount(int paramInt) {
		this.count = paramInt;
	}

	public void setCurrentType(int paramInt) {
		this.currentType = paramInt;
	}

	public void setIsAnswer(String paramString) {
		this.isAnswer = paramString;
	}

	public void setSelect(boolean paramBoolean) {
		this.select = paramBoolean;
	}

	public void setSelectId(String paramString) {
		this.selectId = paramString;
	}

	public void setSelectName(String paramString) {
		this.selectName = paramString;
	}
}
