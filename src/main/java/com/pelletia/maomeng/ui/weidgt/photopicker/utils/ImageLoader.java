/*
 * A lazily created single instance whose display() loads a path or URL into an ImageView through
 * Glide, resized to the given width and height and centre-cropped. getInstance is synchronized, so
 * concurrent callers share one instance.
 */
package com.pelletia.maomeng.ui.weidgt.photopicker.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 选图界面的缩略图加载（本地路径或网址），交给 Glide 按给定宽高裁剪显示
 */
public class ImageLoader {
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(String path, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(path).override(width, height).centerCrop().into(imageView);
    }
}
