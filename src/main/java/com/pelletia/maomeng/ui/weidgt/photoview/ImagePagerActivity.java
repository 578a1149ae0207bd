/*
 * A full-screen pager of images loaded by Glide into PhotoView pages, where a tap on a photo
 * closes the activity and an indicator shows position/total. In loop mode the adapter reports
 * LOOP_PAGES times as many pages and maps each position back with a modulo. It starts in the
 * middle of that range, so the user can swipe a long way in either direction.
 */
package com.pelletia.maomeng.ui.weidgt.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看器：左右滑动看大图，可缩放，点一下关闭。
 * extras: image_urls（地址列表）、image_names / image_times（可为 null）、image_index（起始下标）、
 * is_loop（循环翻页）
 */
public class ImagePagerActivity extends Activity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_NAMES = "image_names";
    public static final String EXTRA_IMAGE_TIMES = "image_times";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IS_LOOP = "is_loop";
    /** 循环时页数放大的倍数 */
    private static final int LOOP_PAGES = 1000;

    private ViewPager mPager;
    private TextView mIndicator;
    private ArrayList<String> urls;
    private boolean loop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Looping is used only with two or more images; a missing URL list has already become
        // empty, so the count below is never taken from null.
        loop = getIntent().getBooleanExtra(EXTRA_IS_LOOP, false) && urls.size() > 1;
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (TextView) findViewById(R.id.indicator);
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // In loop mode the start page is shifted to the middle; e.g. 5 URLs with index 2 give
        // 5*500+2 = 2502, and 2502 % 5 = 2 is the same image, with about 2500 pages on each side.
        int start = loop ? urls.size() * (LOOP_PAGES / 2) + index : index;
        mPager.setCurrentItem(start);
        showIndicator(start);
    }

    private void showIndicator(int position) {
        // Guards the modulo below against a division by zero when there are no images.
        if (urls.isEmpty()) {
            mIndicator.setText("");
            return;
        }
        // Shows the position as 1-based within the real list; e.g. 2502 with 5 URLs gives 3/5.
        mIndicator.setText((position % urls.size() + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return loop ? urls.size() * LOOP_PAGES : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // The modulo maps a looping position back to a real URL; without looping, position is
            // already below the size.
            Glide.with(ImagePagerActivity.this).load(urls.get(position % urls.size())).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so the pager holds only its live
            // pages.
            container.removeView((View) object);
        }
    }
}
