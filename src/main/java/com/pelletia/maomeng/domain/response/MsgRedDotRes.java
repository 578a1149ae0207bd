/*
 * Holds a list of DataEntity records, each with five independent strings, one for each message
 * category its fields name, all read and written through plain accessors.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class MsgRedDotRes extends NetResponseType {
	/**
	 * Null until setData is called; the list reference is stored as given.
	 */
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return this.data;
	}

	public void setData(List<DataEntity> paramList) {
		this.data = paramList;
	}

	/**
	 * Static nested, so it can be built without an outer instance through its implicit no-argument
	 * constructor; its five string fields start as null and change only through their setters.
	 */
	public static class DataEntity {
		private String dynamic;//动态
		private String indexMessage;
		private String marksfriends;
		private String other;
		private String system;//系统

		public String getDynamic() {
			return this.dynamic;
		}

		public String getIndexMessage() {
			return this.indexMessage;
		}

		public String getMarksfriends() {
			return this.marksfriends;
		}

		public String getOther() {
			return this.other;
		}

		public String getSystem() {
			return this.system;
		}

		public void setDynamic(String paramString) {
			this.dynamic = paramString;
		}

		public void setIndexMessage(String paramString) {
			this.indexMessage = paramString;
		}

		public void setMarksfriends(String paramString) {
			this.marksfriends = paramString;
		}

		public void setOther(String paramString) {
			this.other = paramString;
		}

		public void setSystem(String paramString) {
			this.system = paramString;
		}
	}
}
