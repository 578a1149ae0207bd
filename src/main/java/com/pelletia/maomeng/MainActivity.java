package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.pelletia.maomeng.bean.IsUpdate;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ACache;
import com.pelletia.maomeng.util.CheckVersion;
import com.pelletia.maomeng.util.ExitUtil;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TabActivity implements View.OnClickListener {
	protected static final String TAG = "MainActivity";
	private final String USERINFO = "user";
	private TabHost tabHost;
	protected static Activity main;
	private RelativeLayout linear_found, linear_active, linear_club, linear_my,
			linear_msg;
	private ImageView found, active, club, my, msg, dian_dongtai, dian_xiaoxi;
	private TextView text_active, text_club, text_my, text_msg, text_found;
	private View currentButton;
	private SharedPreferences sharedPreferences, myshSharedPreferences,sharedPreMsg;
	private SharedPreferences.Editor editor;
	private ACache aCache;
	private Dialog downloadDialog;
	private String versionTime;
	private NetworkInfo mWifi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		try {
			IsUpdate();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		sharedPreferences = getSharedPreferences(USERINFO, Activity.MODE_PRIVATE);
		sharedPreMsg = getSharedPreferences("msg",Activity.MODE_PRIVATE);
		editor = sharedPreMsg.edit();
		ExitUtil.getInstance().addActivity(this);
		tabHost = getTabHost();
		main = this;
		tabHost.addTab(tabHost
				.newTabSpec("社团")
				.setIndicator("社团")
				.setContent(new Intent(this, TabActivityOfClub.class)));
		Intent intent = new Intent().setClass(this, TabActivityOfMsg.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("消息").setIndicator("消息")
				.setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, TabActivityOfFound.class);
		spec = tabHost.newTabSpec("发现").setIndicator("发现").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, TabActivityOfActive.class);
		spec = tabHost.newTabSpec("活动").setIndicator("活动").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, TabActivityOfMy.class);
		spec = tabHost.newTabSpec("我").setIndicator("我").setContent(intent);
		tabHost.addTab(spec);
		initView();
		tabHost.setCurrentTab(3);
		tabHost.setCurrentTabByTag("发现");
		club.setBackgroundResource(R.drawable.maindongtai);
		msg.setBackgroundResource(R.drawable.mainxiaoxi);
		found.setBackgroundResource(R.drawable.mainfaxian_2);
		active.setBackgroundResource(R.drawable.mainmengdian);
		my.setBackgroundResource(R.drawable.mainwode);
		text_active.setTextColor(getResources().getColor(R.color.bottemgray));
		text_club.setTextColor(getResources().getColor(R.color.bottemgray));
		text_my.setTextColor(getResources().getColor(R.color.bottemgray));
		text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
		text_found.setTextColor(getResources().getColor(R.color.bottembule));

		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		myshSharedPreferences = getSharedPreferences("versionTime",
				Activity.MODE_PRIVATE);
		versionTime = myshSharedPreferences.getString("versionTime", null);

		try {
			checkVersion();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.i("spq", e.toString());
		}

	}

	private void initView() {
		active = (ImageView) findViewById(R.id.active);
		active.setOnClickListener(this);
		found = (ImageView) findViewById(R.id.found);
		found.setOnClickListener(this);
		club = (ImageView) findViewById(R.id.club);
		club.setOnClickListener(this);
		my = (ImageView) findViewById(R.id.my);
		my.setOnClickListener(this);
		msg = (ImageView) findViewById(R.id.msg);
		msg.setOnClickListener(this);
		text_active = (TextView) findViewById(R.id.textactive);
		text_club = (TextView) findViewById(R.id.textclub);
		text_my = (TextView) findViewById(R.id.textmy);
		text_msg = (TextView) findViewById(R.id.textmsg);
		text_found = (TextView) findViewById(R.id.textfound);
		linear_found = (RelativeLayout) findViewById(R.id.linear_found);
		linear_active = (RelativeLayout) findViewById(R.id.linear_active);
		linear_club = (RelativeLayout) findViewById(R.id.linear_club);
		linear_my = (RelativeLayout) findViewById(R.id.linear_my);
		linear_msg = (RelativeLayout) findViewById(R.id.linear_msg);
		linear_found.setOnClickListener(this);
		linear_active.setOnClickListener(this);
		linear_club.setOnClickListener(this);
		linear_my.setOnClickListener(this);
		linear_msg.setOnClickListener(this);
		
		dian_dongtai = (ImageView) findViewById(R.id.dian_dongtai);
		dian_xiaoxi = (ImageView) findViewById(R.id.dian_xiaoxi);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg:
			tabHost.setCurrentTabByTag("消息");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi_2);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottembule));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));	
			editor.putBoolean("ischeck2", true);
			editor.commit();
			dian_xiaoxi.setVisibility(View.GONE);
			break;
		case R.id.club:
			tabHost.setCurrentTabByTag("社团");
			club.setBackgroundResource(R.drawable.maindongtai_2);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottembule));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources().getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources().getColor(R.color.bottemgray));
			editor.putBoolean("ischeck", true);
			editor.commit();
			dian_dongtai.setVisibility(View.GONE);
			break;
		case R.id.found:
			tabHost.setCurrentTabByTag("发现");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian_2);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottembule));
			break;
		case R.id.active:
			tabHost.setCurrentTabByTag("活动");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian_2);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottembule));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			break;
		case R.id.my:
			tabHost.setCurrentTabByTag("我");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode_2);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottembule));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			break;

		case R.id.linear_msg:
			tabHost.setCurrentTabByTag("消息");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi_2);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottembule));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			editor.putBoolean("ischeck2", true);
			editor.commit();
			break;
		case R.id.linear_club:
			tabHost.setCurrentTabByTag("社团");
			club.setBackgroundResource(R.drawable.maindongtai_2);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottembule));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources().getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources().getColor(R.color.bottemgray));
			editor.putBoolean("ischeck", true);
			editor.commit();
			break;

		case R.id.linear_found:
			tabHost.setCurrentTabByTag("发现");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian_2);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottembule));
			break;
		case R.id.linear_active:
			tabHost.setCurrentTabByTag("活动");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian_2);
			my.setBackgroundResource(R.drawable.mainwode);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottembule));
			text_my.setTextColor(getResources().getColor(R.color.bottemgray));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			break;
		case R.id.linear_my:
			tabHost.setCurrentTabByTag("我");
			club.setBackgroundResource(R.drawable.maindongtai);
			msg.setBackgroundResource(R.drawable.mainxiaoxi);
			found.setBackgroundResource(R.drawable.mainfaxian);
			active.setBackgroundResource(R.drawable.mainmengdian);
			my.setBackgroundResource(R.drawable.mainwode_2);
			text_club.setTextColor(getResources().getColor(R.color.bottemgray));
			text_msg.setTextColor(getResources().getColor(R.color.bottemgray));
			text_active.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			text_my.setTextColor(getResources().getColor(R.color.bottembule));
			text_found.setTextColor(getResources()
					.getColor(R.color.bottemgray));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		int num1=sharedPreMsg.getInt("type1",0);
		int num2=sharedPreMsg.getInt("type2",0);
		int num3=sharedPreMsg.getInt("type3",0);
		int num4=sharedPreMsg.getInt("type4",0);
		int num5=sharedPreMsg.getInt("type5",0);
		boolean ischeck=sharedPreMsg.getBoolean("ischeck",true);
		boolean ischeck2=sharedPreMsg.getBoolean("ischeck2",true);
		if(!ischeck){
			if(num1!=0){
				dian_xiaoxi.setVisibility(View.GONE);
			}
			if(num2!=0){
				dian_xiaoxi.setVisibility(View.GONE);
			}
			if(num3!=0){
				dian_xiaoxi.setVisibility(View.GONE);
			}
			if(num4!=0){
				dian_xiaoxi.setVisibility(View.GONE);
			}
		}
		if(!ischeck2){
			if(num5!=0){
				dian_dongtai.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				exitBy2Click(); // 调用双击退出函数
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/**
	 * 双击退出函数
	 */
	private static Boolean isExit = false;

	@SuppressLint("ShowToast")
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			ExitUtil.getInstance().exit();
		}
	}

	/**
	 * 获取外部存储路径
	 * 
	 * @return
	 */
	public File getStorageDir() {
		File file = new File(Environment.getExternalStorageDirectory(),
				"maomengCache/logindata/aaa");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	private String currentVersion;

	public void checkVersion() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		currentVersion = packInfo.versionName;
		SharedPreferences.Editor myEditor = myshSharedPreferences.edit();
		myEditor.putString("versionTime", String.valueOf(System
				.currentTimeMillis()));
		myEditor.commit();
	}

	private String newVersion, downloadUrl, description;
	private ProgressDialog progressDialog;

	public void IsUpdate() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		currentVersion = packInfo.versionName;
		update();
	}

	private Handler updateHandler;
	private IsUpdate isupdate = new IsUpdate();

	public void update() {
		updateHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (isupdate.getType().equals("2")) {
						AlertDialog.Builder builder2 = new AlertDialog.Builder(
								MainActivity.this);
						builder2.setTitle("版本需要更新");
						builder2.setMessage(isupdate.getDescription())
								.setPositiveButton("更新",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// 执行下载文件操作
												Intent intent = new Intent();
												// 用Bundle携带数据
												intent.putExtra("downloadUrl",
														isupdate.getUrl());
												// 设置要启动的服务
												intent.setClass(
														MainActivity.this,
														DownLoadService.class);
												startService(intent);
												progressDialog = new ProgressDialog(
														MainActivity.this);
												progressDialog
														.setProgressStyle(ProgressDialog.STYLE_SPINNER);
												progressDialog
														.setMessage("正在下载新版本...");
												progressDialog
														.setCancelable(true);
												// 窗口之外不可点击
												progressDialog
														.setCanceledOnTouchOutside(false);

												// 设置取消监听
												progressDialog
														.setOnCancelListener(new DialogInterface.OnCancelListener() {

															@Override
															public void onCancel(
																	DialogInterface arg0) {
																finish();
															}
														});
												// 设置半透明
												Window window = progressDialog
														.getWindow();
												WindowManager.LayoutParams lp = window
														.getAttributes();
												lp.alpha = 0.7f;
												// 设置背景变暗程度
												lp.dimAmount = 0.8f;
												// 将属性设置给窗体
												window.setAttributes(lp);
												progressDialog.show();
											}
										});
						AlertDialog dialog2 = builder2.create();
						dialog2.show();
					} else {

						UmengUpdateAgent.setDeltaUpdate(true);

						UmengUpdateAgent.update(MainActivity.this);
					}
				}

			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = HTTPTools.DatebyparamsGet(Port.update
						+ "?version=" + currentVersion);
				if (result != null) {
					Log.e("result", result);
					Log.e("update", Port.update + "?version=" + currentVersion);
					isupdate = JsonTools.getIsUpdate(result);
				}
				updateHandler.sendEmptyMessage(1);
			}
		}).start();


	}

	private class getVersion extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			String url = Port.checkVersion;
			String result = null;
			result = HTTPTools.DatebyparamsGet(url);
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					newVersion = json.getString("number");
					downloadUrl = json.getString("url");
					description = json.getString("description");
				} catch (JSONException e) {
					e.printStackTrace();
					newVersion = currentVersion;
				}
				return newVersion;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String newVersion2 = result;
			if (newVersion2 != null) {
				if (CheckVersion.compare(currentVersion, newVersion2) < 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainActivity.this);
					builder.setTitle("您有新版本");
					builder.setMessage(
							"当前版本号:" + currentVersion + "\n" + "最新版本号:"
									+ newVersion2 + "\n" + "更新内容:\n"
									+ description)
							.setPositiveButton("立即更新",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											if (mWifi.isConnected()) {
												Intent intent = new Intent();
												// 用Bundle携带数据
												intent.putExtra("downloadUrl",
														downloadUrl);
												// 设置要启动的服务
												intent.setClass(MainActivity.this,
														DownLoadService.class);
												startService(intent);
											} else {
												AlertDialog.Builder builder2 = new AlertDialog.Builder(
														MainActivity.this);
												builder2.setTitle("真的要下载吗?");
												builder2.setMessage("当前正在使用流量,真的要下载吗？")
														.setPositiveButton(
																"更新",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		Intent intent = new Intent();
																		// 用Bundle携带数据
																		intent.putExtra(
																				"downloadUrl",
																				downloadUrl);
																		// 设置要启动的服务
																		intent.setClass(
																				MainActivity.this,
																				DownLoadService.class);
																		startService(intent);
																	}
																})
														.setNegativeButton(
																"不更新",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																	}
																});
												AlertDialog dialog2 = builder2
														.create();
												dialog2.show();
											}
										}
									})
							.setNegativeButton("暂不更新",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					Toast.makeText(Applications.context, "暂无新版本", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
