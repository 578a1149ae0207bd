/*
 * Sets up the Universal Image Loader singleton and builds several display-option presets. All
 * presets show the zhanwei drawable while loading, for an empty URI and on failure. The class also
 * holds time formatters and a sample-size helper for bitmap decoding.
 */
package com.pelletia.maomeng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.pelletia.maomeng.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagerLoaderUtil
{
	/**
	 * Initializes the shared ImageLoader instance with the library's default configuration and
	 * returns that same instance.
	 */
	public static ImageLoader initImageloader(Context context)
	{
		ImageLoader imageLoader=ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		return imageLoader;
	}
	
	
	/**
	 * Caches in memory and on disk, and draws rounded corners with a radius of 20 pixels.
	 */
	public static DisplayImageOptions initOptions()
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zhanwei)
		.showImageForEmptyUri(R.drawable.zhanwei)          
	    .showImageOnFail(R.drawable.zhanwei)           
	    .cacheInMemory(true)                         
	    .cacheOnDisc(true)
	    .displayer(new RoundedBitmapDisplayer(20))
	    .build();
		return options;
	}
	/**
	 * Identical to initOptions except that the corner radius is 200 pixels.
	 */
	public static DisplayImageOptions initRoundOptions()
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zhanwei)
		.showImageForEmptyUri(R.drawable.zhanwei)          
	    .showImageOnFail(R.drawable.zhanwei)           
	    .cacheInMemory(true)                         
	    .cacheOnDisc(true)
	    .displayer(new RoundedBitmapDisplayer(200))
	    .build();
		return options;
	}
	
	public static DisplayImageOptions initLargeOptions1()
	{
		final BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
		bmpOptions.inJustDecodeBounds = true;
		bmpOptions.inSampleSize = calculateInSampleSize(bmpOptions,80,80);
		// Turns off both caches and decodes to RGB_565, which uses 2 bytes per pixel. The
		// post-processor then forces every loaded bitmap to 80×80.
		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zhanwei)
		.showImageForEmptyUri(R.drawable.zhanwei)          
	    .showImageOnFail(R.drawable.zhanwei)           
	    .cacheInMemory(false)                         
	    .cacheOnDisc(false)
	    .displayer(new RoundedBitmapDisplayer(20))
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .imageScaleType(ImageScaleType.EXACTLY)
	    .postProcessor(new BitmapProcessor() {
				
				@Override
				public Bitmap process(Bitmap bmp) {
					// Scales to exactly 80×80 without filtering, so non-square images are
					// stretched.
					return Bitmap.createScaledBitmap(bmp, 80, 80, false);
				}
			})
	    .build();
		return options2;
	}
	
	/**
	 * Formats with the device's default time zone as a 24-hour "HH:mm" string and also prints the
	 * result to standard output.
	 */
	public static String formateTime(long time) 
	{
		Date dt = new Date(time);
		String sDateTime = new SimpleDateFormat("HH:mm").format(dt);
		System.out.println(sDateTime);
		return sDateTime;
	}
	/**
	 * Same as formateTime but with the full "yyyy-MM-dd HH:mm:ss" pattern.
	 */
	public static String formateDate(long time) 
	{
		Date dt = new Date(time);
		String sDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);
		System.out.println(sDateTime);
		return sDateTime;
	}
	
	/**
	 * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
	 * height and width ratios. Example: an image 400 high and 300 wide with an 80×80 request gives
	 * heightRatio 5 and widthRatio round(3.75)=4, so the result is 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight){
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if(height > reqHeight || width > reqWidth)
		{   
			final int heightRatio = Math.round((float) height/ (float) reqHeight);    
			final int widthRatio = Math.round((float) width / (float) reqWidth);    
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio; 
		}
		return inSampleSize;
		}
	
	
}
