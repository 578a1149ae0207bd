/*
 * Shows a grid of image paths passed in by the launching intent and lets the user pick some,
 * mirroring each pick as a thumbnail in a bottom strip. A grid tap goes through onItemClickClass,
 * which toggles the cell's check box and adds or removes both a thumbnail and its path in
 * listfile. Tapping a thumbnail undoes its pick through ImgOnclick. Bitmaps come from Util and are
 * set by imgCallBack. sendfiles returns the picked paths as the result, while tobreak closes
 * without them.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.R;

import java.util.ArrayList;

/**
 * This program depends on FileTraversal, ImgsAdapter, and Util programs /
 * simple picture selection interface / select the required image of the lower
 * right corner to display / and delete / if you need thumbnail, please secondary
 * treatment adapter
 */
public class ImgsActivity extends Activity {
	private static final String TAG = ImgsActivity.class.getSimpleName();

	GridView imgGridView;
	ImgsAdapter imgsAdapter;
	FileTraversal fileTraversal;
	LinearLayout select_layout;
	/**
	 * Thumbnail views keyed by grid position, so tapping a checked cell can find the view to
	 * remove.
	 */
	SparseArray<ImageView> hashImage;
	Util util;
	RelativeLayout relativeLayout2;
	/**
	 * Picked file paths in the order they were chosen; this is the list sent back by sendfiles.
	 */
	ArrayList<String> listfile;
	Bundle extras;
	Button choise_button;

	private ProgressDialog progressDialog;
	/**
	 * Number of images already chosen before this screen opened, read from the "size" extra; it
	 * counts toward the limit of six.
	 */
	private int size = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_photogrally);
		// Get the picture
		imgGridView = (GridView) findViewById(R.id.gridView1);

		// Accept value from navigator, showing value of various picture
		extras = getIntent().getExtras();
		// The intent must carry a FileTraversal under "data"; its filecontent list backs the grid,
		// and grid positions index into it.
		fileTraversal = (FileTraversal) extras.getParcelable("data");
		imgsAdapter = new ImgsAdapter(ImgsActivity.this,
				fileTraversal.filecontent, onItemClickClass);
		imgGridView.setAdapter(imgsAdapter);

		// Add a view to the selected choice
		select_layout = (LinearLayout) findViewById(R.id.selected_image_layout);

		relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);

		// The number of selected
		choise_button = (Button) findViewById(R.id.button3);

		//The thumbnail is set
		hashImage = new SparseArray<ImageView>();
		listfile = new ArrayList<String>();
		util = new Util(ImgsActivity.this);
		
		size = getIntent().getExtras().getInt("size");
	}

	ImgsAdapter.OnItemClickClass onItemClickClass = new ImgsAdapter.OnItemClickClass() {
		@Override
		public void OnItemClick(View v, int Position, CheckBox checkBox) {
			String filePath = fileTraversal.filecontent.get(Position);

			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
				// The thumbnail is looked up by the position it was stored under, and the path is
				// dropped too, so listfile and the strip stay in step.
				select_layout.removeView(hashImage.get(Position));
				listfile.remove(filePath);
				choise_button.setText("\u5df2\u9009\u62e9("
						+ select_layout.getChildCount() + ")\u5f20");
			} else {
				// The strip's child count plus size must stay below six: with size 2, four picks
				// are allowed and a fifth shows a toast instead.
				if(select_layout.getChildCount() + size < 6) {
					checkBox.setChecked(true);
					Log.i("img", "img choise position->" + Position);
					ImageView imageView = iconImage(filePath, Position, checkBox);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);//The image is stretched completely
					
					if (imageView != null) {
						hashImage.put(Position, imageView);
						listfile.add(filePath);
						select_layout.addView(imageView);
						choise_button.setText("\u5df2\u9009\u62e9("
								+ select_layout.getChildCount() + ")\u5f20");
					}
				} else {
					Toast.makeText(ImgsActivity.this, "\u6700\u591a\u53d1\u5e03\u516d\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
				}
				
			}

		}
	};

	/**
	 * Add image in the lower right corner
	 * 
	 * @param path
	 */
	@SuppressLint("NewApi")
	public ImageView iconImage(String path, int position, CheckBox checkBox) {
		// The thumbnail is a square ten pixels smaller than the bottom layout's measured height,
		// so a height of 100 gives 90 by 90.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				relativeLayout2.getMeasuredHeight() - 10,
				relativeLayout2.getMeasuredHeight() - 10);
		ImageView localImageView = new ImageView(ImgsActivity.this);
		localImageView.setLayoutParams(para);
		localImageView.setBackgroundResource(R.drawable.imgbg);
		// Util receives the view, the callback and the path, and the bitmap comes back through
		// imgCallBack, which sets it on this view.
		util.imgExcute(localImageView, imgCallBack, path);

		// Each thumbnail keeps its path and its grid check box so that tapping it can undo this
		// pick.
		localImageView.setOnClickListener(new ImgOnclick(path, checkBox));
		return localImageView;
	}

	// Shows the loaded bitmap in its image view
	ImgCallBack imgCallBack = new ImgCallBack() {
		public void resultImgCall(ImageView imageView, Bitmap imgDrawable) {
			imageView.setImageBitmap(imgDrawable);
		}
	};

	class ImgOnclick implements View.OnClickListener {
		String filepath;
		CheckBox c;

		public ImgOnclick(String filepath, CheckBox c) {
			this.filepath = filepath;
			this.c = c;
		}

		/**
		 * Undoes a pick from the strip by unchecking the grid cell, removing this thumbnail,
		 * refreshing the count label and dropping the path.
		 */
		public void onClick(View paramView) {
			c.setChecked(false);
			select_layout.removeView(paramView);
			choise_button.setText("\u5df2\u9009\u62e9("
					+ select_layout.getChildCount() + ")\u5f20");
			listfile.remove(filepath);
		}
	}

	class BottomImgIcon implements AdapterView.OnItemClickListener {

		int index = 0;

		public BottomImgIcon(int id) {
			index = id;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

		}
	}

	/**
	 * Returns listfile under the "files" extra with RESULT_OK and closes; the dialog is shown and
	 * dismissed in the same call, and cancelling it also closes the activity.
	 */
	public void sendfiles(View view) {

		progressDialog = new ProgressDialog(ImgsActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();

			}
		});
		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 0.7f;
		wl.dimAmount = 0.8f;
		window.setAttributes(wl);
		progressDialog.show();

		Intent intent = new Intent();

		intent.putStringArrayListExtra("files", listfile);
		setResult(RESULT_OK, intent);
		progressDialog.dismiss();
		finish();
	}

	// Return the operation
	public void tobreak(View view) {
		// Closing without setResult leaves the caller with RESULT_CANCELED and no file list.
		finish();
	}

}
