/*
 * Lets the user edit one of their published activities: it reads the activity JSON passed in the
 * launching intent, fills the form, and then posts the edited fields back to the server. Dialogs
 * and child screens change shared fields such as category, begin_time, end_time, img, the
 * coordinates and the invitee ids, and actUpdate later reads all of them to build its request. A
 * picture is picked from the album or the camera, cropped, and then uploaded by creates(), whose
 * reply replaces img. When the update succeeds, the id the server returns is used for two
 * invitation posts; a separate button closes the activity on the server instead. A location client
 * started in onCreate uses only its first fix, taking those coordinates and reverse-geocoding an
 * address from them.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.NumberPicker.Formatter;
import android.widget.NumberPicker.OnScrollListener;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelletia.maomeng.utils.LocationHelper;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelletia.maomeng.adapter.NumberPickerAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.StringUtils;
import com.pelletia.upload.CropImageActivity;
import com.pelletia.upload.TestPicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself implements every listener it needs, so one instance serves as the picker
 * formatter, the month-change listener, the click handler for the form and all dialog views, and
 * the geocoder callback.
 */
public class MyActiveManageEditActivity extends BaseActivity implements
		OnValueChangeListener, OnScrollListener, Formatter, OnClickListener,
		OnGetGeoCoderResultListener {
	private String person = "9";
	/**
	 * Category code sent to the server. It is loaded from the activity JSON, and the category
	 * dialog sets it to 2, 3, 4 or 5.
	 */
	private int category = 5;
	/**
	 * Start time in epoch milliseconds. A value of 0 means not set, and publish refuses it; it is
	 * filled from the JSON or from the start-time dialog.
	 */
	private long begin_time;
	/**
	 * End time in epoch milliseconds, with the same rules as begin_time but filled from the
	 * end-time dialog.
	 */
	private long end_time;
	private AjaxParams params;
	private EditText title;// 标题
	private EditText content;// 正文
	private String create_url;
	private String org_id;
	private ImageView img_club_detail_add_photo;
	private LinearLayout linear_club_detail_add_active_invite;
	private LinearLayout linear_club_detail_add_active_number;
	private LinearLayout linear_club_detail_add_active_time;
	private LinearLayout linear_club_detail_add_active_endtime;
	private LinearLayout linear_club_detail_add_active_address;
	private LinearLayout linear_club_detail_add_active_sort;
	private CustomTextView txt_club_detail_check_dynamic;
	private CustomTextView person_num;
	private Button bt_club_detail_add_active_publish;
	private CustomTextView times;
	private CustomTextView choose_num;
	private CustomTextView time_end;
	/**
	 * Picture reference sent as "pic". It starts as the activity's stored picture and is replaced
	 * only when an upload reply arrives, so a publish sent before that reply carries the previous
	 * value. An empty string blocks publish.
	 */
	private String img = "";
	private CustomTextView choose_by_camera;
	private CustomTextView choose_from_album;
	private NumberPicker choose_person;
	private DatePicker date;
	private TimePicker time;
	private NumberPicker picker1;
	private NumberPicker picker2;
	private NumberPicker picker3;
	private NumberPicker picker4;
	private NumberPicker picker5;
	private NumberPicker picker21;
	private NumberPicker picker22;
	private NumberPicker picker23;
	private NumberPicker picker24;
	private NumberPicker picker25;
	private CustomTextView sure;
	private CustomTextView cancle;
	private CustomEditText addressss;
	private Bitmap photo;
	private CustomTextView sure2;
	private CustomTextView cancle2;
	private Button bt_club_detail_add_active_cancle;
	private String token;

	private Dialog dialog;
	private Dialog dialog2;
	private Dialog dialog3;
	private Dialog dialog4;
	private Dialog dialog5;
	private Dialog dialog_photo;

	private CustomTextView name_food;
	private CustomTextView name_play;
	private CustomTextView name_study;
	private CustomTextView name_other;
	private ListView listview;
	private List<String> list;
	private ListView itemList;
	/**
	 * Request code for the crop screen, shared by the album and camera paths.
	 */
	public static final int REQ_CODE_PHOTO_CROP = 102;
	private String path;
	private String path1;
	private String path2;
	private FinalBitmap fb;
	private ActiveContent activeContent;

	/**
	 * Static address text written by the address-picker result and by reverse geocoding. The
	 * update request sends the address field's text, not this value.
	 */
	public static String addressString;
	/**
	 * Latitude and Longitude are sent as location_y and location_x. They are loaded from the JSON
	 * and may later be overwritten by the first location fix or by the address picker.
	 */
	private double Latitude;
	private double Longitude;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_my_active_manage_edit);
		setHeaderShow();
		setTitle("我的发布");
		setLeftImgResource(R.drawable.icon_back);
		fb = FinalBitmap.create(this);
		Intent intent = getIntent();
		// A malformed "json" extra is only logged here, and the steps after the catch still read
		// activeContent.
		try {
			activeContent = ActiveContent.createFromJson(new JSONObject(intent
					.getStringExtra("json")));
			System.out.println("========" + intent.getStringExtra("json"));
			
			// This is the same pattern the time dialogs build. Both parses share one try block, so
			// if the start time fails to parse, the end time is skipped too, and both stay 0 until
			// the user picks them.
			SimpleDateFormat sdf =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date begin = sdf.parse(activeContent.begin_time);
				System.out.println("begin_time======"+activeContent.begin_time);
				begin_time=begin.getTime();
				Date end = sdf.parse(activeContent.end_time);
				System.out.println("end_time======"+activeContent.end_time);
				end_time=end.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			category=Integer.parseInt(activeContent.category);
			img=activeContent.pic;
			// The JSON stores longitude in location_x and latitude in location_y, mirroring what
			// actUpdate sends back.
			Longitude=Double.parseDouble(activeContent.location_x);
			Latitude=Double.parseDouble(activeContent.location_y);
			addressString=activeContent.location;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initView();
		// 获取地图当前位置信息
		
		// 定位初始化
		mLocClient = new LocationClient(this);
		// Coordinates come back in bd09ll and a fix is requested every 1000 ms. Only the first
		// accepted fix is acted on (see isFirstLoc), and the client runs until onDestroy stops it.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Registering this activity makes reverse-geocode replies arrive at
		// onGetReverseGeoCodeResult.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Binds the form views and routes their clicks to onClick. It calls setData last, because
	 * setData writes into the views bound here.
	 */
	private void initView() {
		title = (EditText) findViewById(R.id.title);
		content = (EditText) findViewById(R.id.content);
		img_club_detail_add_photo = (ImageView) findViewById(R.id.img_club_detail_add_photo);
		img_club_detail_add_photo.setOnClickListener(this);
		linear_club_detail_add_active_invite = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_invite);
		linear_club_detail_add_active_invite.setOnClickListener(this);
		linear_club_detail_add_active_number = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_number);
		linear_club_detail_add_active_number.setOnClickListener(this);
		linear_club_detail_add_active_time = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_time);
		linear_club_detail_add_active_time.setOnClickListener(this);
		linear_club_detail_add_active_endtime = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_endtime);
		linear_club_detail_add_active_endtime.setOnClickListener(this);
		linear_club_detail_add_active_sort = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_sort);
		linear_club_detail_add_active_sort.setOnClickListener(this);
		linear_club_detail_add_active_address = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_address);
		txt_club_detail_check_dynamic = (CustomTextView) findViewById(R.id.txt_club_detail_check_dynamic);
		person_num = (CustomTextView) findViewById(R.id.person_num);
		bt_club_detail_add_active_publish = (Button) findViewById(R.id.bt_club_detail_add_active_publish);
		bt_club_detail_add_active_publish.setOnClickListener(this);
		times = (CustomTextView) findViewById(R.id.time);
		time_end = (CustomTextView) findViewById(R.id.time_end);
		addressss = (CustomEditText) findViewById(R.id.address);
		bt_club_detail_add_active_cancle = (Button) findViewById(R.id.bt_club_detail_add_active_cancle);
		bt_club_detail_add_active_cancle.setOnClickListener(this);
		setData();
	}

	/**
	 * Copies the loaded activity into the form. Category name "推荐" is shown as "其它", and a
	 * ps_count of "0" is shown as "不限", which actUpdate turns back into "0".
	 */
	private void setData() {
		if (activeContent.categoryname.equals("推荐")) {
			txt_club_detail_check_dynamic.setText("其它");
		} else {
			txt_club_detail_check_dynamic.setText(activeContent.categoryname);
		}

		title.setText(activeContent.title);
		times.setText(activeContent.begin_time);
		time_end.setText(activeContent.end_time);
		addressss.setText(activeContent.location);
			if (activeContent.ps_count.equals("0")) {
				person_num.setText("不限");
			} else {
				person_num.setText(activeContent.ps_count);
			}
		content.setText(activeContent.content);
		// A picture is shown only when pic is neither "" nor "null". A value containing "http" is
		// loaded as a full URL; anything else is treated as a path and prefixed with Port.getImg.
		if (!activeContent.pic.equals("")&&!activeContent.pic.equals("null")) {
			if (activeContent.pic.contains("http")) {
				fb.display(img_club_detail_add_photo, activeContent.pic);
			} else {
				fb.display(img_club_detail_add_photo, Port.getImg
						+ activeContent.pic);
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One switch handles both the form rows and the buttons inside every dialog, since each
		// dialog registers this activity as its click listener.
		switch (v.getId()) {
		case R.id.linear_club_detail_add_active_address:
			Intent address = new Intent(MyActiveManageEditActivity.this,
					ClubDetailMyPubAddressActivity.class);
			startActivityForResult(address, 10);
			break;
		case R.id.linear_club_detail_add_active_sort:// 活动类别
			showActiveCatepory();
			break;
		case R.id.linear_club_detail_add_active_number:// 活动上限
			showDialogNumber();
			break;
		case R.id.img_club_detail_add_photo:// 图片
			showPhotoDialog();
			break;
		case R.id.linear_club_detail_add_active_invite:// 邀请好友
			Intent intent = new Intent(MyActiveManageEditActivity.this,
					ClubDetailMyPubActiveInviteActivity.class);
			intent.putExtra("act_id", activeContent.id);
			startActivityForResult(intent, 16);
			break;
		// The four category choices map to codes 2 (food), 3 (play), 4 (study) and 5 (other). Each
		// case dismisses the dialog created by showActiveCatepory and copies the chosen label into
		// the form.
		case R.id.name_food:
			category = 2;
			dialog.dismiss();
			txt_club_detail_check_dynamic.setText(name_food.getText()
					.toString().trim());
			break;
		case R.id.name_play:
			category = 3;
			dialog.dismiss();
			txt_club_detail_check_dynamic.setText(name_play.getText()
					.toString().trim());
			break;
		case R.id.name_study:
			category = 4;
			dialog.dismiss();
			txt_club_detail_check_dynamic.setText(name_study.getText()
					.toString().trim());
			break;
		case R.id.name_other:
			category = 5;
			dialog.dismiss();
			txt_club_detail_check_dynamic.setText(name_other.getText()
					.toString().trim());
			break;
		case R.id.linear_club_detail_add_active_time:
			showTimeDialog();
			break;
		case R.id.linear_club_detail_add_active_endtime:// 结束时间
			showTimeDialog2();
			break;
		case R.id.sure2:// 结束时间确定
			// Builds "yyyy-MM-dd HH:mm:ss" with zero padding for values 1 to 9. For example, month
			// 5, day 3, hour 9 and minute index 3 give "-05-03 09:30:00".
			String end = "";
			if (picker22.getValue() > 0 && picker22.getValue() < 10) {
				end = picker21.getValue() + "-0" + picker22.getValue();
			} else {
				end = picker21.getValue() + "-" + picker22.getValue();
			}
			if (picker23.getValue() > 0 && picker23.getValue() < 10) {
				end = end + "-0" + picker23.getValue();
			} else {
				end = end + "-" + picker23.getValue();
			}
			// Hour 0 stays as " 0", which the parser still reads as 0. Hour 24, which picker24
			// allows, is accepted by SimpleDateFormat's lenient default and rolls over to 00 on
			// the next day.
			if (picker24.getValue() > 0 && picker24.getValue() < 10) {
				end = end + " 0" + picker24.getValue();
			} else {
				end = end + " " + picker24.getValue();
			}
			// picker25 holds an index from 0 to 5 into the labels 0, 10, ..., 50, so appending "0"
			// turns index 3 into "30". Index 0 falls to the else branch and gives ":0:00", which
			// parses as minute 0.
			if (picker25.getValue() > 0 && picker25.getValue() < 10) {
				end = end + ":" + picker25.getValue()+"0:00";
			} else {
				end = end + ":" + picker25.getValue()+":00";
			}
			// The padded string is shown as it is, and its parsed millisecond value becomes
			// end_time. If parsing fails, end_time keeps its old value.
			time_end.setText(end);
			SimpleDateFormat sdf =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        try {
				Date d = sdf.parse(end);
				end_time=d.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        
			dialog5.dismiss();

			break;
		case R.id.cancle2:// 结束时间取消
			dialog5.dismiss();

			break;
		case R.id.sure:// 开始时间确定
			// The visible start text is built separately without padding, for example "-5-3 9:30",
			// using index×10 for the minutes. begin_time, however, comes from the padded string
			// built below.
			times.setText(picker1.getValue() + "-" + picker2.getValue() + "-"
					+ picker3.getValue() + " " + picker4.getValue() + ":"
					+ picker5.getValue() * 10);
			String start = "";
			if (picker2.getValue() > 0 && picker2.getValue() < 10) {
				start = picker1.getValue() + "-0" + picker2.getValue();
			} else {
				start = picker1.getValue() + "-" + picker2.getValue();
			}
			if (picker3.getValue() > 0 && picker3.getValue() < 10) {
				start = start + "-0" + picker3.getValue();
			} else {
				start = start + "-" + picker3.getValue();
			}
			if (picker4.getValue() > 0 && picker4.getValue() < 10) {
				start = start + " 0" + picker4.getValue();
			} else {
				start = start + " " + picker4.getValue();
			}
			if (picker5.getValue() > 0 && picker5.getValue() < 10) {
				start = start + ":" + picker5.getValue()+"0:00";
			} else {
				start = start + ":" + picker5.getValue()+":00";
			}
			SimpleDateFormat sdf1 =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        try {
				Date d = sdf1.parse(start);
				begin_time=d.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The pickers read above belong to the dialog most recently built by showTimeDialog,
			// which is dismissed here.
			dialog4.dismiss();
			break;
		case R.id.cancle:
			dialog4.dismiss();
			break;
		case R.id.choose_from_album:// 从相册中选取
			Intent intent1 = new Intent(MyActiveManageEditActivity.this,
					TestPicActivity.class);
			startActivityForResult(intent1, 1);
			break;
		case R.id.choose_by_camera:// 从相机中选取
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) // 检测是否有SD卡
			{
				// The camera writes its full image to temp.png in the external storage root.
				// Request code 2 in onActivityResult reads back that same path, so the two file
				// names must match.
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent2.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "temp.png")));
				startActivityForResult(intent2, 2);
			} else {
				Toast.makeText(MyActiveManageEditActivity.this, "SD卡空间不足", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.bt_club_detail_add_active_publish:// 提交
			// The checks run in this order, and the first one that fails shows its toast and stops
			// the publish.
			if(category==9){
				Toast.makeText(MyActiveManageEditActivity.this, "请选择类别", Toast.LENGTH_SHORT).show();
			}else if(begin_time==0){
				Toast.makeText(MyActiveManageEditActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
				
			}else if(end_time==0){
				Toast.makeText(MyActiveManageEditActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
			}else if(title.getText().toString().trim().equals("")){
				Toast.makeText(MyActiveManageEditActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
			}else if(title.getText().toString().trim().length()<3||title.getText().toString().trim().length()>10){
				Toast.makeText(MyActiveManageEditActivity.this, "标题字数必须大于3小于10", Toast.LENGTH_SHORT).show();
			}else if(content.getText().toString().trim().equals("")){
				Toast.makeText(MyActiveManageEditActivity.this, "请输活动内容", Toast.LENGTH_SHORT).show();
			}else if(content.getText().toString().trim().length()<20||content.getText().toString().trim().length()>250){
				Toast.makeText(MyActiveManageEditActivity.this, "活动内容字数必须大于20小于250", Toast.LENGTH_SHORT).show();
			}else if(person_num.getText().toString().trim().equals("")){
				Toast.makeText(MyActiveManageEditActivity.this, "请选择活动人数", Toast.LENGTH_SHORT).show();
			}else if(img.equals("")){
				Toast.makeText(MyActiveManageEditActivity.this, "请选择活动图片", Toast.LENGTH_SHORT).show();
			}else if((end_time-begin_time)<(60L*60*2*1000)||(end_time-begin_time)>(60L*60*24*3*1000)){
				Toast.makeText(MyActiveManageEditActivity.this, "活动时间不正确", Toast.LENGTH_SHORT).show();
			}else if(addressss.getText().toString().equals("")||addressss.getText().toString().equals("活动地址")||addressss.getText().toString()==null){
				Toast.makeText(MyActiveManageEditActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
			}else{
				// The update is sent only when StringUtils.isFastClick() returns false. The toast
				// appears right away, before any server reply.
				if (!StringUtils.isFastClick()) {
					actUpdate();
					Toast.makeText(MyActiveManageEditActivity.this, "开始上传·····", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.bt_club_detail_add_active_cancle://关闭活动
			actClose();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 are the album and camera, 10 and 11 are address results, 16 is the
		// invite picker, and 102 is crop.
		switch (requestCode) {
		case 1:
			// The photo-source dialog is closed once a source screen returns. The album result is
			// trusted when data is non-null, without checking resultCode.
			if (dialog2 != null) dialog2.dismiss();
			if (data != null) {
				path1 = data.getStringExtra("path");
				Intent intent4 = new Intent(MyActiveManageEditActivity.this,
						CropImageActivity.class);
				intent4.putExtra("path", path1);
				startActivityForResult(intent4, REQ_CODE_PHOTO_CROP);
			}
			break;
		case 2:
			if (dialog2 != null) dialog2.dismiss();
			// The camera delivers its image through EXTRA_OUTPUT rather than data, so success is
			// judged only by RESULT_OK.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			path2 = Environment.getExternalStorageDirectory() + "/temp.png";
			Intent intent5 = new Intent(MyActiveManageEditActivity.this,
					CropImageActivity.class);
			intent5.putExtra("path", path2);
			startActivityForResult(intent5, REQ_CODE_PHOTO_CROP);
			break;
		case 10:
			if (data != null) {
				// The address screen returns the coordinates and the address as strings, and
				// parseDouble converts them.
				Latitude = Double.parseDouble(data.getStringExtra("lat"));
				Longitude = Double.parseDouble(data.getStringExtra("lng"));
				addressString = data.getStringExtra("address");
				addressss.setText(addressString);
				System.out.println("==============" + addressString);
			}
		case 11:
			if (data != null) {
				Latitude = Double.parseDouble(data.getStringExtra("lat"));
				Longitude = Double.parseDouble(data.getStringExtra("lng"));
				addressString = data.getStringExtra("address");
				addressss.setText(addressString);
				System.out.println("==============" + addressString);
			}
		// The invite screen returns id lists for friends and clubs; invite and invite2 send them
		// after a successful update.
		case 16:
			System.out.println("收到返回值啦~~~~~~~~~~16");
			if (data != null) {
				frendIds = data.getStringExtra("frendIds");
				System.out.println("frendIds=" + frendIds);
				clubIds = data.getStringExtra("clubIds");
				System.out.println("clubIds=" + clubIds);
				hasfren = true;
				hasclub = true;
			}
			break;
		case REQ_CODE_PHOTO_CROP:
			// The crop screen returns the path of the cropped file, which is decoded for the
			// preview and then uploaded so the server reply can replace img.
			if (data != null) {
				path = data.getStringExtra("path");
				photo = BitmapFactory.decodeFile(path);
				img_club_detail_add_photo.setImageBitmap(photo);
				System.out.println("path==============" + path);
				creates(path);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 选择活动时间的弹出框
	private void showTimeDialog() {
		// A new dialog and new picker instances are created on each call, replacing the fields
		// that the sure and cancle cases in onClick read.
		dialog4 = new Dialog(MyActiveManageEditActivity.this, R.style.dialog);
		View dialogView4 = getLayoutInflater().inflate(
				R.layout.timepcker_item, null);
		picker1 = (NumberPicker) dialogView4.findViewById(R.id.picker1);
		picker2 = (NumberPicker) dialogView4.findViewById(R.id.picker2);
		picker3 = (NumberPicker) dialogView4.findViewById(R.id.picker3);
		picker4 = (NumberPicker) dialogView4.findViewById(R.id.picker4);
		picker5 = (NumberPicker) dialogView4.findViewById(R.id.picker5);
		sure = (CustomTextView) dialogView4.findViewById(R.id.sure);
		cancle = (CustomTextView) dialogView4.findViewById(R.id.cancle);
		sure.setOnClickListener(this);
		cancle.setOnClickListener(this);
		initPicker();
		dialog4.setContentView(dialogView4);
		dialog4.show();
	}

	// 选择结束时间的弹出框
	private void showTimeDialog2() {
		dialog5 = new Dialog(MyActiveManageEditActivity.this, R.style.dialog);
		View dialogView5 = getLayoutInflater().inflate(
				R.layout.timepcker_item2, null);
		picker21 = (NumberPicker) dialogView5.findViewById(R.id.picker21);
		picker22 = (NumberPicker) dialogView5.findViewById(R.id.picker22);
		picker23 = (NumberPicker) dialogView5.findViewById(R.id.picker23);
		picker24 = (NumberPicker) dialogView5.findViewById(R.id.picker24);
		picker25 = (NumberPicker) dialogView5.findViewById(R.id.picker25);
		sure2 = (CustomTextView) dialogView5.findViewById(R.id.sure2);
		cancle2 = (CustomTextView) dialogView5.findViewById(R.id.cancle2);
		sure2.setOnClickListener(this);
		cancle2.setOnClickListener(this);
		initPicker2();
		dialog5.setContentView(dialogView5);
		dialog5.show();
	}

	/**
	 * Seeds the start pickers from the current clock: years 1900 to 2100, months 1 to 12, and
	 * hours 0 to 24. The day maximum follows the current month, with February always 28. The
	 * minute picker always starts at index 0, and the current minute is not used.
	 */
	private void initPicker() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);// 获取年份
		int month = cal.get(Calendar.MONTH) + 1;// 获取月份
		int day = cal.get(Calendar.DAY_OF_MONTH);// 获取日
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 小时
		int minute = cal.get(Calendar.MINUTE);// 分
		picker1.setFormatter(this);
		picker1.setMaxValue(2100);
		picker1.setMinValue(1900);
		picker1.setValue(year);
		picker2.setFormatter(this);
		// Only the month picker reports changes, so onValueChange can reset the day picker's
		// maximum when the month changes.
		picker2.setOnValueChangedListener(this);
		picker2.setOnScrollListener(this);
		picker2.setMaxValue(12);
		picker2.setMinValue(1);
		picker2.setValue(month);
		picker3.setFormatter(this);
		switch (month) {
		case 2:
			picker3.setMaxValue(28);
			break;
		case 4:
			picker3.setMaxValue(30);
			break;
		case 6:
			picker3.setMaxValue(30);
			break;
		case 9:
			picker3.setMaxValue(30);
			break;
		case 11:
			picker3.setMaxValue(30);
			break;
		default:
			picker3.setMaxValue(31);
			break;
		}
		picker3.setMinValue(1);
		picker3.setValue(day);
		picker4.setFormatter(this);
		picker4.setMaxValue(24);
		picker4.setMinValue(0);
		picker4.setValue(hour);

		String[] ss = { "0", "10", "20", "30", "40", "50" };
		String[] city = { "0", "10", "20", "30", "40", "50" };

		// picker5 shows the six labels, but its value is an index from 0 to 5. onClick converts it
		// to minutes by multiplying by 10 or appending "0".
		picker5.setDisplayedValues(city);
		picker5.setMinValue(0);
		picker5.setMaxValue(city.length - 1);
		picker5.setValue(0);
	}

	/**
	 * The same seeding as initPicker, applied to the end-time pickers 21 to 25.
	 */
	private void initPicker2() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);// 获取年份
		int month = cal.get(Calendar.MONTH) + 1;// 获取月份
		int day = cal.get(Calendar.DAY_OF_MONTH);// 获取日
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 小时
		int minute = cal.get(Calendar.MINUTE);// 分
		picker21.setFormatter(this);
		picker21.setMaxValue(2100);
		picker21.setMinValue(1900);
		picker21.setValue(year);
		picker22.setFormatter(this);
		picker22.setOnValueChangedListener(this);
		picker22.setOnScrollListener(this);
		picker22.setMaxValue(12);
		picker22.setMinValue(1);
		picker22.setValue(month);
		picker23.setFormatter(this);
		switch (month) {
		case 2:
			picker23.setMaxValue(28);
			break;
		case 4:
			picker23.setMaxValue(30);
			break;
		case 6:
			picker23.setMaxValue(30);
			break;
		case 9:
			picker23.setMaxValue(30);
			break;
		case 11:
			picker23.setMaxValue(30);
			break;
		default:
			picker23.setMaxValue(31);
			break;
		}
		picker23.setMinValue(1);
		picker23.setValue(day);
		picker24.setFormatter(this);
		picker24.setMaxValue(24);
		picker24.setMinValue(0);
		picker24.setValue(hour);

		String[] ss = { "0", "10", "20", "30", "40", "50" };
		String[] city = { "0", "10", "20", "30", "40", "50" };

		picker25.setDisplayedValues(city);
		picker25.setMinValue(0);
		picker25.setMaxValue(city.length - 1);
		picker25.setValue(0);
	}

	// 活动类别的弹出窗
	private void showActiveCatepory() {
		// Each call builds a new category dialog. Its four labels are handled by the name_* cases
		// in onClick, which use the dialog field assigned here.
		dialog = new Dialog(MyActiveManageEditActivity.this, R.style.dialog);
		View dialogView = getLayoutInflater().inflate(
				R.layout.dialog_active_category, null);
		name_food = (CustomTextView) dialogView.findViewById(R.id.name_food);
		name_play = (CustomTextView) dialogView.findViewById(R.id.name_play);
		name_study = (CustomTextView) dialogView.findViewById(R.id.name_study);
		name_other = (CustomTextView) dialogView.findViewById(R.id.name_other);
		name_food.setOnClickListener(this);
		name_play.setOnClickListener(this);
		name_study.setOnClickListener(this);
		name_other.setOnClickListener(this);
		dialog.setContentView(dialogView);
		dialog.show();
	}

	// 选择图片弹出框
	private void showPhotoDialog() {
		// The photo-source dialog is dismissed in onActivityResult for request codes 1 and 2, not
		// when an option is tapped.
		dialog2 = new Dialog(MyActiveManageEditActivity.this, R.style.dialog);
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

	// 选择数字的弹出框
	private void showDialogNumber() {
		dialog3 = new Dialog(MyActiveManageEditActivity.this, R.style.dialog);
		View dialogView3 = getLayoutInflater().inflate(
				R.layout.dialog_active_number, null);
		listview = (ListView) dialogView3.findViewById(R.id.listview);
		// The list holds "不限" followed by 1 through 20, 21 entries in all. The clicked position
		// indexes it directly, so position 0 yields "不限".
		list = new ArrayList<String>();
		list.add("不限");
		for (int i = 1; i < 21; i++) {
			list.add(i + "");
		}
		NumberPickerAdapter adapter = new NumberPickerAdapter(
				MyActiveManageEditActivity.this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				dialog3.dismiss();
				person_num.setText(list.get(arg2));
			}

		});
		dialog3.setContentView(dialogView3);
		dialog3.show();
	}

	// 上传图片方法
	private void creates(String path) {
		// Posts a multipart upload with the token, the field name "file0" and the file under that
		// key. A missing file is only logged, and the request is still sent.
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
					// The server's "value" string becomes img and is sent later as "pic". If the
					// upload fails or the reply is not JSON, img keeps its previous value.
					JSONObject jsonObject = new JSONObject(t.toString());
					img = jsonObject.getString("value");
					System.out.println("图片上传========onSuccess========="
							+ img);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public String format(int value) {
		String tmpStr = String.valueOf(value);
		if (value < 10) {
			tmpStr = "0" + tmpStr;
		}
		return tmpStr;
	}

	@Override
	public void onValueChange(NumberPicker arg0, int oldVal, int newVal) {
		// The month picker that changed decides which day picker is adjusted.
		NumberPicker days = (arg0 == picker22) ? picker23 : picker3;
		switch (newVal) {
		case 2:
			days.setMaxValue(28);
			break;
		case 4:
			days.setMaxValue(30);
			break;
		case 6:
			days.setMaxValue(30);
			break;
		case 9:
			days.setMaxValue(30);
			break;
		case 11:
			days.setMaxValue(30);
			break;
		default:
			days.setMaxValue(31);
			break;
		}
	}

	@Override
	public void onScrollStateChange(NumberPicker arg0, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	// 地图相关信息

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;

	/**
	 * These defaults are sent as uid and org_id when the invite screen never returns lists.
	 */
	private String frendIds = "nofrend";

	private String clubIds = "noclub";

	private boolean hasfren = false;

	private boolean hasclub = false;

	/**
	 * Receives location fixes. Only non-null fixes that LocationHelper.isFix accepts are
	 * considered.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && LocationHelper.isFix(location)) {
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				// Only the first accepted fix is used. It replaces the coordinates loaded from the
				// activity and starts a reverse geocode; later fixes change nothing.
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					Latitude = location.getLatitude();
					Longitude = location.getLongitude();

					mSearch.reverseGeoCode(new ReverseGeoCodeOption()
							.location(ll));
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	boolean isFirstLoc = true;// 是否首次定位
	GeoCoder mSearch = null;
	public static LatLng startLatLng;
	public static String startPlace;
	public static double startLat;
	public static double startLon;
	public static LatLng endLatLng;
	public static String endPlace;
	public static double endLat;
	public static double endLon;

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the activity is torn down, so no more fixes are
		// delivered to the listener.
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MyActiveManageEditActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MyActiveManageEditActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Joins city, district and street with no separators into the static addressString. The
		// address field on screen is not changed.
		addressString = result.getAddressDetail().city
				+ result.getAddressDetail().district
				+ result.getAddressDetail().street;
	}

	// 提交编辑后的活动
		private void actUpdate() {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());
			params.put("act_id", activeContent.id);
			params.put("org_id", activeContent.org_id);
			params.put("category", category + "");
			// Converts milliseconds to seconds by keeping the first 10 digits. A 13-digit value
			// such as 1234567890123 becomes "1234567890", which truncates to whole seconds.
			String xxString = begin_time + "";
			if (xxString.length() > 10) {
				params.put("begin_time", xxString.substring(0, 10));
			} else {
				params.put("begin_time", begin_time + "");
			}
			String xxxString = end_time + "";
			if (xxxString.length() > 10) {
				params.put("end_time", xxxString.substring(0, 10));
			} else {
				params.put("end_time", end_time + "");
			}
			params.put("title", title.getText().toString().trim());
			params.put("content", content.getText().toString().trim());
			// "不限" is sent as "0", the inverse of the mapping in setData.
			String perunm = person_num.getText().toString().trim();
			if (perunm.equals("不限")) {
				perunm = "0";
			}
			params.put("ps_count", perunm);
			params.put("pic", img);
			params.put("location_x", Longitude + "");
			params.put("location_y", Latitude + "");
			params.put(
					"location",
					addressss.getText().toString());
			System.out.println("params===" + params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.actUpdate, params, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@SuppressLint("ShowToast")
				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);

					try {
						JSONObject json = new JSONObject(t.toString());
						int code = json.getInt("code");
						// On code 0, the id returned in "item" is used for both invitation posts.
						// The screen then finishes without waiting for their replies and shows the
						// server message.
						if (code == 0) {
							String act_id=json.getJSONObject("item").getString("id");
							invite(act_id);
							invite2(act_id);
							System.out.println("介绍之前-----------------------------");
							finish();
							Toast.makeText(MyActiveManageEditActivity.this,
									json.getString("msg"), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MyActiveManageEditActivity.this,
									json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		// 关闭活动
		private void actClose() {
			// Posts only the token and the activity id. On code 0 the screen finishes; any other
			// code just shows the server message.
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());
			params.put("act_id", activeContent.id);
			System.out.println("params===" + params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.actClose, params, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					System.out.println(t.toString());
				}

				@SuppressLint("ShowToast")
				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					System.out.println(t.toString());
					try {
						JSONObject json = new JSONObject(t.toString());
						int code = json.getInt("code");
						if (code == 0) {
							finish();
							Toast.makeText(MyActiveManageEditActivity.this,
									json.getString("msg"), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MyActiveManageEditActivity.this,
									json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		/**
		 * Sends the friend id list, or "nofrend" when none was picked, for the given activity. On
		 * code 0 it calls finish() again.
		 */
		private void invite(String act_id) {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());

			params.put("act_id", act_id);
			params.put("uid", frendIds);
			System.out.println("params===" + params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.invitemember, params, new AjaxCallBack<Object>() {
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
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Sends the club id list, or "noclub" when none was picked, as org_id. On code 0 it also
		 * calls finish().
		 */
		private void invite2(String act_id) {
			AjaxParams params = new AjaxParams();
			params.put("token", Applications.getInstance().getToken());

			params.put("act_id", act_id);
			params.put("org_id", clubIds);
			System.out.println("params===" + params.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(Port.inviteorg, params, new AjaxCallBack<Object>() {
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
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
}
