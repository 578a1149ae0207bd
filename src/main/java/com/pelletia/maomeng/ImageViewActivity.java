/*
 * Shows one or more images in a ViewPager that moves forward on its own every three seconds. The
 * "pic" extra is a comma-separated list of paths, each prefixed with Port.getImg and loaded into
 * an ImageView by FinalBitmap, and the "position" extra picks the first page. A single-thread
 * scheduler started in onStart posts to a main-thread handler that steps currentItem1 forward. The
 * page listener copies manual swipes back into that counter.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pelletia.maomeng.adapter.AcrtiveDetailsPagerAdapter;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

public class ImageViewActivity extends BaseActivity {
	private ViewPager viewPager;
	private int currentItem1 = 0;
	private int oldPosition1 = 0;
	private  List<ImageView> imageViews;
	private AcrtiveDetailsPagerAdapter viewAdapter;
	private ScheduledExecutorService scheduledExecutor1;
	private int pos;
	private String pic;
	private List<String> images;
	private FinalBitmap fb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewactivity);
		setHeaderGone();
		images = new ArrayList<String>();
		 fb = FinalBitmap.create(this);
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		Intent intent=getIntent();
		pic=intent.getStringExtra("pic");
		pos=intent.getIntExtra("position", 1);
		initData();
	}
	
	@SuppressWarnings("deprecation")
	private void initData() {
		// Example: "a.jpg,b.jpg" gives two entries, Port.getImg+"a.jpg" and Port.getImg+"b.jpg"; a
		// string with no comma becomes a single entry.
		if (pic.contains(",")) {
		String[] ssStrings = pic.split(",");
		for (int i = 0; i <ssStrings.length; i++) {
		  images.add(Port.getImg+ssStrings[i]);
		}
		}else{
			images.add(Port.getImg +pic);
		}
		imageViews = new ArrayList<ImageView>() ;
		for (int i = 0; i < images.size(); i++) {
			ImageView imageView = new ImageView(this);
			// Entries containing "http" are shown as they are; the others get Port.getImg
			// prepended here.
			if (images.get(i).contains("http")) {
                fb.display(imageView, images.get(i));
			}else{
				fb.display(imageView, Port.getImg +images.get(i));
			}
			
			imageViews.add(imageView);
		}
		viewAdapter = new AcrtiveDetailsPagerAdapter(this, imageViews);
		viewPager.setAdapter(viewAdapter);// 绑定适配器
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener1());
		// "position" is 1-based with a default of 1, so pos-1 turns it into the zero-based page
		// and the default shows the first page.
		viewPager.setCurrentItem(pos-1);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// A new executor is made on each onStart because the shutdown in onPause cannot be undone.
		// The first tick comes after 3 seconds and then one every 3 seconds.
		scheduledExecutor1 = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor1.scheduleAtFixedRate(new MyPageTask(), 3, 3, TimeUnit.SECONDS);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		scheduledExecutor1.shutdown();
	}
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// This runs on the main thread, so it may move the ViewPager; the scheduled task only
			// sends an empty message.
			currentItem1++;
			viewPager.setCurrentItem(currentItem1);
		};
	};
	private class MyPageTask implements Runnable {

		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
		
	}
	private class MyOnPageChangeListener1 implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// This keeps the auto-advance counter on the page the user swiped to, so the next tick
			// moves one page past it.
			currentItem1 = position;
			oldPosition1 = position;
		}
		
	}

}
