/*
 * Contract for objects that produce a Bitmap for a given Context.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {

	public Bitmap getBitmap(Context context);

}
