/*
 * Saves and reads one long value in preferences under the key "FISH_TIME". When nothing was saved,
 * getFishTime falls back to FishCountdownTimer.DEFAULT_DURATION.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

public class FishTimeStore {

	public static void saveFishTime(Context context, long time) {
		PreferenceUtils.putLong(context, "FISH_TIME", time);
	}

	public static long getFishTime(Context context) {
		return PreferenceUtils.getLong4(context, "FISH_TIME", FishCountdownTimer.DEFAULT_DURATION);
	}
}
