/*
 * Holds the state of one vote as ready-made values: totals, agree and disagree figures, their
 * percentages, start and end times, the owner's opinion, a vote count and a styled rule text.
 * Every value arrives through one ten-argument constructor and can be read or replaced field by
 * field. Nothing is computed or checked here, so the percentages are kept exactly as given and
 * need not agree with the counts.
 */
package com.pelletia.maomeng.bean;

import android.text.Spanned;

public class VoteMsg {
	private String allUse;
	private String agree;
	private String disagree;
	/**
	 * Kept as Spanned rather than String so the rule text keeps its styling spans when shown in a
	 * view.
	 */
	private Spanned rule;
	private String endTime;
	private String beginTime;
	private String owner_opinion;
	private String agreePecent;
	private String disagreePecent;
	private String vote_num;

	/**
	 * Arguments are stored in the order given; nine of them are plain strings, so swapping two at
	 * a call site still compiles and silently mixes up the values.
	 */
	public VoteMsg(String allUse, String agree, String disagree, Spanned rule,
				   String endTime, String beginTime, String owner_opinion,
				   String agreePecent, String disagreePecent, String vote_num) {
		super();
		this.allUse = allUse;
		this.agree = agree;
		this.disagree = disagree;
		this.rule = rule;
		this.endTime = endTime;
		this.beginTime = beginTime;
		this.owner_opinion = owner_opinion;
		this.agreePecent = agreePecent;
		this.disagreePecent = disagreePecent;
		this.vote_num = vote_num;
	}

	public String getAllUse() {
		return allUse;
	}

	public String getAgree() {
		return agree;
	}

	public String getDisagree() {
		return disagree;
	}

	public Spanned getRule() {
		return rule;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getOwner_opinion() {
		return owner_opinion;
	}

	public String getAgreePecent() {
		return agreePecent;
	}

	public String getDisagreePecent() {
		return disagreePecent;
	}

	public void setAllUse(String allUse) {
		this.allUse = allUse;
	}

	public void setAgree(String agree) {
		this.agree = agree;
	}

	public void setDisagree(String disagree) {
		this.disagree = disagree;
	}

	public void setRule(Spanned rule) {
		this.rule = rule;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setOwner_opinion(String owner_opinion) {
		this.owner_opinion = owner_opinion;
	}

	public void setAgreePecent(String agreePecent) {
		this.agreePecent = agreePecent;
	}

	public void setDisagreePecent(String disagreePecent) {
		this.disagreePecent = disagreePecent;
	}

	/**
	 * vote_num has its setter and getter apart from the others but is stored and returned
	 * unchanged like every other field.
	 */
	public void setVote_num(String vote_num) {
		this.vote_num = vote_num;
	}

	public String getVote_num() {
		return vote_num;
	}

	

}
