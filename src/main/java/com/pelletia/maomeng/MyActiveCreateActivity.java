/*
 * Builds a form for creating or editing a club member activity, validates it, uploads its photos
 * one at a time and then posts the activity to the server. onCreate reads the intent extras,
 * starts an asynchronous check of whether club funds may be used, and fills the form; in edit mode
 * (flag_edit 1) it prefills fields and photo URLs from the passed entity. Date and time are chosen
 * in two steps: ChooseDateActivity returns a date, then the time dialog's OK button lands in
 * onClick, which appends hour and minute and checks that end is after start. On submit, creates
 * walks the photo list through uploadPhotoNO, gathering the returned paths into PicsRent, and
 * after the last photo it calls addAct or updateAct. Dialogs report back through mHandler by
 * message code.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.GoodsListAdapter;
import com.pelletia.maomeng.adapter.MyPhotoListViewAdapter;
import com.pelletia.maomeng.bean.GoodsEntity;
import com.pelletia.maomeng.bean.MyActiveListEntity;
import com.pelletia.maomeng.bean.MyPhotoEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.DialogChooseTimeSF;
import com.pelletia.maomeng.myview.DialogPrompt;
import com.pelletia.maomeng.myview.DialogUseMoney;
import com.pelletia.maomeng.myview.HeadImgDialog;
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.myview.SetPeopleNumDialog;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.imageloader.ImageTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布团员活动界面
 * 
 */
public class MyActiveCreateActivity extends BaseActivity {

	private LinearLayout backkk;// 返回键
	private CustomTextView tv_title;// 标题
	private ImageView iv_use_club_fund;// 使用社团基金 开关
	private ImageView iv_allow_join;// 允许点串门加入 开关
	private MyListView listview_club_fund;// 领用物品 列表
	private MyListView listview_photo;// 添加活动图片列表
	private CustomEditText et_active_name;// 活动名字输入框
	private CustomEditText et_active_location;// 活动地点输入框
	private CustomEditText et_active_content;// 活动内容输入框
	private EditText et_gold_coin_num;// 基金领用 我的猫豆输入框
	private ImageView imageview_minus;// 活动基金 猫豆减
	private ImageView imageview_plus;// 活动基金 猫豆加
	private CustomTextView tv_starttime;// 开始时间textview
	private CustomTextView tv_endtime;// 结束时间textview
	private RelativeLayout layout_tv_starttime;// 设置开始时间rl
	private RelativeLayout layout_tv_endtime;// 设置结束时间rl
	private CustomTextView tv_pelplenum;// 活动人数(点此设置人数)
	private CustomTextView tv_invite_friend;// 邀请猫友(点此添加)
	private Button btn_add_active_photo;// 添加活动照片
	private Button btn_submit_active;// 确认提交活动
	// 基金领用TEXTVIEW控件
	private CustomTextView tv_use_club_fund;
	// 允许点串门加入TEXTVIEW控件
	private CustomTextView tv_allow_join;
	// 猫币剩余RelativeLayout
	private RelativeLayout layout_hide_gold_coin;
	// 猫币剩余TextView
	private TextView tv_gold_coin_num;

	/**
	 * Index into list of the photo creates is handling; reset to 0 on each submit and advanced by
	 * one after each photo, so the chain runs strictly in list order.
	 */
	private int uploadPhotoNO = 0;// 上传图片顺序
	private String path;// 图片路径
	/**
	 * 0 while the start time is being chosen, 1 for the end; set before ChooseDateActivity
	 * launches and read again in onActivityResult and by the time dialog's OK, so both steps write
	 * the same field.
	 */
	private int type;// 点击的是设置开始时间，结束时间
	/**
	 * Holds the date returned by ChooseDateActivity first and then, after the time dialog, that
	 * date plus " HH:mm"; an empty value blocks submit.
	 */
	private String startTime = "";// 开始时间
	private String endTime = "";// 结束时间
	/**
	 * Request code for ChooseDateActivity, matched in onActivityResult.
	 */
	private final int DATE = 4;
	private static final int FLAG_CHOOSE_IMG = 5;// 相册
	private static final int FLAG_CHOOSE_PHONE = 6;// 拍照
	private static final int FLAG_MODIFY_FINISH = 7;// 相册裁剪
	/**
	 * Passed unchanged to DialogChooseTimeSF.showDialog.
	 */
	private int MODE = 2;

	private MyActiveListEntity entity;

	private int flag_edit;

	private static final int FLAG_CHOOSE_IMG_MODIFY = 8;// 相册修改
	private static final int FLAG_CHOOSE_PHONE_MODIFY = 9;// 拍照修改
	private static final int FLAG_MODIFY_FINISH_MODIFY = 10;// 相册裁剪修改

	// 选择时间界面
	private Dialog choosetimeDialog;
	// 活动人数
	private Dialog setPeopleNumDialog;
	// 删除图片确认
	private Dialog dialogPrompt;
	/**
	 * Photo source dialog; its camera and gallery buttons are routed to onClick because this
	 * activity is passed as listener, and each of those cases dismisses it.
	 */
	private Dialog changHeadDialog;
	// 使用社团基金确认
	private Dialog dialogUseMoney;

	/**
	 * Filled by ifCanUseMoney from the server's goods array, each entry starting with needNum 0;
	 * handed to a GoodsListAdapter when fund use is turned on.
	 */
	private List<GoodsEntity> goodsList = new ArrayList<GoodsEntity>();
	private GoodsListAdapter goodsListAdapter;
	// 基金返回
	private int returnGoldCoinNum;
	// 能否使用基金 0不能 1能
	private int if_can_use_money;
	/**
	 * Photos shown in listview_photo. Local picks carry a file path and are inserted at the front;
	 * photos loaded in edit mode carry only a URL.
	 */
	private List<MyPhotoEntity> list = new ArrayList<MyPhotoEntity>();
	private MyPhotoListViewAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Participant limit as text, posted as ps_count; "0" or empty is displayed as unlimited.
	 */
	private String peopleNum = "0";// 活动人数

	private String org_id = "";
	private String owner = "";

	private String is_use_money = "0";// 是否使用社团基金 1是0否
	private String is_allow_other = "0";// 是否允许串门加入 1是0否
	private String frendIds = "";// 邀请的猫友id
	private String nicknames = "";// 邀请的猫友名字
	/**
	 * 要编辑的活动Id
	 */
	private String act_id = "";

	// 记录手机分辨率宽度
	public int screenWidth = 0;
	// 记录手机分辨率高度
	public int screenHeight = 0;

	/**
	 * Comma-joined image paths in list order, combining server values from uploads and URLs of
	 * existing photos; cleared on each submit and posted as pic.
	 */
	private String PicsRent = "";/* 返回字段：图片路径 */
	private String message = "";
	/**
	 * Static name of the pending camera file, a millisecond timestamp plus .jpg, set before the
	 * camera starts and used again to find the file when its result comes back.
	 */
	private static String localTempImageFileName = "";
	// 手机sd卡
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	// 缓存目录名
	public static final String IMAGE_PATH = "maomengCache";
	/**
	 * Cache directory on external storage; camera output and the resized copies of picked photos
	 * both go into FILE_PIC_SCREENSHOT under it.
	 */
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	private MyPhotoEntity myPhotoEntity;
	private String originalPath;
	/**
	 * Position the user long-pressed; message 1 in mHandler removes that entry.
	 */
	private int selectedPosition;

	protected LocationManager locationManager;
	private String provider;
	private String latitude;
	private String longitude;

	/**
	 * Order matters: ifCanUseMoney runs before initView, so it posts the org_id from the intent
	 * even in edit mode, where initView later replaces org_id with the entity's. getWindowWH must
	 * run before any photo is picked because createBitmap and the thumbnails use the screen size.
	 * setResult(3) presets result code 3 so the caller receives it however this activity finishes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_active_create);
		org_id = getIntent().getStringExtra("org_id");
		owner = getIntent().getStringExtra("owner");
		flag_edit = getIntent().getIntExtra("flag_edit", 0);
		entity = (MyActiveListEntity) getIntent().getSerializableExtra("entity");
		setHeaderGone();
		ifCanUseMoney();
		getWindowWH();
		initView();
		setResult(3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		backkk = (LinearLayout) findViewById(R.id.backkk);
		backkk.setOnClickListener(this);
		iv_use_club_fund = (ImageView) findViewById(R.id.iv_use_club_fund);
		iv_allow_join = (ImageView) findViewById(R.id.iv_allow_join);
		listview_club_fund = (MyListView) findViewById(R.id.listview_club_fund);
		listview_photo = (MyListView) findViewById(R.id.listview_photo);
		et_active_name = (CustomEditText) findViewById(R.id.et_active_name);
		et_active_location = (CustomEditText) findViewById(R.id.et_active_location);
		et_active_content = (CustomEditText) findViewById(R.id.et_active_content);
		tv_starttime = (CustomTextView) findViewById(R.id.tv_starttime);
		tv_endtime = (CustomTextView) findViewById(R.id.tv_endtime);
		layout_tv_starttime = (RelativeLayout) findViewById(R.id.layout_tv_starttime);
		layout_tv_endtime = (RelativeLayout) findViewById(R.id.layout_tv_endtime);
		tv_pelplenum = (CustomTextView) findViewById(R.id.tv_pelplenum);
		tv_invite_friend = (CustomTextView) findViewById(R.id.tv_invite_friend);
		btn_add_active_photo = (Button) findViewById(R.id.btn_add_active_photo);
		btn_submit_active = (Button) findViewById(R.id.btn_submit_active);

		tv_use_club_fund = (CustomTextView) findViewById(R.id.tv_use_club_fund);
		tv_allow_join = (CustomTextView) findViewById(R.id.tv_allow_join);
		tv_title = (CustomTextView) findViewById(R.id.tv_title);
		layout_hide_gold_coin = (RelativeLayout) findViewById(R.id.layout_hide_gold_coin);
		tv_gold_coin_num = (TextView) findViewById(R.id.tv_gold_coin_num);
		et_gold_coin_num = (EditText) findViewById(R.id.et_gold_coin_num);
		imageview_minus = (ImageView) findViewById(R.id.imageview_minus);
		imageview_plus = (ImageView) findViewById(R.id.imageview_plus);
		// Shown during submit. Cancelling it, for example with back, finishes the whole activity,
		// while a touch outside is ignored.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("发布中,请稍等...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				MyActiveCreateActivity.this.finish();
			}
		});
		// 设置对话框背景透明度
		Window window = this.progressDialog.getWindow();
		// Makes the spinner window 70% opaque and dims the screen behind it at 0.8.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.7f;
		lp.dimAmount = 0.8f;
		window.setAttributes(lp);
		adapter = new MyPhotoListViewAdapter(MyActiveCreateActivity.this, list,
				true);
		listview_photo.setAdapter(adapter);
		// A tap opens LookPhotoActivity with both the local path and the URL; depending on where
		// the photo came from, only one of them is set.
		listview_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(MyActiveCreateActivity.this,
						LookPhotoActivity.class);
				intent.putExtra("pic", list.get(position).getFilePath());
				intent.putExtra("url", list.get(position).getUrl());
				MyActiveCreateActivity.this.startActivity(intent);

			}
		});
		// Long-press remembers the position and shows a delete prompt that reports through
		// mHandler; returning true consumes the event so the tap listener does not also fire.
		listview_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialogPrompt = DialogPrompt.showDialog(
						MyActiveCreateActivity.this, mHandler);
				dialogPrompt.show();
				selectedPosition = position;
				return true;
			}

		});
		// Edit mode shows both switches as fixed yes/no text and hides the switch images, so fund
		// use and join permission cannot be toggled on this screen.
		if (flag_edit == 1) {
			tv_use_club_fund.setVisibility(View.VISIBLE);
			tv_allow_join.setVisibility(View.VISIBLE);
			iv_use_club_fund.setVisibility(View.GONE);
			iv_allow_join.setVisibility(View.GONE);
			tv_title.setText("编辑活动");
			btn_submit_active.setText("确认修改");
			if (entity != null) {
				if ("1".equals(entity.getIs_use_money())) {
					tv_use_club_fund.setText("是");
				} else {
					tv_use_club_fund.setText("否");
				}
				if ("1".equals(entity.getIs_allow_other())) {
					tv_allow_join.setText("是");
				} else {
					tv_allow_join.setText("否");
				}
				is_use_money = entity.getIs_use_money();
				is_allow_other = entity.getIs_allow_other();
				// Server times arrive as yyyy-MM-dd HH:mm:ss and are cut to yyyy-MM-dd HH:mm for
				// submit; a time that fails to parse becomes an empty string, which then blocks
				// submit until a new time is chosen.
				startTime = getStringDate(entity.getBegin_time());
				endTime = getStringDate(entity.getEnd_time());
				peopleNum = entity.getPs_count();
				act_id = entity.getId();
				org_id = entity.getOrg_id();
				et_active_name.setText(entity.getTitle());
				tv_starttime.setText(entity.getBegin_time());
				tv_endtime.setText(entity.getEnd_time());
				et_active_location.setText(entity.getLocation());
				if (!"0".equals(entity.getPs_count())
						&& !"".equals(entity.getPs_count())) {
					tv_pelplenum.setText(entity.getPs_count() + "人");
				} else {
					tv_pelplenum.setText("不限");
				}
				// Stored content uses <br> for line breaks; they are turned back into newlines for
				// editing.
				if (entity.getContent().contains("<br>")) {
					et_active_content.setText(entity.getContent().replaceAll(
							"<br>", "\n"));
				} else {
					et_active_content.setText(entity.getContent());
				}

				// Existing photos are added as URL-only entries, so creates later reuses their
				// URLs without uploading. A pic of two comma-separated URLs gives two entries and
				// keeps the add button; three entries hide it.
				if (entity.getPic() != null && !"".equals(entity.getPic())) {
					if (entity.getPic().contains(",")) {
						String[] photoList = entity.getPic().split(",");
						for (int i = 0; i < photoList.length; i++) {
							MyPhotoEntity photo = new MyPhotoEntity();
							photo.setUrl(photoList[i]);
							list.add(photo);
						}
						if (photoList.length == 3) {
							btn_add_active_photo.setVisibility(View.GONE);
						}
					} else {
						MyPhotoEntity photo = new MyPhotoEntity();
						photo.setUrl(entity.getPic());
						list.add(photo);
					}

					adapter.notifyDataSetChanged();
				}
			}

		}
		iv_use_club_fund.setOnClickListener(this);
		iv_allow_join.setOnClickListener(this);
		btn_add_active_photo.setOnClickListener(this);
		btn_submit_active.setOnClickListener(this);
		layout_tv_starttime.setOnClickListener(this);
		layout_tv_endtime.setOnClickListener(this);
		tv_pelplenum.setOnClickListener(this);
		tv_invite_friend.setOnClickListener(this);
		imageview_minus.setOnClickListener(this);
		imageview_plus.setOnClickListener(this);
	}

	/**
	 * One handler for this screen's views and for the buttons of dialogs built with this activity
	 * as listener (photo source and time picker), dispatched by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 头部左侧返回键
		case R.id.backkk:
			finish();
			break;
		case R.id.imageview_minus:// 活动基金 猫豆减
			// Keeps the coin amount from going below 0. An empty field counts as 0.
			if (getCoinNum() > 0) {
				et_gold_coin_num
						.setText(String.valueOf(getCoinNum() - 1));
			}
			break;
		// Increments only while the text differs from the available fund amount written as a
		// string. With returnGoldCoinNum 5, text "4" becomes "5" and further taps do nothing;
		// empty text counts as 0 and becomes "1".
		case R.id.imageview_plus:// 活动基金 猫豆加
			if (!String.valueOf(returnGoldCoinNum).equals(et_gold_coin_num.getText().toString())) {
				et_gold_coin_num
						.setText(String.valueOf(getCoinNum() + 1));
			}
			break;
		// if_can_use_money stays 0 until ifCanUseMoney's reply sets it, so a tap before that, or
		// after a refusal, only shows the text held in message.
		case R.id.iv_use_club_fund:
			if (if_can_use_money == 0) {
				Log.e("", "message===>" + message);
				Toast.makeText(MyActiveCreateActivity.this, message,
						Toast.LENGTH_SHORT).show();
			} else {
				// Turning fund use on: a user whose id equals owner enables it at once, anyone
				// else first goes through DialogUseMoney, which is given mHandler to report back.
				if ("0".equals(is_use_money)) {
					if (!Applications.getInstance().getId().equals(owner)) {
						dialogUseMoney = DialogUseMoney.showDialog(
								MyActiveCreateActivity.this, mHandler);
						dialogUseMoney.show();
					} else {
						is_use_money = "1";
						tv_starttime.setHint("投票需两天结束,请至少选择三天后");
						iv_use_club_fund.setImageResource(R.drawable.switch_no);
						// 显示猫币
						layout_hide_gold_coin.setVisibility(View.VISIBLE);
						tv_gold_coin_num.setText("" + returnGoldCoinNum);
						et_gold_coin_num.setText("0");

						// Chosen times are cleared because the new hint asks for a start at least
						// three days out, and ChooseDateActivity receives the changed is_use_money
						// value on the next pick.
						startTime = "";
						endTime = "";
						tv_starttime.setText("");
						tv_endtime.setText("");

						// A new GoodsListAdapter is built over goodsList each time;
						// getUseGoodsData later reads the needed counts through this adapter's
						// mList.
						if (goodsList != null && goodsList.size() > 0) {
							listview_club_fund.setVisibility(View.VISIBLE);
							goodsListAdapter = new GoodsListAdapter(
									MyActiveCreateActivity.this, goodsList);
							listview_club_fund.setAdapter(goodsListAdapter);
						}
					}
				} else {
					// Turning fund use off only hides the fund views; the coin text and
					// goodsListAdapter remain, but getUseGoodsData is called only while
					// is_use_money is "1".
					layout_hide_gold_coin.setVisibility(View.GONE);
					is_use_money = "0";
					tv_starttime.setHint("");
					iv_use_club_fund.setImageResource(R.drawable.switch_off);
					listview_club_fund.setVisibility(View.GONE);
				}
			}

			break;
		// Toggles the join flag between "0" and "1"; switch_no marks on and switch_off marks off,
		// as with the fund switch.
		case R.id.iv_allow_join:
			if ("0".equals(is_allow_other)) {
				is_allow_other = "1";
				iv_allow_join.setImageResource(R.drawable.switch_no);
			} else {
				is_allow_other = "0";
				iv_allow_join.setImageResource(R.drawable.switch_off);
			}
			break;
		case R.id.btn_add_active_photo:

			changHeadDialog = HeadImgDialog.showDialog(MyActiveCreateActivity.this, this);
			changHeadDialog.show();
			break;
		// Date selection step one: type records which time is being set, and the date comes back
		// in onActivityResult under request code DATE.
		case R.id.layout_tv_starttime:
			type = 0;
			Intent intent_start = new Intent(this, ChooseDateActivity.class);
			intent_start.putExtra("is_use_money", is_use_money);

			this.startActivityForResult(intent_start, DATE);
			break;
		// The end time can only be picked after a start time is displayed.
		case R.id.layout_tv_endtime:
			if (tv_starttime.getText().toString() != null
					&& !"".equals(tv_starttime.getText().toString())) {
				type = 1;
				Intent intent_end = new Intent(this, ChooseDateActivity.class);
				intent_end.putExtra("is_use_money", is_use_money);
				this.startActivityForResult(intent_end, DATE);
			} else {
				Toast.makeText(this, R.string.select_starttime_first,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_pelplenum:
			setPeopleNumDialog = SetPeopleNumDialog.showDialog(this, this,
					mHandler);
			setPeopleNumDialog.show();
			break;
		case R.id.tv_invite_friend:
			Intent intent3 = new Intent(this,
					ClubDetailMyPubActiveInviteActivity.class);
			intent3.putExtra("org_id", org_id);
			startActivityForResult(intent3, 18);
			break;
		// Checks run in this order and only the first failure is shown. Lengths count chars: a
		// name of 2 or 11 characters fails, and content needs 10 to 200.
		case R.id.btn_submit_active:
			if ("1".equals(is_use_money) && getCoinNum() > returnGoldCoinNum) {
				Toast.makeText(MyActiveCreateActivity.this,"填写数字不能大于可动用基金", Toast.LENGTH_SHORT).show();
			} else if ("".equals(startTime)) {
				Toast.makeText(MyActiveCreateActivity.this, "请选择开始时间",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(endTime)) {
				Toast.makeText(MyActiveCreateActivity.this, "请选择结束时间",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(et_active_name.getText().toString())) {
				Toast.makeText(MyActiveCreateActivity.this, "请输入活动名称",
						Toast.LENGTH_SHORT).show();
			} else if (et_active_name.getText().toString().length() < 3
					|| et_active_name.getText().toString().length() > 10) {
				Toast.makeText(MyActiveCreateActivity.this, "活动名称字数限制3-10",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(et_active_content.getText().toString())) {
				Toast.makeText(MyActiveCreateActivity.this, "请输入活动内容",
						Toast.LENGTH_SHORT).show();
			} else if (et_active_content.getText().toString().length() < 10
					|| et_active_content.getText().toString().length() > 200) {
				Toast.makeText(MyActiveCreateActivity.this, "活动内容字数限制10-200",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(et_active_location.getText().toString())) {
				Toast.makeText(MyActiveCreateActivity.this, "请输入活动地点",
						Toast.LENGTH_SHORT).show();
			} else {
				// The button stays disabled and the spinner shown until a request fails or the
				// server answers.
				btn_submit_active.setEnabled(false);
				progressDialog.show();
				// With photos present, uploading starts at the first photo. The activity is
				// submitted only at the end of that chain.
				uploadPhotoNO = 0;
				PicsRent = "";
				// Without photos the activity is posted directly with an empty pic.
				if (list.size() > 0) {
					Log.e("", "list===>" + list.toString());
					creates(list.get(uploadPhotoNO).getFilePath(),
							uploadPhotoNO);
				} else {
					if (flag_edit == 1) {
						updateAct();
					} else {
						addAct();
					}
				}
			}
			break;
		// 拍照
		case R.id.info_gl_choose_phone:
			changHeadDialog.dismiss();
			// Camera capture needs mounted external storage; otherwise the tap does nothing. The
			// photo is written through EXTRA_OUTPUT to a timestamped file in FILE_PIC_SCREENSHOT,
			// and a missing camera app is ignored without a message.
			String status = Environment.getExternalStorageState();
			// 是否有SD卡
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				try {
					localTempImageFileName = "";
					localTempImageFileName = String.valueOf((new Date())
							.getTime()) + ".jpg";
					File filePath = FILE_PIC_SCREENSHOT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					MyActiveCreateActivity.this.startActivityForResult(intent, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		// 相册选择
		case R.id.info_gl_choose_img:
			changHeadDialog.dismiss();
			try {
				// Gallery pick; the chosen image comes back under FLAG_CHOOSE_IMG.
				Intent intent1 = new Intent();
				intent1.setAction(Intent.ACTION_PICK);
				intent1.setType("image/*");
				MyActiveCreateActivity.this.startActivityForResult(intent1,
						FLAG_CHOOSE_IMG);
			} catch (Exception e1) {

			}

			break;
		// OK in the time dialog: appends " hour:minute" from the dialog's static wheel arrays to
		// the date already stored for type. When the other time is known, both are parsed as
		// yy-MM-dd HH:mm and the new one is kept only if end is strictly after start; otherwise it
		// is cleared and a prompt shown.
		case R.id.ok:
			if (type == 0) {
				startTime = startTime
						+ " "
						+ DialogChooseTimeSF.names1[DialogChooseTimeSF.time1.getCurrentItem()]
						+ ":"
						+ DialogChooseTimeSF.names2[DialogChooseTimeSF.time2
								.getCurrentItem()];
				// With no end chosen yet, the start is accepted without comparison.
				if (!("".equals(endTime))) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yy-MM-dd HH:mm");
						Date startDate = sdf.parse(startTime);
						Date endDate = sdf.parse(endTime);
						long startTimeL = startDate.getTime();
						long endTimeL = endDate.getTime();
						if (endTimeL > startTimeL) {
							tv_starttime.setText(startTime);
						} else {
							startTime = "";
							tv_starttime.setText("");
							Toast.makeText(this, R.string.tishi,
									Toast.LENGTH_SHORT).show();
							choosetimeDialog.dismiss();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					tv_starttime.setText(startTime);
				}
			} else {
				endTime = endTime
						+ " "
						+ DialogChooseTimeSF.names1[DialogChooseTimeSF.time1.getCurrentItem()]
						+ ":"
						+ DialogChooseTimeSF.names2[DialogChooseTimeSF.time2
								.getCurrentItem()];
				// The end is always compared with the start. Start at 10:00 and end at 09:30 on
				// the same day fails, so endTime is emptied and must be picked again; equal times
				// fail too.
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
					Date startDate = sdf.parse(startTime);
					Date endDate = sdf.parse(endTime);
					long startTimeL = startDate.getTime();
					long endTimeL = endDate.getTime();
					if (endTimeL > startTimeL) {
						tv_endtime.setText(endTime);
					} else {
						endTime = "";
						tv_endtime.setText("");
						Toast.makeText(this, R.string.tishi,
								Toast.LENGTH_SHORT).show();
						choosetimeDialog.dismiss();
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			choosetimeDialog.dismiss();
			break;
		}
	}

	/**
	 * Date, gallery and camera results arrive with RESULT_OK, while the invite screen reports with
	 * result code 18 instead.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Step two of time selection: the returned date is stored for the field chosen by
			// type, and the hour/minute dialog then leads to the ok case in onClick.
			case DATE:
				if (type == 0) {
					startTime = data.getStringExtra("date");
				} else {
					endTime = data.getStringExtra("date");
				}
				// 设置时分dialog
				choosetimeDialog = DialogChooseTimeSF.showDialog(this, this,
						MODE, is_use_money);
				choosetimeDialog.show();
				break;
			case FLAG_CHOOSE_IMG:
				if (data != null) {
					Uri uri = data.getData();
					// Only URIs with an authority are resolved; the file path is read from the
					// MediaStore DATA column, and a null cursor aborts with a toast.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						if (null == cursor) {
							Toast
							.makeText(this,  R.string.info_picture_find_fail,
									Toast.LENGTH_SHORT)
							.show();
							return;
						}
						cursor.moveToFirst();
						String path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();

						// The picked image is decoded scaled to the screen and saved again as a
						// compressed JPEG under a timestamp name; that saved copy is what creates
						// uploads.
						Bitmap b = createBitmap(path, screenWidth, screenHeight);
						File file = null;
						try {
							file = saveMyBitmap(String.valueOf((new Date()).getTime()), b);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (file == null) {
							Toast.makeText(this, R.string.info_picture_find_fail,
									Toast.LENGTH_SHORT).show();
							break;
						}
						// The list shows a thumbnail scaled to a third of the screen, while the
						// file path points at the saved copy.
						MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
						myPhotoEntity.setBitmap(ImageTools.zoomBitmap(b, screenWidth/3, screenHeight/3));
						myPhotoEntity.setFilePath(file.getPath());
						// New photos go to the front, so the most recent pick is uploaded first.
						list.add(0, myPhotoEntity);
						adapter.notifyDataSetChanged();
						if(list.size()==3){
							btn_add_active_photo.setVisibility(View.GONE);
						}
					}
				}
				break;
			case FLAG_CHOOSE_PHONE: {
				// Rebuilds the camera output path from the static file name set before capture,
				// then saves and lists the image as in the gallery case.
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				String path = f.getAbsolutePath();
				Bitmap b = createBitmap(path, screenWidth, screenHeight);
				File file = null;
				try {
					file = saveMyBitmap(String.valueOf((new Date()).getTime()), b);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (file == null) {
					Toast.makeText(this, R.string.info_picture_find_fail,
							Toast.LENGTH_SHORT).show();
					break;
				}
				MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
				myPhotoEntity.setBitmap(ImageTools.zoomBitmap(b, screenWidth/3, screenHeight/3));
				myPhotoEntity.setFilePath(file.getPath());
				list.add(0, myPhotoEntity);
				adapter.notifyDataSetChanged();
				if(list.size()==3){
					btn_add_active_photo.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break; 
			}
		} else if (resultCode == 18) {
			// The invite screen returns selected ids and names as strings; the ids are posted as
			// friends, the names only shown.
			if (data != null) {
				frendIds = data.getStringExtra("frendIds");
				Log.e("", "frendIds=" + frendIds);
				nicknames = data.getStringExtra("nicknames");
				tv_invite_friend.setText(nicknames);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 发布活动
	 */
	private void addAct() {
		// Posts a new activity. Times go out as Unix seconds from getStringToDate, pic carries
		// PicsRent, and use_goods_data is added only when fund use is on.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);
		params.put("category", "0");
		params.put("begin_time", getStringToDate(startTime));
		params.put("end_time", getStringToDate(endTime));
		params.put("title", et_active_name.getText().toString());
		params.put("content", et_active_content.getText().toString());
		params.put("ps_count", peopleNum);
		params.put("pic", PicsRent);
		// The same fixed coordinate values are sent on every post, independent of the entered
		// location text.
		params.put("location_x", 31.22222 + "");
		params.put("location_y", 120.54543 + "");
		params.put("location", et_active_location.getText().toString());
		params.put("is_use_money", is_use_money);
		params.put("is_allow_other", is_allow_other);
		params.put("friends", frendIds);
		if ("1".equals(is_use_money)) {
			params.put("use_goods_data", getUseGoodsData());
		}

		FinalHttp fh = new FinalHttp();
		fh.post(Port.actAdd, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
				Log.e("", "strMsg===>" + strMsg);
				Log.e("", "strMsg===>" + strMsg);
				Log.e("", "strMsg===>" + strMsg);
				// A network failure re-enables submit; the next submit rebuilds PicsRent from the
				// first photo.
				btn_submit_active.setEnabled(true);
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// A reply with code 0 closes the screen; any other code shows the server's msg and
				// re-enables submit, and so does a reply that is not valid JSON.
				progressDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						Toast.makeText(MyActiveCreateActivity.this, "发布活动成功",
								Toast.LENGTH_SHORT).show();
						MyActiveCreateActivity.this.finish();
					} else {
						btn_submit_active.setEnabled(true);
						Toast.makeText(MyActiveCreateActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					btn_submit_active.setEnabled(true);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 编辑活动
	 */
	private void updateAct() {
		// Same post as addAct sent to the update port with act_id added; fund use, join permission
		// and goods data are not sent.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("act_id", act_id);
		params.put("org_id", org_id);
		params.put("category", "0");
		params.put("begin_time", getStringToDate(startTime));
		params.put("end_time", getStringToDate(endTime));
		params.put("title", et_active_name.getText().toString());
		params.put("content", et_active_content.getText().toString());
		params.put("ps_count", peopleNum);
		params.put("pic", PicsRent);
		params.put("location_x", 31.22222 + "");
		params.put("location_y", 120.54543 + "");
		params.put("location", et_active_location.getText().toString());
		params.put("friends", frendIds);

		FinalHttp fh = new FinalHttp();
		fh.post(Port.actUpdate, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
				btn_submit_active.setEnabled(true);
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				progressDialog.dismiss();
				try {
					JSONObject json = new JSONObject(t.toString());
					// Code 0 shows the same success toast as a new post and closes the screen.
					if (json.getInt("code") == 0) {
						Toast.makeText(MyActiveCreateActivity.this, "发布活动成功",
								Toast.LENGTH_SHORT).show();
						MyActiveCreateActivity.this.finish();
					} else {
						btn_submit_active.setEnabled(true);
						Toast.makeText(MyActiveCreateActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					btn_submit_active.setEnabled(true);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 上传图片，已有url的图片直接拼接
	 * 
	 * @param path
	 *            本地图片路径
	 * @param id
	 *            图片序号
	 */
	private void creates(String path, final int id) {
		 // Handles the photo at index id: a local file is uploaded and its returned value appended
		 // to PicsRent, while a URL-only photo has its URL appended directly. Either way it moves
		 // to the next index or, after the last, posts the activity. With [new file, existing
		 // URL], the file is uploaded, PicsRent becomes its value, then the URL is appended after
		 // a comma and the post runs.
		 if(path!=null && !"".equals(path)){
			 Log.e("", "path===>" + path+",uploadNo===>"+uploadPhotoNO);
				AjaxParams params = new AjaxParams();
				
				try {
					params.put("token", Applications.getInstance().getToken());
					// Tells the server the multipart field name file0, under which the file itself
					// is sent.
					params.put("filename", "file0");
					params.put("file0", new File(path));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
				FinalHttp fh = new FinalHttp();
				
				fh.post(Port.imgUrl, params,
						new AjaxCallBack<Object>() {

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								// An upload failure stops the chain, so nothing is posted;
								// submitting again restarts from the first photo.
								super.onFailure(t, errorNo, strMsg);
								Log.e("", "strMsg==>" + strMsg + ",errorNo===>"
										+ errorNo);
								Log.e("", "strMsg==>" + strMsg + ",errorNo===>"
										+ errorNo);
								Log.e("", "strMsg==>" + strMsg + ",errorNo===>"
										+ errorNo);
								btn_submit_active.setEnabled(true);
								progressDialog.dismiss();

							}

							@SuppressLint("ShowToast")
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								try {
									JSONObject jsonObject = new JSONObject(t
											.toString());
									// value is the stored path of the uploaded image.
									String img = jsonObject.getString("value");

									// 上传之后返回的图片路径，多个用","分隔
									if(PicsRent.equals("")){
										PicsRent = jsonObject.getString("value");
									}else{
										PicsRent = PicsRent + "," + jsonObject.getString("value");
									}

									// The next upload starts only from this callback, so upload
									// requests never overlap.
									if (uploadPhotoNO == list.size() - 1) {// 最后一张图片
										if(flag_edit==1){
											updateAct();
										}else{
											addAct();
										}										
									} else {
										uploadPhotoNO++;
										creates(list.get(uploadPhotoNO).getFilePath(),uploadPhotoNO);
									}
									System.out.println("图片上传========onSuccess========="
											+ img);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						});
		 }else{
			 // No local file: the photo came from the edited activity and its existing URL is
			 // reused.
			 if(PicsRent.equals("")){
				 PicsRent = list.get(uploadPhotoNO).getUrl();
				}else{
					PicsRent = PicsRent + "," + list.get(uploadPhotoNO).getUrl();
				}
			 if (uploadPhotoNO == list.size() - 1) {// 最后一张图片
					if(flag_edit==1){
						updateAct();
					}else{
						addAct();
					}
							
				} else {
					uploadPhotoNO++;
					creates(list.get(uploadPhotoNO).getFilePath(),uploadPhotoNO);
				}
		 }
	}

	//判断是否可使用社团基金
	private void ifCanUseMoney() {
		// Asks the server whether this club's funds may be used. On code 0 it stores the available
		// coin amount, the permission flag and the goods list; msg is stored whatever the code,
		// for the toast shown when use is refused.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.ifCanUseMoney, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", "strMsg===>" + strMsg);
				Log.e("", "strMsg===>" + strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("社团列表===============" + t.toString());
				// goodsList is emptied before parsing so a reply replaces earlier goods instead of
				// adding to them.
				if (goodsList != null) {
					goodsList.clear();
				}
				try {
					JSONObject json = new JSONObject(t.toString());
					Log.e("", "返回json===>" + json.toString());
					int code = json.getInt("code");
					message = json.getString("msg");
					if (code == 0) {
						returnGoldCoinNum = json.getInt("gold_coin");
						if_can_use_money = json.getInt("if_can_use_money");
						JSONArray array = json.getJSONArray("goods");
						for (int i = 0; i < array.length(); i++) {
							GoodsEntity entity = new GoodsEntity();
							JSONObject item = (JSONObject) array.get(i);
							entity.setName(item.getString("goodsName"));
							entity.setNum(item.getInt("goodsNum"));
							entity.setType(item.getString("goodsType"));
							entity.setNeedNum(0);
							goodsList.add(entity);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 拼接领用物品必传字段
	 * 
	 * @return
	 */
	private String getUseGoodsData() {
		// Builds the use_goods_data array, where each entry is
		// {"sponsorid":"","goodsnum":n,"goodstype":t}. The gold coin entry is added only when the
		// amount is above 0. Goods are added only when their needed count is above 0. With 5 coins
		// and 2 of one goods type, the array holds two entries.
		JSONArray array = new JSONArray();
		if (getCoinNum() > 0) {
			try {
				JSONObject gold = new JSONObject();
				gold.put("sponsorid", "");
				gold.put("goodsnum", et_gold_coin_num.getText().toString());
				gold.put("goodstype", "gold_coin");
				array.put(gold);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Goods needs come from the adapter's mList; the adapter exists only after fund use was
		// turned on at least once, otherwise only the coin entry can appear.
		if (goodsListAdapter != null && goodsListAdapter.mList.size() > 0) {
			int size = goodsListAdapter.mList.size();
			try {
				for (int i = 0; i < size; i++) {
					GoodsEntity entity = goodsListAdapter.mList.get(i);
					if (entity.getNeedNum() > 0) {
						JSONObject item = new JSONObject();
						item.put("sponsorid", "");
						item.put("goodsnum", entity.getNeedNum());
						item.put("goodstype", entity.getType());
						array.put(item);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns "[]" when neither coins nor goods are requested.
		return array.toString();
	}

	/**
	 * Parses yyyy-MM-dd HH:mm in the device time zone and returns whole seconds since the epoch as
	 * text; if parsing fails, the current time is used instead.
	 */
	public String getStringToDate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Integer division drops the milliseconds, so 1700000000999 ms gives "1700000000".
		return date.getTime() / 1000 + "";
	}

	/**
	 * Converts a yyyy-MM-dd HH:mm:ss string to yyyy-MM-dd HH:mm by dropping the seconds, so a time
	 * of 09:30:45 becomes 09:30; any failure, including null input, returns an empty string.
	 */
	public static String getStringDate(String time) {
		SimpleDateFormat formatter1;
		Date date = null;
		String dateString = "";
		try {
			formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = formatter1.parse(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			dateString = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * 得到屏幕分辨率高宽
	 */
	private void getWindowWH() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Reads the coin field as an int, treating empty text as 0; used by the plus and minus
	 * buttons, the submit cap check and getUseGoodsData.
	 */
	private int getCoinNum() {
		String s = et_gold_coin_num.getText().toString();
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		return Integer.valueOf(s);
	}

	/**
	 * Decodes the file at path scaled toward w by h: a first pass reads only the bounds, then
	 * inSampleSize is chosen from them and the second pass loads the smaller bitmap.
	 */
	public Bitmap createBitmap(String path, int w, int h) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inJustDecodeBounds = true;// 先不加载图片到内存，得到图片的宽高，待会在BitmapFactory.decodeFile的时候就可以直接加载缩小后的图片。
			BitmapFactory.decodeFile(path, opts);
			int srcWidth = opts.outWidth;// 得到图片的宽，高
			int srcHeight = opts.outHeight;
			int destWidth = 0;
			int destHeight = 0;
			// 缩放的比例
			double ratio = 0.0;
			// If the source is smaller than the target in either dimension, ratio stays 0 and
			// inSampleSize becomes 1, so the image decodes at full size.
			if (srcWidth < w || srcHeight < h) {
				ratio = 0.0;
				destWidth = srcWidth;
				destHeight = srcHeight;
			} else if (srcWidth > srcHeight) {// 按比例计算缩放后的图片大小，w、h是宽、高允许的最大长度
				ratio = (double) srcWidth / w;
				destWidth = w;
				destHeight = (int) (srcHeight / ratio);
			} else {
				ratio = (double) srcHeight / h;
				destHeight = h;
				destWidth = (int) (srcWidth / ratio);
			}
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 缩放的比例，通过inSampleSize来实现缩放
			newOpts.inSampleSize = (int) ratio + 1;
			// inJustDecodeBounds设为false表示把图片读进内存中
			newOpts.inJustDecodeBounds = false;
			newOpts.outHeight = destHeight;
			newOpts.outWidth = destWidth;

			// 获取缩放后图片
			bitmap = BitmapFactory.decodeFile(path, newOpts);

		} catch (Exception e) {
		}
		// Decoding errors are swallowed and null is returned; saveMyBitmap then throws on the null
		// bitmap, the caller's catch leaves file null, and the failure toast appears.
		return bitmap;
	}

	/**
	 * 把bitmap转换成文件保存到本地
	 * 
	 * @param bitName
	 * @param mBitmap
	 * @return
	 * @throws IOException
	 */
	public File saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		// Writes the bitmap as a JPEG at quality 40 to FILE_PIC_SCREENSHOT/<bitName>.jpg, creating
		// the directory first; callers pass the current time in milliseconds as bitName.
		File f = new File(FILE_PIC_SCREENSHOT + "/" + bitName + ".jpg");
		FILE_PIC_SCREENSHOT.mkdirs();
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	
	/**
	 * Receives results from the dialogs that are given this handler: 3 turns fund use on, 2 sets
	 * the participant count, 1 deletes the long-pressed photo.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Same state change as the direct path in onClick: fund views shown, coin field reset
			// to 0, chosen times cleared and goods list attached.
			case 3:
				is_use_money = "1";
				tv_starttime.setHint("投票需两天结束,请至少选择三天后");
				iv_use_club_fund.setImageResource(R.drawable.switch_no);
				// 显示猫币
				layout_hide_gold_coin.setVisibility(View.VISIBLE);
				tv_gold_coin_num.setText("" + returnGoldCoinNum);
				et_gold_coin_num.setText("0");

				startTime = "";
				endTime = "";
				tv_starttime.setText("");
				tv_endtime.setText("");

				if (goodsList != null && goodsList.size() > 0) {
					listview_club_fund.setVisibility(View.VISIBLE);
					goodsListAdapter = new GoodsListAdapter(
							MyActiveCreateActivity.this, goodsList);
					listview_club_fund.setAdapter(goodsListAdapter);
				}
				break;
			case 2:
				// msg.obj must be a String; "0" or empty is shown as unlimited.
				peopleNum = (String) msg.obj;
				if ("0".equals(peopleNum) || "".equals(peopleNum)) {
					tv_pelplenum.setText("不限");
				} else {
					tv_pelplenum.setText(peopleNum + "  人");
				}
				break;

			// Removes the photo recorded by the long-press and shows the add button again.
			case 1:
				list.remove(selectedPosition);
				adapter.notifyDataSetChanged();
				btn_add_active_photo.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

}
