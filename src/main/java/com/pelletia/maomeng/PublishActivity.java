/*
 * Builds a post from typed text and picked photos shown in a grid, and shows an upload outcome
 * through a Handler. photo_list always ends with a fixed add tile; tapping it opens a chooser
 * dialog whose two buttons are handled in onClick. A gallery pick goes to ImageGridActivity. A
 * camera shot is written to a timestamped file and then sent to CropImageActivity. Each finished
 * image comes back through onActivityResult, where it is scaled and inserted at the front of the
 * list so the tile stays last. localTempImageFileName carries the camera file name from launch to
 * result.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyPhotoGridViewAdapter;
import com.pelletia.maomeng.bean.MyPhotoEntity;
import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.myview.HeadImgDialog;
import com.pelletia.maomeng.myview.MyGridView;
import com.pelletia.maomeng.util.imageloader.ImageTools;
import com.pelletia.upload.CropImageActivity;
import com.pelletia.upload.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布界面
 */
public class PublishActivity extends Activity implements View.OnClickListener {
	private static final String TAG = PublishActivity.class.getSimpleName();
	String path = "";
	/**
	 * Replaced wholesale by the gallery result's "files" extra, so it becomes null when that extra
	 * is absent.
	 */
	private ArrayList<String> listfile = new ArrayList<String>();
	// 从图库选择照片
	private static final int FLAG_CHOOSE_IMG = 5;
	// 拍照
	private static final int FLAG_CHOOSE_PHONE = 6;
	// 裁剪完成
	private static final int FLAG_MODIFY_FINISH = 7;

	private MyPhotoEntity entity;
	private List<MyPhotoEntity> photo_list = new ArrayList<MyPhotoEntity>();
	private MyPhotoGridViewAdapter myPhotoGridViewAdapter;

	// 上传结果处理
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.http_error:
				Toast.makeText(PublishActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.http_ok:
				if (msg.arg1 == 1) {
					Toast.makeText(PublishActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(PublishActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	// VIEW

	private ImageView back;
	private Button button_publish;
	private EditText et_publish_content;
	private MyGridView gridView_photo;
	private Dialog changHeadDialog;
	private User user;

	private TextView tv_location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initView();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		button_publish = (Button) findViewById(R.id.button_publish);
		et_publish_content = (EditText) findViewById(R.id.et_publish_content);
		gridView_photo = (MyGridView) findViewById(R.id.gridView_photo);
		MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
		// The add tile has a bitmap but no file path and is kept as the last grid entry, so
		// position size-1 always means the tile.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.tianjia);
		myPhotoEntity.setBitmap(bitmap);
		photo_list.add(myPhotoEntity);
		if (entity != null) {
			photo_list.add(0, entity);
		}
		myPhotoGridViewAdapter = new MyPhotoGridViewAdapter(this, photo_list,
				true);
		gridView_photo.setAdapter(myPhotoGridViewAdapter);
		gridView_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, two photos plus the tile give size 3, so the dialog opens; three
				// photos give size 4, so only the limit toast appears. Taps on photo cells do
				// nothing.
				if (position == photo_list.size() - 1) {
					if(photo_list.size()>3){
						Toast.makeText(PublishActivity.this, "上传图片不得超过3张", Toast.LENGTH_SHORT).show();
					}else{
						// The activity is passed to the dialog as its listener, so the dialog's
						// buttons reach onClick below; changHeadDialog is only assigned here, so
						// those cases depend on this having run first.
						changHeadDialog = HeadImgDialog.showDialog(PublishActivity.this,
								PublishActivity.this);
						changHeadDialog.show();
					}
					
				}

			}
		});
		back.setOnClickListener(this);
		button_publish.setOnClickListener(this);
		info_gl_choose_img = (ImageView) findViewById(R.id.info_gl_choose_img);
	}


	private ImageView info_gl_choose_img;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.info_gl_choose_img: {
			changHeadDialog.dismiss();
			Intent it = new Intent(this, ImageGridActivity.class);
			startActivityForResult(it, FLAG_CHOOSE_IMG);
		}
			break;
		case R.id.info_gl_choose_phone:
			changHeadDialog.dismiss();
			// Without mounted external storage, the dialog just closes and no camera is started.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 有sd卡，启动系统相机
				try {
					localTempImageFileName = "";
					// The name is the current time in milliseconds, e.g. 1234 gives 1234.jpg. It
					// is kept in the static field so the FLAG_CHOOSE_PHONE result can rebuild the
					// same path.
					localTempImageFileName = String.valueOf((new Date())
							.getTime()) + ".jpg";
					File filePath = FILE_PIC_SCREENSHOT;
					// mkdirs creates every missing level of caepool/images/screenshots under
					// external storage.
					if (!filePath.exists()) {
						filePath.mkdirs();
					}

					Intent photo = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					photo.putExtra(Media.ORIENTATION, 0);
					// EXTRA_OUTPUT makes the camera write the full image to that file, and the
					// result intent is not read. If no camera app exists, the
					// ActivityNotFoundException is caught and nothing happens.
					photo.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(photo, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results fall through untouched, leaving the grid as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FLAG_CHOOSE_IMG:
				Log.e(TAG, TAG + " onActivityResult:"+data.toString());
				Log.e(TAG, TAG + " onActivityResult:P:"+data.getParcelableArrayListExtra("files"));
				Log.e(TAG, TAG + " onActivityResult:A:"+data.getStringArrayListExtra("files"));
				Log.e(TAG, TAG + " onActivityResult:L1:"+data.getStringArrayListExtra("files"));
				listfile = data.getStringArrayListExtra("files");
				Log.e(TAG, TAG + " onActivityResult:L2:"+listfile);
				// Each returned path is decoded, shrunk to a 250 by 250 thumbnail and put at index
				// 0, so later files end up ahead of earlier ones. The number of photos already in
				// the grid is not consulted here.
				if (listfile != null) {
					for (int i = 0; i < listfile.size(); i++) {
						Log.e(TAG, TAG + " listfile:"+listfile.get(i));
						path = listfile.get(i);
						Bitmap b = BitmapFactory.decodeFile(path);
						MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
						myPhotoEntity.setBitmap(ImageTools.zoomBitmap(b, 250,
								250));
						myPhotoEntity.setFilePath(path);
						photo_list.add(0, myPhotoEntity);
						myPhotoGridViewAdapter.notifyDataSetChanged();
					}
					
				}
				break;
			case FLAG_CHOOSE_PHONE:
				// The captured file is not shown directly: its path goes to the crop screen, whose
				// result arrives as FLAG_MODIFY_FINISH.
				File f = new File(FILE_PIC_SCREENSHOT,
						localTempImageFileName);
				Intent intent = new Intent(PublishActivity.this,CropImageActivity.class);
				intent.putExtra("path", f.getAbsolutePath());
				startActivityForResult(intent, FLAG_MODIFY_FINISH);
				
				
				break;
			case FLAG_MODIFY_FINISH:
				// The crop screen returns the output image's path in the "path" extra, which is
				// then handled the same way as a gallery file.
				if (data != null) {
					path = data.getStringExtra("path");
					Bitmap b = BitmapFactory.decodeFile(path);
					MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
					myPhotoEntity.setBitmap(ImageTools.zoomBitmap(b, 250, 250));
					myPhotoEntity.setFilePath(path);
					photo_list.add(0, myPhotoEntity);
					myPhotoGridViewAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	public static final String IMAGE_PATH = "caepool";

	// 存放拍照的图路径
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	/**
	 * Resolved once when the class loads: the external storage root, then caepool, then
	 * images/screenshots.
	 */
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	// 调用系统相机返回图片的名字
	private static String localTempImageFileName = "";

}
