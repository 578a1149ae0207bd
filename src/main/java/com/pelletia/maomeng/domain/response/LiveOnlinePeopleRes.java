/*
 * Holds a list of Entity records, each made of five strings for avatar, member id, anchor flag,
 * level icon and sex, all exposed through plain getters and setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class LiveOnlinePeopleRes extends NetResponseType {
	private List<Entity> data;

	/**
	 * Entity is an inner, non-static class, so creating one needs an enclosing LiveOnlinePeopleRes
	 * instance; its only constructor takes all five fields.
	 */
	public class Entity {
		private String avatar; //头像
		private String isAnchor;
		private String markUrl; //等级图标
		private String memberId ; //会员id
		private String sex; //性别

		/**
		 * Argument order differs from field order: avatar, memberId, isAnchor, markUrl, sex; for
		 * example Entity(a, m, "1", u, s) sets isAnchor to "1" and markUrl to u.
		 */
		public Entity(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
			this.avatar = paramString1;
			this.memberId = paramString2;
			this.isAnchor = paramString3;
			this.markUrl = paramString4;
			this.sex = paramString5;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public String getIsAnchor() {
			return this.isAnchor;
		}

		public String getMarkUrl() {
			return this.markUrl;
		}

		public String getMemberId() {
			return this.memberId;
		}

		public String getSex() {
			return this.sex;
		}

		public void setAvatar(String paramString) {
			this.avatar = paramString;
		}

		public void setIsAnchor(String paramString) {
			this.isAnchor = paramString;
		}

		public void setMarkUrl(String paramString) {
			this.markUrl = paramString;
		}

		public void setMemberId(String paramString) {
			this.memberId = paramString;
		}

		public void setSex(String paramString) {
			this.sex = paramString;
		}
	}
}
