/*
 * Edits a club's introduction and background image. On open it loads the club record for org_id
 * and shows its name, introduction and background. A new image goes through the picker dialog,
 * then the album screen (request 1) or the camera (request 2), then the crop screen (request 102).
 * The cropped file is previewed and uploaded at once, and the value the server returns replaces
 * pic. The finish button posts the introduction text and pic, and is refused while an upload is
 * still running.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelletia.maomeng.bean.ClubDetail;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.upload.CropImageActivity;
import com.pelletia.upload.TestPicActivity;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubEditActivity extends BaseActivity {
	public static final int REQ_CODE_PHOTO_CROP = 102;
	private CustomTextView add_org_name;
	private Button add_org_cover;
	private EditText  add_org_introduce;
	private Button add_org_finished;
	private Dialog dialog2;
	private CustomTextView choose_by_camera, choose_from_album, choose_num;
	private FinalBitmap fb;
	private String org_id;
	private ClubDetail clubDetail;
	private String introduct;
	private String path, path1, path2;
	private String img = "";
	/**
	 * The background reference sent on save starts as the club's current value from getInfo and
	 * becomes the value returned by the latest upload, so saving without picking an image resends
	 * the existing background.
	 */
	private String pic;
	private String urlString = "pictUrl";
	private AjaxParams params;
	private ImageView image,imagebg;
	private Bitmap photo;
	/**
	 * Set from the start of an upload until either callback runs; updataIntroduct refuses to save
	 * while it is true, so a save cannot send the old pic while a new one is still uploading.
	 */
	private boolean uploading;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubedit);

		setHeaderShow();// 显示头部
		setTitle("编辑社团");
		setLeftImgResource(R.drawable.icon_back);
		fb = FinalBitmap.create(this);
		org_id = getIntent().getStringExtra("org_id");
		
		initView();
		getInfo();// 获取社团信息
		
	}

	private void initView() {
		imagebg = (ImageView) findViewById(R.id.imagebg);
		add_org_name = (CustomTextView) findViewById(R.id.add_org_name);
		add_org_introduce = (EditText) findViewById(R.id.add_org_introduce);
		add_org_cover = (Button) findViewById(R.id.add_org_cover);
		add_org_cover.setOnClickListener(this);
		add_org_finished = (Button) findViewById(R.id.add_org_finished);
		add_org_finished.setOnClickListener(this);
		image = (ImageView) findViewById(R.id.image);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_org_cover:
			showPhotoDialog();
			break;
			
		case R.id.add_org_finished:
			updataIntroduct();
			break;
		case R.id.choose_from_album:// 点击从相册选择
			Intent intent = new Intent(this,TestPicActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.choose_by_camera:
			// The camera writes its photo to temp.png at the storage root, and request 2 reads
			// that same path rather than the capture result's data. Without mounted storage, no
			// capture starts.
			if (Environment.getExternalStorageState().equals(	Environment.MEDIA_MOUNTED)) {// 判断存储卡是否可以用，可用进行存储
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,	Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")));
				startActivityForResult(intentFromCapture, 2);
			} else {
				Toast.makeText(this, "SD卡空间不足", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// dialog2 may be null here if the activity was recreated while the picker was open.
			if (dialog2 != null) {
				dialog2.dismiss();
			}
			// Without data, the album screen has returned no path, so no crop starts.
			if (data != null) {
				path1 = data.getStringExtra("path");
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", path1);
				startActivityForResult(intent, REQ_CODE_PHOTO_CROP);
			}
			break;
		case 2:
			if (dialog2 != null) {
				dialog2.dismiss();
			}
			// Only a successful capture goes on to the crop screen.
			if (resultCode != RESULT_OK) {
				break;
			}
			path2 = Environment.getExternalStorageDirectory()+ "/temp.png";
			Intent intent1 = new Intent(this, CropImageActivity.class);
			intent1.putExtra("path", path2);
			startActivityForResult(intent1, REQ_CODE_PHOTO_CROP);
			break;
		// The crop screen returns the cropped file's path, which is decoded for an immediate
		// preview and uploaded straight away; pic changes only if that upload succeeds.
		case REQ_CODE_PHOTO_CROP:
			if (data != null) {
				path = data.getStringExtra("path");
				photo = BitmapFactory.decodeFile(path);
				imagebg.setImageBitmap(photo);
				System.out.println("path==============" + path);
				creates(path);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void showPhotoDialog() {
		// Kept in dialog2 so that onActivityResult can dismiss it after the album or camera
		// returns; its two options are handled by this activity's onClick.
		dialog2 = new Dialog(this, R.style.dialog);
		View dialogView2 = getLayoutInflater().inflate(R.layout.dialog_photo,null);
		choose_by_camera = (CustomTextView) dialogView2.findViewById(R.id.choose_by_camera);
		choose_from_album = (CustomTextView) dialogView2.findViewById(R.id.choose_from_album);
		choose_by_camera.setOnClickListener(this);
		choose_from_album.setOnClickListener(this);
		
		dialog2.setContentView(dialogView2);
		dialog2.show();
	}

	// 上传图片
	private void creates(String path) {
		// The file is sent as multipart field file0, with filename naming that field. The
		// uploading flag is set just before the request and cleared in both callbacks.
		AjaxParams params = new AjaxParams();
		try {
			params.put("token", Applications.getInstance().getToken());
			params.put("filename", "file0");
			params.put("file0", new File(path));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		System.out.println("file0===" + path);
		FinalHttp fh = new FinalHttp();
		uploading = true;
		fh.post(Port.imgUrl, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				uploading = false;
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				uploading = false;
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					// The server's "value" becomes the new pic; a reply without it throws here and
					// leaves pic at its previous value.
					pic = jsonObject.getString("value");
					System.out.println("图片上传========onSuccess========="+ img);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * 获取社团资料
	 */
	private void getInfo() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);
		
		System.out.println("org_id===" + org_id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Info, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				try {
					JSONObject json = new JSONObject(t.toString());

					int code = json.getInt("code");
					
					if (code == 0) {
						// The record sits at list.data[0][0].item. The background is shown as-is
						// when it contains "http" and otherwise with Port.getImg prefixed, while
						// pic keeps the unprefixed value for saving.
						JSONObject item = json.getJSONObject("list").getJSONArray("data").getJSONArray(0).getJSONObject(0).getJSONObject("item");
						clubDetail = ClubDetail.createFromJson(item);
						if(clubDetail.backgroudPicUrl.contains("http")){
							fb.display(imagebg, clubDetail.backgroudPicUrl);
						}else{
							fb.display(imagebg, Port.getImg+clubDetail.backgroudPicUrl);
						}
						add_org_name.setText(clubDetail.name);
						add_org_introduce.setText(clubDetail.introduce);
						pic = clubDetail.backgroudPicUrl;
						introduct = clubDetail.introduce;
						
					} else {
						// For a nonzero code the server's msg is shown, the fields stay empty, and
						// pic stays unset unless an upload has already filled it.
						Toast.makeText(ClubEditActivity.this, json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	/**
	 * 修改社团简介和背景图
	 */
	private void updataIntroduct() {
		if (uploading) {
			Toast.makeText(this, "图片上传中，请稍候", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the introduction text and pic are sent; the club name shown on this screen is not
		// part of the update.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("introduce", add_org_introduce.getText().toString());
		params.put("org_id", org_id);
		params.put("pic", pic);
		
		System.out.println("org_id===" + org_id + ", pic===" + pic);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.updateIntroduct, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error===="+t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					// On code 0 the screen closes and the server's msg is shown; otherwise only
					// the msg is shown and the user stays on the screen to try again.
					if (code == 0) {
						ClubEditActivity.this.finish();
						Toast.makeText(ClubEditActivity.this, json.getString("msg"), 2000).show();
					} else {
						Toast.makeText(ClubEditActivity.this, json.getString("msg"), 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
