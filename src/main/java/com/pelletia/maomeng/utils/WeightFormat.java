/*
 * Parses weight strings with a unit into a number and formats numbers back into weight strings.
 * formatGrams groups digits in threes with commas. The methods work independently and share only
 * the padding helper.
 */
package com.pelletia.maomeng.utils;

import java.text.DecimalFormat;

public class WeightFormat {
	public static Double parseWeightToKg(String weightString) {
		Double weight = null;

		// "t" is checked first, and "kg" contains no "t", so "1.5t" becomes 1500.0, "3kg" becomes
		// 3.0 and "500g" becomes 0.5. A string with none of these units returns null. Bad numbers
		// throw NumberFormatException.
		if (weightString.contains("t")) {
			weightString = weightString.replace("t", "");
			weight = Double.parseDouble(weightString) * 1000;
		} else if (weightString.contains("kg")) {
			weightString = weightString.replace("kg", "");
			weight = Double.parseDouble(weightString);
		} else if (weightString.contains("g")) {
			weightString = weightString.replace("g", "");
			weight = Double.parseDouble(weightString) / 1000;
		}
		return weight;
	}

	public static Double parseGramsToKg(String weightString) {
		return Double.parseDouble(weightString) / 1000;
	}

	public static String formatWeight(double weightInKg) {
		String weight;

		// For example, 2500000 gives "2.5t", 1500 gives "1.5kg", and 999.7 truncates to "999g".
		if (weightInKg >= 1e6) {
			double weightInT = weightInKg / 1e6;
			weight = new DecimalFormat("#.###").format(weightInT) + "t";
		} else if (weightInKg >= 1000) {
			double weightInKg2 = weightInKg / 1000;
			weight = new DecimalFormat("#.###").format(weightInKg2) + "kg";
		} else {
			weight = (int) weightInKg + "g";
		}
		return weight;
	}

	public static String formatGrams(long grams) {
		String rv = "";
		// For example, 1234567 gives 567, then 234, then a remainder of 1, for "1,234,567g". 1005
		// pads 5 to "005", for "1,005g". Negative values skip the loop.
		while (grams / 1000 >= 1) {
			String num = padThreeDigits(String.valueOf(grams % 1000));
			if (rv.equals("")) {
				rv = num;
			} else {
				rv = num + "," + rv;
			}

			grams = grams / 1000;
		}
		return (rv.equals("") ? String.valueOf(grams) : grams + "," + rv) + "g";
	}

	private static String padThreeDigits(String str) {
		// Only lengths 1 and 2 are padded. Group remainders are always under 1000, so they are
		// never longer than three digits.
		switch (str.length()) {
		case 2:
			str = "0" + str;
			break;
		case 1:
			str = "00" + str;
			break;
		case 0:
			break;
		default:
			break;
		}
		return str;
	}
}
