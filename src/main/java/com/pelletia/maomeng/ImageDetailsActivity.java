/*
 * Shows a set of network images full screen in a swipeable, zoomable pager, starting at the page
 * passed in. onCreate reads the "images" array and the "position" index from the intent extras,
 * puts up a progress dialog and starts a worker thread that decodes each image in turn into the
 * bitmap array. After each decoded image the worker sends message 1 to the handler, which installs
 * a new pager adapter, jumps to the start page and hides the dialog. Message 2, sent on a URL or
 * IO error, only hides the dialog. Tapping a photo finishes the activity.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVAnalytics;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.HackyViewPager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailsActivity extends Activity {

	private HackyViewPager mViewPager;
    /**
     * onCreate replaces this 20-slot array with one sized to the URL list, so bitmap[i] always
     * belongs to images[i].
     */
    private Bitmap[] bitmap=new Bitmap[20];//保存解析后的网络图片
    private String[] images=null;
    private int position;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_details);
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		// The launching intent must carry extras with an "images" string array, and its length
		// sets the page count.
		images =this.getIntent().getExtras().getStringArray("images");
		bitmap=new Bitmap[images.length];
		position =this.getIntent().getExtras().getInt("position");
		// The dialog is pushed before the worker starts, so the first message 1 has a dialog to
		// pop.
		showWaiting();
		imageLoad();
	}

	/**
	 * The handler is built with the activity, on the main thread, so handleMessage runs there and
	 * may touch views for the worker. Message 1 comes once per decoded image, so the adapter is
	 * rebuilt each time, and pages not yet decoded show a null bitmap until a later rebuild;
	 * hideWaiting on an empty stack does nothing.
	 */
	Handler handler=new Handler() 
    {
         @Override
         public void handleMessage(Message msg) 
         {
        	 if(msg.what==1)
        	 {
        		 mViewPager.setAdapter(new SamplePagerAdapter());
        		 mposition=position;
        		 mViewPager.setCurrentItem(mposition);
        		 ImageDetailsActivity.this.hideWaiting();
        	 }
        	 else if(msg.what==2){
    			ImageDetailsActivity.this.hideWaiting();
        	 }
         }
    };
    
    private int mposition;
    /**
     * 获取网络图片
     */
    private void imageLoad()
    {
    	new Thread(new Runnable()
		 {
			public void run() 
			{
				try 
				{
					for(int i=0;i<images.length;i++)
					{
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A 100 KB scratch buffer is used for decoding, RGB_565 stores 2 bytes per
						// pixel instead of 4, and sample size 1 keeps full resolution.
						options.inTempStorage = new byte[100 * 1024];
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						options.inJustDecodeBounds = false;
						options.inSampleSize = 1;
						// Entries containing "http" are opened as full URLs; any other entry is
						// treated as a path under Port.getImg, so "a.jpg" becomes Port.getImg +
						// "a.jpg".
						if (images[i].contains("http"))
						{
							bitmap[i]=BitmapFactory.decodeStream(new URL(images[i]).openStream(),null,options);
						}else{
							bitmap[i]=BitmapFactory.decodeStream(new URL(Port.getImg+images[i]).openStream(),null,options);
						}						
						handler.sendEmptyMessage(1);
					}
				} catch (MalformedURLException e1) 
				{
					 // One failing image ends the loop, so later bitmaps stay null; if the first
					 // one fails, no adapter is ever set.
					 handler.sendEmptyMessage(2);
					e1.printStackTrace();
				} catch (IOException e1) 
				{					
					 handler.sendEmptyMessage(2);
					e1.printStackTrace();
				}
			}
		 }).start();
    }
    
    
	/**
	 * ViewPager滑动设置适配器
	 */
	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// A null entry, for an image not yet decoded, gives an empty page.
			photoView.setImageBitmap(bitmap[position]);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					//查看图片结束
					ImageDetailsActivity.this.finish();
				}
			});
			// FILL_PARENT is the older name for MATCH_PARENT, so the photo fills the page.
			container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		// This works because instantiateItem returns the view itself as the page key, which
		// isViewFromObject compares by identity.
		container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	//统计分析
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking needs the onResume and onPause calls paired.
		AVAnalytics.onResume(this);  
	}


	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
	}
	
	/**
	 * 堆栈用于存储ProgressDialog实例
	 */
Stack<ProgressDialog>stackProgressDialogs=new Stack<ProgressDialog>();


/**
 * Any current dialog is dismissed first, so the stack holds at most one. A new dialog with an
 * empty title and message is then shown, unless the activity is finishing, and its content is
 * swapped for the progress layout.
 */
protected void showWaiting()
{
	hideWaiting();

	ProgressDialog pd=null;
	if(!this.isFinishing()) 
	{
		pd=ProgressDialog.show(this,"","");
		LayoutInflater mylayoutInflater=this.getLayoutInflater();
		View		   myview=mylayoutInflater.inflate(R.layout.progress_layout,null);
		pd.setContentView(R.layout.progress_layout);
		stackProgressDialogs.push(pd);
	}
}

/**
 * 隐藏滚动条
 */
protected void hideWaiting()
{
	try
	{
		// Only the newest dialog is popped and dismissed, and any exception while dismissing is
		// swallowed.
		if(stackProgressDialogs.size()!=0) 
		{
			progressDialog=stackProgressDialogs.pop();
			if(progressDialog!=null) 
			{
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		}
	}
	catch(Exception err)
	{
	}
}

}
