/*
 * Callback interface with a boolean sign-up hook that takes a UserInfo and a sign-in hook that
 * takes a user name plus a map of extra values.
 */
package com.pelletia.maomeng.util;

import com.pelletia.maomeng.bean.UserInfo;

import java.util.HashMap;

public interface OnLoginListener {

	public boolean onSignUp(UserInfo userinfo);

	public boolean onSignin(String userName, HashMap<String, Object> extras);

}
