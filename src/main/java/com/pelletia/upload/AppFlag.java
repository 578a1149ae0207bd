/*
 * Holds process-wide static values shared between screens: a RadioGroup and TabHost, screen size,
 * MAC address, login state, an int flag, a list of strings and a position. Every field is static,
 * so a value set by one screen is seen by every other until it is set again. Setters store the
 * given references as they are, so callers share the same list and view instances.
 */
package com.pelletia.upload;

import android.widget.RadioGroup;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class AppFlag {
	private static RadioGroup radioGroup;
	private static TabHost tabHost;
	/**
	 * The 720 by 1280 defaults stand until setPhoneWidth and setPhoneHeight store other values.
	 */
	private static int phoneWidth = 720;
	private static int phoneHeight = 1280;
	private static String macAddress = null;
	/**
	 * This is a Boolean wrapper, so setIs_login accepts null, and getIs_login then returns null.
	 */
	private static Boolean is_login = false;
	/**
	 * Stays at -1 until setFlag is called.
	 */
	private static int flag = -1;
	/**
	 * Unlike the other fields, this is public and read or written directly, without accessors.
	 */
	public static Boolean is_same =false;
	private static List<String> list = new ArrayList<String>();
	private static int position ;
	public static int getPosition() {
		return position;
	}
	public static void setPosition(int position) {
		AppFlag.position = position;
	}
	public static List<String> getList() {
		return list;
	}
	/**
	 * Stores the caller's list itself, so later changes made through either reference show up in
	 * both.
	 */
	public static void setList(List<String> list) {
		AppFlag.list = list;
	}
	public static int getFlag() {
		return flag;
	}
	public static void setFlag(int flag) {
		AppFlag.flag = flag;
	}
	public static Boolean getIs_login() {
		return is_login;
	}
	public static void setIs_login(Boolean is_login) {
		AppFlag.is_login = is_login;
	}
	public static String getMacAddress() {
		return macAddress;
	}
	public static void setMacAddress(String macAddress) {
		AppFlag.macAddress = macAddress;
	}
	public static int getPhoneWidth() {
		return phoneWidth;
	}
	public static void setPhoneWidth(int phoneWidth) {
		AppFlag.phoneWidth = phoneWidth;
	}
	public static RadioGroup getRadioGroup() {
		return radioGroup;
	}
	public static void setRadioGroup(RadioGroup radioGroup) {
		AppFlag.radioGroup = radioGroup;
	}
	public static TabHost getTabHost() {
		return tabHost;
	}
	public static void setTabHost(TabHost tabHost) {
		AppFlag.tabHost = tabHost;
	}
	public static int getPhoneHeight() {
		return phoneHeight;
	}
	public static void setPhoneHeight(int phoneHeight) {
		AppFlag.phoneHeight = phoneHeight;
	}

}
