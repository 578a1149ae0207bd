/*
 * Lets a user create a club: it collects a name, an introduction and a cropped cover image, then
 * posts them with a group chat conversation id to Port.AddOrg. The conversation is requested from
 * ConvManager as soon as the screen opens, and its callback fills convid. The cover goes from the
 * album picker or camera to CropImageActivity, then to creates, which uploads the file and stores
 * the server's returned value in img. onClick accepts the form only once img is non-empty, so the
 * upload reply must arrive before submission, and createOrg re-requests the conversation if none
 * is in flight.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.chat.service.chat.ConvManager;
import com.avoscloud.chat.util.Utils;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.upload.CropImageActivity;
import com.pelletia.upload.TestPicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建社团（圈子）
 */
public class MyClubCreateActivity extends BaseActivity {
	private LinearLayout backkk;
	private EditText add_org_name;
	private EditText add_org_introduce;

	private String urlString = "pictUrl";
	/**
	 * Server value returned by the cover upload; the empty string means no cover has been uploaded
	 * yet and blocks submission in onClick.
	 */
	private String img = "";
	private String convid;
	/**
	 * True from the moment a conversation request is sent until its callback runs, whether it
	 * succeeded or not, so createOrg does not start a second request meanwhile.
	 */
	private boolean convPending;

	private Button add_org_cover;
	private Button add_org_finished;
	/** 选择图片数量条目 */
	private CustomTextView choose_num;
	private CustomTextView choose_by_camera, choose_from_album;
	private AjaxParams params;
	private String path;
	/**
	 * Member list handed to the group conversation request; only the current user's id is ever put
	 * here.
	 */
	private List<String> members = new ArrayList<String>();
	private String path1,path2;

	private ImageView imagebg;
	private ImageView image;
	private Bitmap photo;
	/**
	 * Request code for CropImageActivity; the album picker uses 1 and the camera uses 2.
	 */
	public static final int REQ_CODE_PHOTO_CROP = 102;
	/**
	 * Kept so onActivityResult can close the source-choice dialog once the picker or camera
	 * returns.
	 */
	private Dialog dialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club_create);
		setHeaderGone();
		initView();
		// The group conversation is started when the screen opens. createOrg refuses to submit
		// until the callback has stored a convid.
		create_leancloud_talk_id();
	}


	private void initView() {
		backkk = findViewById(R.id.backkk);
		backkk.setOnClickListener(this);
		imagebg = findViewById(R.id.imagebg);
		add_org_name = findViewById(R.id.add_org_name);
		add_org_introduce = findViewById(R.id.add_org_introduce);
		add_org_cover = findViewById(R.id.add_org_cover);
		add_org_cover.setOnClickListener(this);
		add_org_finished = findViewById(R.id.add_org_finished);
		add_org_finished.setOnClickListener(this);
		image = findViewById(R.id.image);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backkk:
			finish();
			break;
		case R.id.add_org_cover:
			showPhotoDialog();
			break;
		case R.id.add_org_finished:
			// Checks run in order and the first failure shows its toast and stops. The name is
			// trimmed only for the emptiness test, not for the 3 to 10 length test, so "  ab  "
			// passes both with length 6. The introduction is never trimmed, so whitespace alone
			// counts as text.
			if (add_org_name.getText().toString().trim().equals("") || add_org_introduce.getText().toString().equals("")) {
				Toast.makeText(MyClubCreateActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
			} else if (img.equals("")) {
				Toast.makeText(MyClubCreateActivity.this, "请上传社团封面", Toast.LENGTH_SHORT).show();
			} else if (add_org_name.getText().toString().length() < 3 || add_org_name.getText().toString().length() > 10) {
				Toast.makeText(MyClubCreateActivity.this, "社团名称字数为：3-10字", Toast.LENGTH_SHORT).show();
			} else if (add_org_introduce.getText().toString().length() < 10 || add_org_introduce.getText().toString().length() > 300) {
				Toast.makeText(MyClubCreateActivity.this, "社团介绍字数为：10-300字", Toast.LENGTH_SHORT).show();
			} else {
				createOrg();
			}

			break;
		case R.id.choose_from_album:
			Intent intent = new Intent(MyClubCreateActivity.this, TestPicActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.choose_by_camera://照相
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to temp.png at the external storage root, the same path case 2
				// of onActivityResult reads back.
				intent3.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")));
				startActivityForResult(intent3, 2);
			} else {
				Toast.makeText(MyClubCreateActivity.this, "SD卡空间不足", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1://相册
			// dialog2 may be null here if the activity was recreated while the picker was open.
			if (dialog2 != null) {
				dialog2.dismiss();
			}
			if (data != null) {
				//intent 中的 path 为要裁剪图片的路径
				path1 = data.getStringExtra("path");
				Intent corpintent = new Intent(MyClubCreateActivity.this,CropImageActivity.class);
				corpintent.putExtra("path",path1);
				startActivityForResult(corpintent, REQ_CODE_PHOTO_CROP);
			}
			break;
		// The crop screen opens for path2 only when the camera returns RESULT_OK.
		case 2://拍照
			if (dialog2 != null) {
				dialog2.dismiss();
			}
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// The camera result carries no path, so the EXTRA_OUTPUT location is rebuilt from the
			// same directory and name.
			path2 = Environment.getExternalStorageDirectory()+"/temp.png";
			Intent corpintent = new Intent(MyClubCreateActivity.this,CropImageActivity.class);
			corpintent.putExtra("path",path2);
			startActivityForResult(corpintent, REQ_CODE_PHOTO_CROP);

			break;
		// The cropped file is shown as the cover preview at once, but img changes only when the
		// upload in creates replies.
		case REQ_CODE_PHOTO_CROP:
			if (data != null) {
				path = data.getStringExtra("path");
				photo = BitmapFactory.decodeFile(path);
				imagebg.setImageBitmap(photo);
				System.out.println("path==============" + path);
				creates(path);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showPhotoDialog() {
		 dialog2 = new Dialog(MyClubCreateActivity.this, R.style.dialog);
		View dialogView2 = getLayoutInflater().inflate(R.layout.dialog_photo, null);
		choose_by_camera = dialogView2.findViewById(R.id.choose_by_camera);
		choose_from_album = dialogView2.findViewById(R.id.choose_from_album);
		choose_by_camera.setOnClickListener(this);
		choose_from_album.setOnClickListener(this);
		dialog2.setContentView(dialogView2);
		dialog2.show();
	}

	/**
	 * Sends the form only once a conversation id exists; otherwise the user is told to wait and,
	 * if no request is in flight, a new one starts, so an earlier failed attempt can be recovered
	 * by pressing the button again.
	 */
	private void createOrg() {
		if (convid == null) {
			Toast.makeText(MyClubCreateActivity.this, "群聊尚未创建完成，请稍后重试", Toast.LENGTH_SHORT).show();
			if (!convPending) {
				create_leancloud_talk_id();
			}
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("name", add_org_name.getText().toString().trim());
		params.put("introduce", add_org_introduce.getText().toString());
		// img here is the server value from creates, not the local file path.
		params.put("background_pic", img);
		params.put("convid",convid);

		FinalHttp fh = new FinalHttp();
		fh.post(Port.AddOrg, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject json;
				try {
					json = new JSONObject(t.toString());
					// A parseable reply shows the server's msg and closes the screen; a reply
					// without msg throws JSONException, which is only printed, and the screen
					// stays open.
					Toast.makeText(MyClubCreateActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}

	/**
	 * 上传图片
	 * 
	 * @param path
	 */
	private void creates(String path) {
		// Sends the file as a multipart field named "file0" and tells the server that name through
		// the "filename" parameter.
		AjaxParams params = new AjaxParams();
		try {
			params.put("token", Applications.getInstance().getToken());
			params.put("filename", "file" + 0);
			params.put("file" + 0, new File(path));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		FinalHttp fh = new FinalHttp();
		fh.post(Port.imgUrl, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t.toString());
					// Overwrites img each time, so if several covers are picked in a row the last
					// reply to arrive wins.
					img = jsonObject.getString("value");
					System.out.println("图片上传========onSuccess=========" + img);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	private void create_leancloud_talk_id() {
		// The current user id is added once, however many times this is called.
		if (!members.contains(Applications.getInstance().getId())) {
			members.add(Applications.getInstance().getId());
		}
		convPending = true;
		ConvManager.getInstance().createGroupConv2(members, new AVIMConversationCreatedCallback() {
			@Override
			public void done(AVIMConversation conversation, AVException e) {
				// Cleared before the exception check so that a failed attempt still lets createOrg
				// request again.
				convPending = false;
				if (Utils.filterException(e)) {
					// Set only when Utils.filterException accepts e; otherwise convid stays null
					// and createOrg keeps refusing to submit.
					convid = conversation.getConversationId();
				}
			}
		});
	}
}
