package com.pelletia.maomeng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFactory {
    public static Bitmap getBitmapFromLocalByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
