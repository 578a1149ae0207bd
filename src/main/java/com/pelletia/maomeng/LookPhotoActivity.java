/*
 * Shows a single image full screen. When a "url" extra is given, the image comes from the network,
 * prefixed with Port.getImg and loaded through ImageLoader. Otherwise it is decoded from the local
 * file path in the "pic" extra. Tapping the image or pressing back closes the screen.
 */
package com.pelletia.maomeng;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImageFactory;
import com.pelletia.maomeng.util.imageloader.ImageLoader;

/**
 * 查看图片类
 * 
 */

public class LookPhotoActivity extends BaseActivity {
	public static final String FLAG_PIC = "pic";//传递资源图片路径标志
	public static final String FLAG_URL = "url";//传递网络图片路径地址
	private String path;//传递资源图片路径变量
	private String url;	//传递网络图片路径地址变量
	private Bitmap bitmap;
	protected ImageLoader imageLoader;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		setHeaderGone();
		imageLoader=new ImageLoader(this);
		Bundle bundle = getIntent().getExtras();
		//传递过来的图片路径地址
		path = bundle.getString(FLAG_PIC);
		url=bundle.getString(FLAG_URL);
		ImageView img = (ImageView) findViewById(R.id.large_images);
		// A non-empty url wins, and path is used only when url is null or empty. A decoding error
		// is printed and leaves the view blank.
		if (url!=null&&!"".equals(url)) {
			imageLoader.DisplayImage(Port.getImg+url, this, img, 500);
		} else {
			try {
				bitmap = ImageFactory.getBitmapFromLocalByPath(path); 
				img.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Dropping the field's reference lets the bitmap be collected once the view lets
				// go of it.
				if(bitmap != null){
					bitmap = null;
				}
				LookPhotoActivity.this.finish();
			}
		});
	}

	/**
	 * 监听手机返回键结束图片查看窗口
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats are ignored, so a long press calls finish only once.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if(bitmap != null){
				bitmap = null;
			}
			this.finish();
		}
		return false;
	}

}
