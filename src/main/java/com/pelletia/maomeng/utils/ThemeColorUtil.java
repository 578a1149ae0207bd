/*
 * Maps a status code to one of three prebuilt themes, each pairing a drawable resource with a
 * ColorStateList. The status "A" gives red, "B" gives yellow and "C" gives blue. Any other value,
 * including null, gets the first theme.
 */
package com.pelletia.maomeng.utils;

import android.content.res.ColorStateList;

import com.evlavio.base.BaseApplication;
import com.pelletia.maomeng.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeColorUtil {
	public static class ThemeColor {
		private int drawableRes;
		private int colorRes;
		private ColorStateList colorStateList;

		public ThemeColor(int drawableRes, int colorRes) {
			// The ColorStateList is resolved once in the constructor. Because the static block
			// builds the themes, BaseApplication must be available when this class is first
			// loaded.
			colorStateList = BaseApplication.getApplication().getResources().getColorStateList(colorRes);
			this.drawableRes = drawableRes;
			this.colorRes = colorRes;
		}

		public ColorStateList getColorStateList() {
			return colorStateList;
		}

		public int getDrawableRes() {
			return drawableRes;
		}
	}

	private static List<ThemeColor> themes = new ArrayList<>();
	private static int index = 0;

	static {
		themes.add(new ThemeColor(R.drawable.interect_red, R.color.deep_red));
		themes.add(new ThemeColor(R.drawable.interect_yellow, R.color.deep_yellow));
		themes.add(new ThemeColor(R.drawable.interect_blue, R.color.deep_blue));
	}

	public static ThemeColor getTheme(String status) {
		// Starting at 0 makes unknown statuses fall back to the first theme; equals on the literal
		// keeps a null status from throwing.
		int themeIndex = 0;
		if("A".equals(status)) {
			themeIndex = 0;
		} else if("B".equals(status)) {
			themeIndex = 1;
		} else if("C".equals(status)) {
			themeIndex = 2;
		}
		
		return themes.get(themeIndex);
	}
}
