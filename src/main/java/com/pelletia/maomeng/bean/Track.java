/*
 * Holds an entry's creation time, title, content and type as strings taken from indexes 0 to 3 of
 * a list, and implements Serializable.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息类型
 */
public class Track implements Serializable {
	public String created;
	public String title;
	public String content;
	public String type;

	public Track(List<String> list) {
		this.created = list.get(0);
		this.title = list.get(1);
		this.content = list.get(2);
		this.type = list.get(3);
	}

}
