/*
 * Gives views a touch ripple. Below Lollipop, each view is wrapped in a MaterialRippleLayout with
 * a white background and a gray ripple. On Lollipop and later, a ripple drawable is chosen by
 * resId: 1 is white, 2 is gray, and any other value leaves the background unchanged. The
 * varargs-only overload uses 1.
 */
package com.pelletia.maomeng.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;
import com.evlavio.base.BaseApplication;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.MaoMengApplication;

/**
 * 波纹工具类
 */
public class RippleUtil {

	public static void setRippleBackground(int resId, View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						ViewGroup v = (ViewGroup) view.getParent();
						//如果已经有了rippleView直接返回
						if(v != null && v instanceof  MaterialRippleLayout){
							// This return leaves the whole method, so once a view is already
							// wrapped, the views after it in the array are skipped.
							return;
						}
						// On this path resId is not used; the colors are always white and gray.
						MaterialRippleLayout.on(view)
								.rippleBackground(BaseApplication.getApplication().getResources().getColor(R.color.white))
								.rippleColor(BaseApplication.getApplication().getResources().getColor(R.color.gray))
								.rippleDuration(1000).rippleAlpha(0.4f).create();
					} else {
						switch (resId) {
							case 1:
								view.setBackground(MaoMengApplication.getApplication().getDrawable(R.drawable.ripple_white));
								break;
							case 2:
								view.setBackground(MaoMengApplication.getApplication().getDrawable(R.drawable.ripple_gray));
								break;
						}


					}
				}
			}
		}
	}


	public static void setRippleBackground(View... views) {
		setRippleBackground(1,views);
	}

}
