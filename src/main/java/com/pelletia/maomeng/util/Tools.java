/*
 * Static helpers that treat null, the empty string and the text "null" (any case) as empty. They
 * apply this test to strings and to the trimmed text of TextViews, and also detect http URLs.
 */
package com.pelletia.maomeng.util;

import android.widget.TextView;

public class Tools {
	
	/**
	 * Returns true if any argument is empty by the rule above; an empty argument list returns
	 * false.
	 */
	public static boolean isNull(String... strings) {
		for (int i = 0; i < strings.length; i++) {
			if ((strings[i] == null) || strings[i].equals("") || strings[i].equalsIgnoreCase("null")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNull(String str) {
		return ((str == null) || str.equals("") || str.equalsIgnoreCase("null"));

	}

	public static boolean isHttp(String str) {
		if (!Tools.isNull(str)) {
			str = str.trim();
			if (str.startsWith("http") || str.startsWith("https"))
				return true;
		}
		return false;
	}

	/**
	 * A null TextView counts as empty, and so does one whose text is blank after trimming.
	 */
	public static boolean isNull(TextView... textViews) {
		for (int i = 0; i < textViews.length; i++) {
			if ((textViews[i] == null) || Tools.isNull(Tools.getViewText((textViews[i])))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNull(TextView textView) {
		return ((textView == null) || Tools.isNull(Tools.getViewText(textView)));
	}

	/**
	 * Returns "" for a null view; otherwise returns the trimmed text.
	 */
	public static String getViewText(TextView tv) {
		if (tv != null)
			return tv.getText().toString().trim();
		return "";
	}

}
