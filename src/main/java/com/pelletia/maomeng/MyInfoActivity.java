/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, gender and school.
 * onCreate wires the views and calls refresh, which loads the profile from the server into
 * Applications.user and then fills the form through init. A photo from the camera or album is
 * shrunk, written to external storage and uploaded, and the server's returned path is kept in
 * head. The confirm button posts the form with that path, then reloads the profile and closes the
 * screen. The server calls are asynchronous FinalHttp posts carrying the token; their JSON replies
 * carry a code, and in most handlers a code of 0 takes the success branch while any other code
 * shows msg as a toast.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.CityAdapter;
import com.pelletia.maomeng.adapter.SchoolOfInfoAdapter;
import com.pelletia.maomeng.bean.Area;
import com.pelletia.maomeng.bean.School;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.MyPopupSelectSchool;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImageTools;
import com.pelletia.maomeng.util.JsonTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView img_my_header, boy, gril;
	public static final int REQ_CODE_PHOTO_CROP = 0x66;
	/**
	 * TAKE_PICTURE, CHOOSE_PICTURE and CHOOSE_SCHOOL are the request codes matched in
	 * onActivityResult and must differ.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CHOOSE_SCHOOL = 2;
	/**
	 * Each side of a picked photo is divided by this before upload, so a 2000x1500 picture becomes
	 * 400x300.
	 */
	private static final int SCALE = 5;// 照片缩小比例
	private String path, path1, path2;
	private ProgressDialog progressDialog;
	private LinearLayout back, ll_5, ll_6, ll_7;
	private ImageView header_leftImg;
	private EditText nickname, autograph;
	private CustomTextView username, sure, choose_from_album, choose_by_camera;
	/**
	 * Avatar path sent by userinfo. It starts as the stored avatar and is replaced only when an
	 * upload callback returns a new value.
	 */
	private String head = "";
	private FinalBitmap fb;
	private String token;
	/**
	 * Stays null until init or a gender tap sets it to "female" or "male", so a profile with
	 * another gender value posts a null gender unless the user taps one.
	 */
	private String gender;
	private Bitmap photo;
	/**
	 * Set to the image.jpg path after a photo is picked, triggers the upload in onActivityResult,
	 * and is cleared after a successful save.
	 */
	private String imageFile;
	/**
	 * Holds whichever dialog was built last: the photo chooser or the city grid. onActivityResult
	 * dismisses it after any result.
	 */
	private Dialog dialog2;
	private CustomTextView choose_num;
	private RelativeLayout rl_1;
	private int location_status;
	private List<School> schoolsList;
	private GridView gridView;
	private Dialog dialog3;
	private SchoolOfInfoAdapter adapter;
	/**
	 * School id sent on save; the value from init is overwritten by either school picker.
	 */
	private String university_id;
	private List<Area> areaList;
	private CityAdapter cityAdapter;
	/**
	 * Static so that getSchool, which has no instance, can reach them; they are shared by every
	 * instance of this screen.
	 */
	private static CustomTextView school;
	private static MyPopupSelectSchool popupSelectSchool;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_info);
		setHeaderGone();
		fb = FinalBitmap.create(this);
		// Captured once here; refresh and refresh2 put it back on the freshly parsed user because
		// the parsed profile item does not supply it.
		token = Applications.getInstance().getToken();
		school = (CustomTextView) findViewById(R.id.school); 
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		username = (CustomTextView) findViewById(R.id.username);
		sure = (CustomTextView) findViewById(R.id.sure);
		sure.setOnClickListener(this);
		img_my_header = (ImageView) findViewById(R.id.img_my_header_info);
		img_my_header.setOnClickListener(this);
		rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
		ll_5 = (LinearLayout) findViewById(R.id.ll_5);
		ll_6 = (LinearLayout) findViewById(R.id.ll_6);
		ll_7 = (LinearLayout) findViewById(R.id.ll_7);
		nickname = (EditText) findViewById(R.id.nickname);
		autograph = (EditText) findViewById(R.id.autograph);
		gril = (ImageView) findViewById(R.id.gril);
		boy = (ImageView) findViewById(R.id.boy);
		gril.setOnClickListener(this);
		boy.setOnClickListener(this);
		rl_1.setOnClickListener(this);
		ll_5.setOnClickListener(this);
		ll_6.setOnClickListener(this);
		ll_7.setOnClickListener(this);
		areaList = new ArrayList<Area>();
		schoolsList = new ArrayList<School>();
		head = Applications.getInstance().getUser_2().getAvatar();
		// The fields are filled only from refresh()'s success callback through init(). If that
		// request fails, the screen closes.
		refresh();
	}

	/**
	 * Copies the cached user into the form. The server's empty values arrive as the text "null",
	 * so they are shown as blank instead.
	 */
	private void init() {
		// An avatar that already contains "http" is loaded as is; any other non-empty value is
		// treated as relative, so "a/b.jpg" loads from Port.getImg + "a/b.jpg".
		if (!Applications.getInstance().getUser_2().getAvatar()
				.equals("")&&!Applications.getInstance().getUser_2().getAvatar().equals("null")) {
			if (Applications.getInstance().getUser_2().getAvatar()
					.contains("http")) {
				fb.display(img_my_header, Applications.getInstance()
						.getUser_2().getAvatar());
			} else {
				fb.display(
						img_my_header,
						Port.getImg
								+ Applications.getInstance().getUser_2()
										.getAvatar());
			}

		}
		if (!Applications.getInstance().getUser_2().getNickname().equals("null")) {
			nickname.setText(Applications.getInstance().getUser_2()
					.getNickname());
		} else {
			nickname.setText("");
		}
		if (!Applications.getInstance().getUser_2().getUsername().equals("null")) {
			username.setText(Applications.getInstance().getUser_2()
					.getUsername());
		} else {
			username.setText("");
		}
		if (!Applications.getInstance().getUser_2().getSign().equals("null")) {
			autograph.setText(Applications.getInstance().getUser_2().getSign());
		} else {
			autograph.setText("");
		}

		// Marks the matching icon selected and records gender. Any other value leaves both icons
		// unselected and gender unchanged.
		if (Applications.getInstance().getUser_2().getGender()
				.equals("female")) {
			gril.setImageResource(R.drawable.xuanzhong);
			boy.setImageResource(R.drawable.weixuan);
			gender = "female";
		} else if (Applications.getInstance().getUser_2().getGender()
				.equals("male")) {
			gender = "male";
			gril.setImageResource(R.drawable.weixuan);
			boy.setImageResource(R.drawable.xuanzhong);
		} else {
			gril.setImageResource(R.drawable.weixuan);
			boy.setImageResource(R.drawable.weixuan);
		}
		// Shows the stored school name and keeps its id, so a save without a new pick resends the
		// same school.
		school.setText(Applications.getInstance()
				.getUser_2().getUniversity_name());
		university_id= Applications.getInstance()
				.getUser_2().getUniversity();
	}

	/**
	 * Fetches the profile and reads it from list.data[0][0].item. The parsed user replaces
	 * Applications.user, and the token read in onCreate is set on it again. A failure is logged
	 * and closes the screen; a non-zero code shows the server's msg.
	 */
	private void refresh() {
		final AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.GetInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("refresh()============" + t.toString());
				finish();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("refresh()============" + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject jsonObject = json.getJSONObject("list");
						JSONArray array = jsonObject.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						JSONObject jsonObject2 = array2.getJSONObject(0);
						JSONObject jsonObject3 = jsonObject2
								.getJSONObject("item");
						Applications.user = JsonTools
								.getUserFromJson(jsonObject3.toString());
						Applications.user.setToken(token);
						init();
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same request and parsing as refresh, but used after a save: success finishes the screen
	 * instead of filling the form, and a failure leaves the screen open.
	 */
	private void refresh2() {
		final AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.GetInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("refresh()============" + t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("refresh()============" + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject jsonObject = json.getJSONObject("list");
						JSONArray array = jsonObject.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						JSONObject jsonObject2 = array2.getJSONObject(0);
						JSONObject jsonObject3 = jsonObject2
								.getJSONObject("item");
						Applications.user = JsonTools
								.getUserFromJson(jsonObject3.toString());
						Applications.user.setToken(token);
						finish();
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			userinfo();
			break;
		case R.id.rl_1:
			showPhotoDialog();
			break;
		case R.id.gril:
			gender = "female";
			gril.setImageResource(R.drawable.xuanzhong);
			boy.setImageResource(R.drawable.weixuan);
			break;
		case R.id.boy:
			gender = "male";
			gril.setImageResource(R.drawable.weixuan);
			boy.setImageResource(R.drawable.xuanzhong);
			break;
		case R.id.ll_5://学校
			Intent it = new Intent(this, MySelectSchoolActivity.class);
			startActivityForResult(it, CHOOSE_SCHOOL);
			break;
		case R.id.ll_7:
			Intent it1 = new Intent(this, MyPersonTrackActivity.class);
			it1.putExtra("type", "1");
			startActivity(it1);
			break;
		// The picked image comes back as a content Uri in onActivityResult under CHOOSE_PICTURE.
		case R.id.choose_from_album:
			Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			openAlbumIntent.setType("image/*");
			startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
			break;
		// The camera writes its full-size picture to image.jpg in the external storage root, and
		// the TAKE_PICTURE branch of onActivityResult reads that same path back.
		case R.id.choose_by_camera:
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
			break;
		case R.id.img_my_header_info:
			showPhotoDialog();
			break;
		}

	}
	/**
	 * Closes the shared popup and shows the given name in the shared school view, then returns the
	 * name unchanged.
	 */
	public static String getSchool(String school1) {
		popupSelectSchool.dismiss();
		school.setText(school1);
		return school1;
	}

	/**
	 * Shows the cities already held in areaList in a grid. Tapping one closes the grid and asks
	 * the server for that region's schools.
	 */
	private void showDialog2() {
		dialog2 = new Dialog(this, R.style.dialog);
		View dialogView2 = getLayoutInflater()
				.inflate(R.layout.dialog_city, null);
		gridView = (GridView) dialogView2.findViewById(R.id.gridview1);
		cityAdapter = new CityAdapter(this, areaList);
		gridView.setAdapter(cityAdapter);
		dialog2.setContentView(dialogView2);
		dialog2.show();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//选择城市
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				dialog2.dismiss();
				sysRegionSchool(areaList.get(arg2).region_id);
			}
		});
	}

	/**
	 * Posts the form fields with the current head, gender and the cached location_status. Because
	 * uploadImage sets head in its callback, the new avatar is included only if the save is
	 * pressed after the upload has answered.
	 */
	private void userinfo() {
		final AjaxParams params = new AjaxParams();
		params.put("nickname", nickname.getText().toString().trim());
		params.put("avatar", head);
		params.put("gender", gender);
		params.put("sign", autograph.getText().toString().trim());
		params.put("location_status", Applications.getInstance().getUser_2().getLocation_status());
		params.put("token", Applications.getInstance().getToken());
		// university_id is left out when it is null, empty or the text "null", so a profile with
		// no school does not send one.
		if(university_id!=null&&!"".equals(university_id)&&!"null".equals(university_id)){
			params.put("university_id", university_id);
		}
		System.out.println(Port.userInfo);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.userInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint({ "NewApi", "ShowToast" })
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				// The local avatar is updated before the reply code is checked, so it changes even
				// when the server rejects the save.
				Applications.user.setAvatar(head);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// Starts the reload that closes the screen when it succeeds. The toast and
						// the clearing of imageFile below run at once, not after the reload.
						refresh2();
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
						imageFile = null;
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A school result returns early. Any other successful result decodes the photo, shrinks it by
	 * SCALE, shows it, writes it to image.jpg and uploads it. Cancelled results skip all of this
	 * but still close dialog2.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked school is shown and kept for the next save; nothing is uploaded for it.
		if (requestCode == CHOOSE_SCHOOL && resultCode == RESULT_OK) {
			school.setText(data.getStringExtra("university_name"));
			university_id = data.getStringExtra("university_id");
			return;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A missing or unreadable camera file gives a null bitmap; the branch then stops
			// without setting imageFile.
			case TAKE_PICTURE:
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory() + "/image.jpg");
				if (bitmap == null) break;
				// The shrunk copy is shown and saved, and only then is the full-size bitmap
				// recycled, because it is not needed after scaling.
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
						bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
				img_my_header.setImageBitmap(newBitmap);
				ImageTools.savePhotoToSDCard(newBitmap, Environment
						.getExternalStorageDirectory().getAbsolutePath(),
						"image");
				imageFile = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/image.jpg";
				bitmap.recycle();
				break;
			// The album image is loaded through the ContentResolver; a read error is printed and
			// leaves imageFile as it was.
			case CHOOSE_PICTURE:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();
				try {
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					if (photo != null) {
						Bitmap smallBitmap = ImageTools.zoomBitmap(photo,
								photo.getWidth() / SCALE, photo.getHeight()
										/ SCALE);
						img_my_header.setImageBitmap(smallBitmap);
						ImageTools.savePhotoToSDCard(smallBitmap, Environment
								.getExternalStorageDirectory().getAbsolutePath(),
								"image");
						imageFile = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/image.jpg";
						photo.recycle();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			// Runs for either photo branch once it has set imageFile; the upload sends the file at
			// that path.
			try {
				System.out.println(imageFile);
				if (imageFile != null) uploadImage(imageFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (dialog2 != null) dialog2.dismiss();
	}

	/**
	 * Sends the file as multipart field file0, naming that field in "filename". On code 0 the
	 * reply's value becomes head, the avatar path that the next save posts.
	 */
	public void uploadImage(String file) throws FileNotFoundException {
		final AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("filename", "file0");
		params.put("file0", new File(file));
		System.out.println(Port.Upload);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Upload, params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				JSONObject json;
				try {
					json = new JSONObject(s.toString());
					int code = json.getInt("code");
					if (code == 0) {
						head = json.getString("value");
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Builds a new chooser dialog each time and stores it in dialog2 so onActivityResult can
	 * dismiss it after the camera or album returns.
	 */
	private void showPhotoDialog() {
		dialog2 = new Dialog(this, R.style.dialog);
		View dialogView2 = getLayoutInflater().inflate(R.layout.dialog_photo,
				null);
		choose_by_camera = (CustomTextView) dialogView2
				.findViewById(R.id.choose_by_camera);
		choose_from_album = (CustomTextView) dialogView2
				.findViewById(R.id.choose_from_album);
		choose_by_camera.setOnClickListener(this);
		choose_from_album.setOnClickListener(this);
		dialog2.setContentView(dialogView2);
		dialog2.show();
	}

	/**
	 * Uploads a file to Port.imgUrl in the same multipart form as uploadImage. It takes value from
	 * the reply as head without checking a code.
	 */
	private void creates(String path) {
		AjaxParams params = new AjaxParams();
		try {
			params.put("token", Applications.getInstance().getToken());
			params.put("filename", "file0");
			params.put("file0", new File(path));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		System.out.println("params===" + params.toString());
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
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					head = jsonObject.getString("value");
					System.out.println("图片上传========onSuccess========="
							+ head);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Asks for the regions under region_id "0" and appends each row of list.data[0][0].list.data
	 * to areaList as an Area built from that row's values turned into strings.
	 */
	private void getCity() {
		final AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("region_id", "0");
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("getCity()============" + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array = obj.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						JSONObject jsonObject = array2.getJSONObject(0);
						JSONObject obj1 = jsonObject.getJSONObject("list");
						array = obj1.getJSONArray("data");
						// Each row is itself a JSON array; its items are passed to Area in order,
						// so the Area constructor depends on the server's column order.
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							Area msgSystem = new Area(list1);
							areaList.add(msgSystem);
						}
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Loads the schools of one region and opens them in a grid dialog; tapping a school shows its
	 * name and stores its un_id for the next save.
	 */
	private void sysRegionSchool(final String id) {
		final AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("region_id",  id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array = obj.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						// The school rows sit in the second element of data[0], while getCity
						// reads its rows from the first.
						JSONObject jsonObject = array2.getJSONObject(1);
						JSONObject obj1 = jsonObject.getJSONObject("list");
						array = obj1.getJSONArray("data");
						// Clearing first means the grid holds only the region just requested, and
						// the tap handler's index refers to this list.
						schoolsList.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							School msgSystem = new School(list1);
							schoolsList.add(msgSystem);
						}
						dialog3 = new Dialog(MyInfoActivity.this, R.style.dialog);
						View dialogView2 = getLayoutInflater()
								.inflate(R.layout.dialog_city, null);
						gridView = (GridView) dialogView2.findViewById(R.id.gridview1);
						adapter = new SchoolOfInfoAdapter(MyInfoActivity.this, schoolsList);
						gridView.setAdapter(adapter);
						dialog3.setContentView(dialogView2);
						dialog3.show();
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//选择学校
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								dialog3.dismiss();
								school.setText(schoolsList.get(arg2).name);
								university_id = schoolsList.get(arg2).un_id;
							}
						});
					} else {
						Toast.makeText(MyInfoActivity.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
