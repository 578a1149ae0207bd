/*
 * Hands a loaded bitmap back with the image view awaiting it.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.graphics.Bitmap;
import android.widget.ImageView;

//Image callback interface
public interface ImgCallBack {
	void resultImgCall(ImageView imageView, Bitmap bt);
}
