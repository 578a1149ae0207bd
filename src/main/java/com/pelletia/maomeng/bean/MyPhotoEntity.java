package com.pelletia.maomeng.bean;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * A picture picked for upload: its file, or its URL once uploaded, and a small bitmap to show.
 */
public class MyPhotoEntity implements Serializable {
    public String filePath;
    public String url;
    public transient Bitmap bitmap;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
