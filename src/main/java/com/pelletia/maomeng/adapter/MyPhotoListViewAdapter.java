/*
 * Each photo row shows its filePath as the title, with a picture taken from bitmap or url.
 * RowListAdapter prefers the bitmap and hides the picture only when both are null.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelletia.maomeng.bean.MyPhotoEntity;

import java.util.List;

/**
 * The photos picked for an activity, each as its picture and file.
 */
public class MyPhotoListViewAdapter extends RowListAdapter<MyPhotoEntity> {
    public MyPhotoListViewAdapter(Context context, List<MyPhotoEntity> list, boolean editable) {
        super(context, list);
    }

    @Override
    protected String title(MyPhotoEntity item) {
        return item.filePath;
    }

    @Override
    protected Bitmap bitmap(MyPhotoEntity item) {
        return item.bitmap;
    }

    @Override
    protected String image(MyPhotoEntity item) {
        return item.url;
    }
}
