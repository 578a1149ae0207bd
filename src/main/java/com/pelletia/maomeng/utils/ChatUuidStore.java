/*
 * Saves and reads one chat UUID string in preferences under the key "Chat_UUID"; getChatUuid
 * returns "" when nothing was saved.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

public class ChatUuidStore {

	public static void saveChatUuid(Context context, String uuid) {
		PreferenceUtils.putString(context, "Chat_UUID", uuid);
	}

	public static String getChatUuid(Context context) {
		return PreferenceUtils.getString4(context, "Chat_UUID", "");
	}
}
