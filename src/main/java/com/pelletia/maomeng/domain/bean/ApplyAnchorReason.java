/*
 * Pairs a MemberDetail with a Reason in one object; both references start null and the setters
 * replace them exactly as given.
 */
package com.pelletia.maomeng.domain.bean;

public class ApplyAnchorReason {
	private MemberDetail memberDetail;
	private Reason reason;

	public MemberDetail getMemberDetail() {
		return memberDetail;
	}

	public Reason getReason() {
		return reason;
	}

	public void setMemberDetail(MemberDetail memberDetail) {
		this.memberDetail = memberDetail;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

}
