package com.pelletia.maomeng.choisemorepictures;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Hands back a Bitmap together with the ImageView it belongs to.
 */
public interface ImgCallBack {
	/**
	 * 返回结果
	 * @param imageView
	 * @param b
	 */
	public void resultImgCall(ImageView imageView, Bitmap b);
}
