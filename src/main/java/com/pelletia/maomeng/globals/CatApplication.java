/*
 * Sets up the AVOSCloud SDK once when the app process starts; tf is a shared typeface slot that is
 * not set here.
 */
package com.pelletia.maomeng.globals;

import android.app.Application;
import android.graphics.Typeface;

import com.avos.avoscloud.AVOSCloud;

public class CatApplication extends Application{
	public static Typeface tf;
	@Override
	public void onCreate() {
		super.onCreate();
		AVOSCloud.initialize(this, "YOUR_AVOSCLOUD_APP_ID", "YOUR_AVOSCLOUD_APP_KEY");
	}
}
