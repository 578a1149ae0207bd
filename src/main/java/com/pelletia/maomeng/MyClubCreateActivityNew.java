/*
 * Creates a new club or edits an existing one, depending on whether a MyClubsEntity arrives under
 * the "key" extra. In edit mode initView fills the form from the entity, locks the name field and
 * keeps the entity's cover, thumb and convid; submission then goes through modifyOrg to
 * Port.ChangeOrg. In create mode a valid form first requests a group conversation named after the
 * club, and that callback calls createOrg to post to Port.AddOrg. Cover and head images share one
 * picker, camera and crop path, and the flag field, set by the button pressed, decides which
 * preview shows the crop and which field the upload fills. Optional weibo, video and postbar
 * strings come from the intent and can be replaced through OptionalContentActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.chat.service.chat.ConvManager;
import com.avoscloud.chat.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.HeadImgDialog;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.imageloader.ImageTools;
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
 * 创建或编辑社团（圈子）
 */
public class MyClubCreateActivityNew extends BaseActivity {
	private LinearLayout backkk;
	private EditText add_org_name;
	private EditText add_org_introduce;
	private RelativeLayout layout_optional_content;
	private ImageView iv_club_head;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private MyClubsEntity entity;
	private String urlString = "pictUrl";
	/**
	 * img holds the cover and headImg the thumb as server values; in edit mode both start from the
	 * entity, so an image the user does not change is resent as it was.
	 */
	private String img = "",headImg = "";
	private String convid;

	private ImageView btn_add_club_head,add_org_cover;
	private Button add_org_finished;
	/** 选择图片数量条目 */
	private CustomTextView choose_num;
	private CustomTextView choose_by_camera, choose_from_album,txt_found_club_more;
	private AjaxParams params;
	private String path;
	private List<String> members = new ArrayList<String>();
	private String path1,path2;

	private ImageView imagebg;
	private ImageView image;
	private Bitmap photo,headPhoto;
	public static final int REQ_CODE_PHOTO_CROP = 102;
	private Dialog dialog2,changHeadDialog;

	/**
	 * "1" routes the current image choice to the cover and "2" to the club head; it must stay
	 * unchanged until the upload reply, because creates reads it inside its callback.
	 */
	private String flag = "";
	private String weiboStr = "";
	private String videoStr = "";
	private String postbarStr = "";
	
	private String headPath ;// 存放头像路径
	
	/**
	 * Folder under the external storage root for camera output, used both when starting the camera
	 * and when reading its file back.
	 */
	private static String imagePath = "/maomengCache/images/screenshots";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club_create_new);
		setHeaderGone();

		// Null when the screen opens for a new club; a non-null entity switches both initView and
		// the finish button into edit mode.
		entity = (MyClubsEntity) getIntent().getSerializableExtra("key");
		weiboStr = getIntent().getStringExtra("weiboStr");
		videoStr = getIntent().getStringExtra("videoStr");
		postbarStr = getIntent().getStringExtra("postbarStr");
		
		initView();
	}


	private void initView() {
		backkk = findViewById(R.id.backkk);
		backkk.setOnClickListener(this);
		txt_found_club_more = findViewById(R.id.txt_found_club_more);
		imagebg = findViewById(R.id.imagebg);
		iv_club_head = findViewById(R.id.iv_club_head);
		add_org_name = findViewById(R.id.add_org_name);
		add_org_introduce = findViewById(R.id.add_org_introduce);
		add_org_cover = findViewById(R.id.add_org_cover);
		add_org_cover.setOnClickListener(this);
		add_org_finished = findViewById(R.id.add_org_finished);
		add_org_finished.setOnClickListener(this);
		btn_add_club_head = findViewById(R.id.btn_add_club_head);
		btn_add_club_head.setOnClickListener(this);
		image = findViewById(R.id.image);
		layout_optional_content = findViewById(R.id.layout_optional_content);
		layout_optional_content.setOnClickListener(this);

		if(entity!=null){
			txt_found_club_more.setText("编辑社团");
			btn_add_club_head.setBackgroundResource(R.drawable.genghuans);
			add_org_finished.setText("确认修改");
			imageLoader= ImageLoader.getInstance();
			options = ImagerLoaderUtil.initRoundOptions();
			imageLoader.displayImage(Port.getImg + entity.getThumb(), iv_club_head,options);
			add_org_name.setMaxEms(17);
			add_org_name.setText("社团名称:  "+entity.getName());
			// The field holds a label prefix plus the name, so it is disabled; modifyOrg never
			// sends a name.
			add_org_name.setEnabled(false);
			add_org_introduce.setText(entity.getIntroduce());
			img = entity.getBackground_pic();
			headImg = entity.getThumb();
			// Edit mode reuses the club's existing conversation, so no new one is requested.
			convid = entity.getConvid();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backkk:
			finish();
			break;
		case R.id.add_org_cover:
			// Set before the dialog opens so the later crop result is applied to the cover.
			flag = "1";
			// The dialog is given this activity, and its album and camera choices come back to
			// onClick as info_gl_choose_img and info_gl_choose_phone.
			changHeadDialog = HeadImgDialog.showDialog(MyClubCreateActivityNew.this, this);
			changHeadDialog.show();
			break;
		case R.id.add_org_finished:
			// In edit mode only the introduction is length-checked, since the name cannot change;
			// in create mode the name must be 3 to 10 and the introduction 6 to 20 characters,
			// measured untrimmed, so a 5-character introduction is rejected in either mode.
			// Neither mode requires an image.
			if (add_org_name.getText().toString().trim().equals("") || add_org_introduce.getText().toString().equals("")) {
				Toast.makeText(MyClubCreateActivityNew.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
			}else if(entity!=null){
				if(add_org_introduce.getText().toString().length() < 6 || add_org_introduce.getText().toString().length() > 20){
					Toast.makeText(MyClubCreateActivityNew.this, "社团介绍字数为：6-20字", Toast.LENGTH_SHORT).show();
				}else{
					modifyOrg();
				}
			}else {
				if (add_org_name.getText().toString().length() < 3 || add_org_name.getText().toString().length() > 10) {
					Toast.makeText(MyClubCreateActivityNew.this, "社团名称字数为：3-10字", Toast.LENGTH_SHORT).show();
				} else if (add_org_introduce.getText().toString().length() < 6 || add_org_introduce.getText().toString().length() > 20) {
					Toast.makeText(MyClubCreateActivityNew.this, "社团介绍字数为：6-20字", Toast.LENGTH_SHORT).show();
				} else {
					// Nothing is posted yet; the conversation callback calls createOrg once it has
					// an answer.
					create_leancloud_talk_id(add_org_name.getText().toString().trim());
				}
			}

			break;
		case R.id.btn_add_club_head:
			flag = "2";
			changHeadDialog = HeadImgDialog.showDialog(MyClubCreateActivityNew.this, this);
			changHeadDialog.show();
			break;
		case R.id.layout_optional_content:
			// The current optional strings are passed so the other screen can show them; its reply
			// comes back as request 6.
			Intent intent_optional_content = new Intent(this,OptionalContentActivity.class);
			intent_optional_content.putExtra("weiboStr", weiboStr);
			intent_optional_content.putExtra("videoStr", videoStr);
			intent_optional_content.putExtra("postbarStr", postbarStr);
			startActivityForResult(intent_optional_content, 6);
			break;
		case R.id.info_gl_choose_img:
			Intent intent = new Intent(MyClubCreateActivityNew.this, TestPicActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.info_gl_choose_phone://照相
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent3.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+imagePath, "temp.jpg")));
				startActivityForResult(intent3, 2);
			} else {
				Toast.makeText(MyClubCreateActivityNew.this, "SD卡空间不足", Toast.LENGTH_LONG).show();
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
			changHeadDialog.dismiss();
			if (data != null) {
				//intent 中的 path 为要裁剪图片的路径
				path1 = data.getStringExtra("path");
				Intent corpintent = new Intent(MyClubCreateActivityNew.this,CropImageActivity.class);
				corpintent.putExtra("path",path1);
				startActivityForResult(corpintent, REQ_CODE_PHOTO_CROP);
			}
			break;
		case 2://拍照
			changHeadDialog.dismiss();
			// The camera result carries no path, so the EXTRA_OUTPUT location under imagePath is
			// rebuilt.
			path2 = Environment.getExternalStorageDirectory()+imagePath+"/temp.jpg";
			Intent corpintent = new Intent(MyClubCreateActivityNew.this,CropImageActivity.class);
			corpintent.putExtra("path",path2);
			startActivityForResult(corpintent, REQ_CODE_PHOTO_CROP);

			break;
		case 6://选填
			// Without data the previous optional strings are kept unchanged.
			if(data!=null){
				weiboStr = data.getStringExtra("weiboStr");
				videoStr = data.getStringExtra("videoStr");
				postbarStr = data.getStringExtra("postbarStr");
			}
			break;
		case REQ_CODE_PHOTO_CROP:
			if (data != null) {
				// flag picks the target: "1" shows the crop as the cover preview, "2" as a round
				// head image; both are then uploaded by creates, and any other value leaves the
				// result unused.
				if("1".equals(flag)){
					path = data.getStringExtra("path");
					photo = BitmapFactory.decodeFile(path);
					imagebg.setImageBitmap(photo);
					add_org_cover.setBackgroundResource(R.drawable.chongxinf);
					System.out.println("path==============" + path);
					creates(path);
				}else if("2".equals(flag)){
					headPath = data.getStringExtra("path");
					headPhoto = BitmapFactory.decodeFile(headPath);
					iv_club_head.setImageBitmap(ImageTools.toRoundBitmap(headPhoto));
					btn_add_club_head.setBackgroundResource(R.drawable.genghuans);
					creates(headPath);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showPhotoDialog() {
		dialog2 = new Dialog(MyClubCreateActivityNew.this, R.style.dialog);
		View dialogView2 = getLayoutInflater().inflate(R.layout.dialog_photo, null);
		choose_by_camera = dialogView2.findViewById(R.id.choose_by_camera);
		choose_from_album = dialogView2.findViewById(R.id.choose_from_album);
		choose_by_camera.setOnClickListener(this);
		choose_from_album.setOnClickListener(this);
		dialog2.setContentView(dialogView2);
		dialog2.show();
	}

	/**
	 * Posts the new club with headImg as thumb and the convid filled by the conversation callback,
	 * together with the optional strings.
	 */
	private void createOrg() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("name", add_org_name.getText().toString().trim());
		params.put("introduce", add_org_introduce.getText().toString());
		params.put("background_pic", "");
		params.put("thumb",headImg);
		params.put("convid",convid);
		params.put("weibo",weiboStr);
		params.put("video",videoStr);
		params.put("postbar",postbarStr);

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
					Toast.makeText(MyClubCreateActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}
	/**
	 * Updates the club identified by the entity id with the introduction, both image values,
	 * convid and the optional strings.
	 */
	private void modifyOrg() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		// onClick calls this method only when entity is non-null, so the else branch runs only if
		// it is called from somewhere else.
		if(entity!=null){
			params.put("id", entity.getId());
			params.put("background_pic", img);
		}else {
			params.put("id", "");
			params.put("background_pic", "");
		}
		params.put("introduce", add_org_introduce.getText().toString());
		params.put("thumb",headImg);
		params.put("convid",convid);
		params.put("weibo",weiboStr);
		params.put("video",videoStr);
		params.put("postbar",postbarStr);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.ChangeOrg, params, new AjaxCallBack<Object>() {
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
					Toast.makeText(MyClubCreateActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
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
		// Sends the file as a multipart field named "file0" and names that field in the "filename"
		// parameter.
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
					// flag is read when the reply arrives, not when the upload starts, so pressing
					// the other image button before the reply sends the value into the newly
					// chosen field.
					if("1".equals(flag)){
						img = jsonObject.getString("value");
					}else if("2".equals(flag)){
						headImg = jsonObject.getString("value");
					}
					System.out.println("图片上传========onSuccess=========" + img);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Adds the current user id to members and requests a group conversation named groupName; the
	 * callback then decides whether the club is posted.
	 */
	private void create_leancloud_talk_id(String groupName) {
		members.add(Applications.getInstance().getId());
		ConvManager.getInstance().createGroupConv2(members, groupName, new AVIMConversationCreatedCallback() {
			@Override
			public void done(AVIMConversation conversation, AVException e) {
				// A null conversation shows a failure toast and nothing is posted. With a
				// conversation, createOrg runs even when Utils.filterException rejects e, and
				// convid then keeps its previous value, which is null for a new club.
				if(conversation != null){
					if (Utils.filterException(e)) {
						convid = conversation.getConversationId();
					}
					createOrg();
				}else{
					Toast.makeText(MyClubCreateActivityNew.this, "社团创建失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
