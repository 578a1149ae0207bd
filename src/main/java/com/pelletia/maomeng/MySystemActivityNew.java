/*
 * Builds the settings screen and wires each row to an action: opening other screens, sharing
 * through OnekeyShare, toggling a stored location flag, clearing three cache directories,
 * launching or offering to download a companion app, and logging out. Logging out runs in stages:
 * the local chat database is closed, AVUser is logged out, the IM client is closed, and then the
 * token is posted to the server, whose reply decides whether stored login and school data are
 * wiped. mHandler is passed to both dialogs and to DataCleanManager, and its message codes drive
 * the cache size display, the cache deletion and the download service.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.db.DBHelper;
import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.DialogClearCache;
import com.pelletia.maomeng.myview.DialogDownLoad2;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.DataCleanManager;
import com.pelletia.maomeng.util.MaoChaoDownLoadService;
import com.pelletia.maomeng.util.StringUtils;
import com.pelletia.sswt.ercode.ErcodeScanAc;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen: logout, sharing, about, QR scan, feedback, cache size and clearing, the
 * location switch, and opening or downloading the com.pelletia.maochao app.
 */
public class MySystemActivityNew extends BaseActivity {
	private ImageView back;
	private CustomTextView exit;
	private RelativeLayout relative_share, relative_aboutus,relative_maochao,
			relative_feedback, relative_clear, relative_ercode;
	private Dialog clearCacheDialog, downloadDialog;
	private CustomTextView tv_cache_size;
	/**
	 * Holds the size text from the latest FLAG_CLEAR_OK message; the clear-confirm toast reuses it
	 * instead of measuring again.
	 */
	private String cacheSize;

	/**
	 * Message codes read by mHandler; code 3, used for the download, has no named constant.
	 */
	private static final int FLAG_CLEAR_OK = 1;
	private static final int FLAG_CLEAR_CONFIRM = 2;
	public static final String IMAGE_PATH = "maomengCache";

	/**
	 * Computed once at class load, so all three cache paths below are fixed to the external
	 * storage root seen at that time.
	 */
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	/**
	 * Name of the SharedPreferences file holding the login fields and the loc flag.
	 */
	private final String USERINFO = "user";
	private SharedPreferences.Editor editor, editorSchool;
	private SharedPreferences sharedPreferences, sharedPreSchool;
	/**
	 * Mirror of the stored loc preference, which counts as true when the key is absent.
	 */
	private boolean loc;
	private ImageView location;
	private ProgressDialog myDialog = null;
	/**
	 * Progress dialog shown while logging out; each callback path in LoginOut dismisses it,
	 * including the IM close error path.
	 */
	private ProgressDialog myDialog2 = null;
	private ImageView message;
	/*
	 * path1:截图缓存路径
	 */
	private String path1 = FILE_PIC_SCREENSHOT.getPath();

	/*
	 * im的数据库缓存路径
	 */
	private String path2 = FILE_SDCARD
			+ "/maomengCache/leanchat/Cache/";

	/*
	 * IPG的图片缓存路径
	 */
	private String path3 = FILE_SDCARD
			+ "/Android/data/com.pelletia.maomeng/cache/IPGCache/IPGImgCache/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_system_new);
		setHeaderGone();
		setTitle("系统设置");
		setLeftImgResource(R.drawable.icon_back);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void init() {
		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MySystemActivityNew.this.finish();
			}
		});
		exit = (CustomTextView) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (!StringUtils.isFastClick()) {
    				myDialog2 = ProgressDialog.show(MySystemActivityNew.this, "",
    						"正在退出登录", true);
    				// The dialog is cancelable, so the user can dismiss it while LoginOut's
    				// network calls keep running.
    				myDialog2.setCancelable(true);
    				//清除通知栏消息
    				NotificationManager notificationManager = (NotificationManager) MySystemActivityNew.this
    						.getSystemService(MySystemActivityNew.this.NOTIFICATION_SERVICE);
    				notificationManager.cancel(1);
    
    				LoginOut();
                }
            }
        });

		relative_share = (RelativeLayout) findViewById(R.id.relative_share);
		relative_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare();
			}
		});

		relative_aboutus = (RelativeLayout) findViewById(R.id.relative_aboutus);
		relative_aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(MySystemActivityNew.this,
						AboutUsActivity.class);
				startActivity(it);
			}
		});
		relative_ercode = (RelativeLayout) findViewById(R.id.relative_ercode);
		relative_ercode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent1 = new Intent(MySystemActivityNew.this,
						ErcodeScanAc.class);
				startActivity(intent1);

			}
		});

		relative_feedback = (RelativeLayout) findViewById(R.id.relative_feedback);
		relative_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 意见反馈
				Intent intent_feedback = new Intent(MySystemActivityNew.this,
						OpinionFeedBackActivity.class);
				startActivity(intent_feedback);
			}
		});

		// 获取本地缓存文件
		tv_cache_size = (CustomTextView) findViewById(R.id.tv_cache_size);
		relative_clear = (RelativeLayout) findViewById(R.id.relative_clear);
		relative_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passing mHandler lets the dialog post back to the handler below; this activity
				// never posts FLAG_CLEAR_CONFIRM itself.
				clearCacheDialog = DialogClearCache.showDialog(
						MySystemActivityNew.this, mHandler);
				clearCacheDialog.show();
			}
		});
		
		relative_maochao = (RelativeLayout) findViewById(R.id.relative_maochao);
		relative_maochao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String app_id = "com.pelletia.maochao";
                String app_dl_url = "https://www.mobileapp.example/download/maochao.apk";
                // The download URL is also written in mHandler case 3, so both places must change
                // together.
                OpenMaochao(app_id,app_dl_url);
            }
        });
		
		//地理位置
		location = (ImageView) findViewById(R.id.location);
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener reads sharedPreferences, which is only assigned further down in
				// init; this works because a click can only arrive after init returns.
				if (loc) {
					location.setImageResource(R.drawable.switch_off);
					editor = sharedPreferences.edit();
					editor.putBoolean("loc", false);
					editor.commit();
					// Re-reading after the commit keeps loc in step with what was stored: after
					// false is written, loc becomes false, so the next tap takes the else branch.
					sharedPreferences = getSharedPreferences(
							USERINFO, 0);
					loc = sharedPreferences.getBoolean("loc", true);
				} else {
					location.setImageResource(R.drawable.switch_no);
					editor = sharedPreferences.edit();
					editor.putBoolean("loc", true);
					editor.commit();
					sharedPreferences = getSharedPreferences(
							USERINFO, 0);
					loc = sharedPreferences.getBoolean("loc", true);
				}
			}
		});
		
		sharedPreferences = getSharedPreferences(USERINFO, MODE_PRIVATE);
		sharedPreSchool = getSharedPreferences("school", MODE_PRIVATE);
		// The default of true means a fresh install starts with location on, showing the switch_no
		// image.
		loc = sharedPreferences.getBoolean("loc", true);
		if (loc) {
			location.setImageResource(R.drawable.switch_no);
		} else {
			location.setImageResource(R.drawable.switch_off);
		}
	}
	
	public void OpenMaochao(String app_id, String app_dl_url) {
		boolean installed = appInstalledOrNot(app_id);
		if (installed) {                //本手机已安装猫超
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(app_id);
			startActivity(LaunchIntent);
		} else {                    //本手机没有安装猫超
			downloadDialog = DialogDownLoad2.showDialog(this, mHandler);   //提示下载猫超；确认下载后由 mHandler 启动下载
			downloadDialog.show();
		}
	}

	private boolean appInstalledOrNot(String uri) {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
			// next line means the package is installed; GET_ACTIVITIES only adds activity details
			// to a result that is discarded.
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	// 分享逻辑
	private void showShare() {
		// ShareSDK is initialised on every share tap, before the OnekeyShare panel is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("我加入了猫盟中明星的校园粉丝团，赶快一起来加入吧。");
		oks.setTitleUrl("http://www.mobileapp.example/app/maomeng.html");
		oks.setText("猫盟http://www.mobileapp.example/app/maomeng.html");
		oks.setImageUrl(Port.getImg + "/mm_avatar_default.png");
		oks.setUrl("http://www.mobileapp.example/app/maomeng.html");
		oks.setComment("");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.mobileapp.example/app/maomeng.html");
		// 启动分享GUI
		oks.show(this);
	}

	// 退出逻辑
	private void LoginOut() {
		// The local chat database is closed before any network call, so it stays closed even if
		// the IM close or the server logout later fails.
		DBHelper.getCurrentUserInstance(
                Applications.getInstance().getApplicationContext()).closeHelper();
		
        AVUser.logOut();
		AVIMClient avimClient = AVIMClient.getInstance(Applications
				.getInstance().getId());
		// The server logout is sent only from inside this callback, so it waits for the IM client
		// to close; if closing fails, the token is never posted and the user stays on this screen
		// with an error toast, although AVUser.logOut has already run.
		avimClient.close(new AVIMClientCallback() {
				@Override
				public void done(AVIMClient client, AVException e) {
					if (e == null) {
						AjaxParams params = new AjaxParams();
						params.put("token", Applications.getInstance()
								.getToken());
						FinalHttp fh = new FinalHttp();
						fh.post(Port.LoginOut, params, new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								myDialog2.dismiss();
							}

							@SuppressLint("NewApi")
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								// The dialog is dismissed before parsing, so a malformed reply
								// still clears it.
								myDialog2.dismiss();
								System.out.println(t.toString());
								try {
									JSONObject json = new JSONObject(t.toString());
									// Codes 5004 and 5112 run identical reset steps; any other
									// code leaves all local data in place and only shows the
									// server's msg.
									if (json.getInt("code") == 5004) {

										AVUser.getCurrentUser();
										AVUser.logOut();
										// getCurrentUser is read after logOut so that
										// Applications.avUser reflects the logged-out state.
										Applications.avUser = AVUser.getCurrentUser();

										// Only username, userpass and type are overwritten in the
										// user file, so the loc flag survives a logout; the school
										// file has all six of its fields blanked.
										editor = sharedPreferences.edit();
										editor.putString("username", "");
										editor.putString("userpass", "");
										editor.putString("type", "");
										editor.commit();
										editorSchool = sharedPreSchool.edit();
										editorSchool.putString("un_id", "");
										editorSchool.putString("name", "");
										editorSchool.putString("province", "");
										editorSchool.putString("provincename", "");
										editorSchool.putString("city", "");
										editorSchool.putString("cityname", "");
										editorSchool.commit();
										User user = new User();
										// A new empty User replaces the global one, so
										// Applications no longer refers to the old account's User
										// object.
										Applications.user = user;
										Intent intent = new Intent(
												MySystemActivityNew.this,
												LoginActivity.class);
										MySystemActivityNew.this.startActivity(intent);
										MySystemActivityNew.this.finish();
										// MainActivity.main is a static reference; the main screen
										// is finished along with this one, not just this settings
										// screen.
										MainActivity.main.finish();
									} else if (json.getInt("code") == 5112) {

										AVUser.getCurrentUser();
										AVUser.logOut();
										Applications.avUser = AVUser.getCurrentUser();

										editor = sharedPreferences.edit();
										editor.putString("username", "");
										editor.putString("userpass", "");
										editor.putString("type", "");
										editor.commit();
										editorSchool = sharedPreSchool.edit();
										editorSchool.putString("un_id", "");
										editorSchool.putString("name", "");
										editorSchool.putString("province", "");
										editorSchool.putString("provincename", "");
										editorSchool.putString("city", "");
										editorSchool.putString("cityname", "");
										editorSchool.commit();
										User user = new User();
										Applications.user = user;
										Intent intent = new Intent(
												MySystemActivityNew.this,
												LoginActivity.class);
										MySystemActivityNew.this.startActivity(intent);
										MySystemActivityNew.this.finish();
										MainActivity.main.finish();
									} else {
										Toast.makeText(MySystemActivityNew.this,
												json.getString("msg"),
												Toast.LENGTH_SHORT).show();
									}

								} catch (JSONException e) {
									// A reply that is not JSON, or that lacks code or msg, ends
									// here; the dialog is already gone, so the user sees no
									// message.
									e.printStackTrace();
								}
							}
						});
					} else {
						myDialog2.dismiss();
						Toast.makeText(MySystemActivityNew.this, "退出失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FLAG_CLEAR_OK:
				cacheSize = "";
				long fileSize0 = DataCleanManager
						.getCacheSize(new File(path1));
				long fileSize1 = DataCleanManager
						.getCacheSize(new File(path2));
				long fileSize2 = DataCleanManager
						.getCacheSize(new File(path3));
				// These are the same three paths that FLAG_CLEAR_CONFIRM deletes, so the shown
				// total matches what a clear removes.
				long fileSize = fileSize0 + fileSize1 + fileSize2;
				if (fileSize == 0) {
					cacheSize = "";
				}
				// Integer division truncates each unit: 512000 bytes gives 500KB, and 1572864
				// bytes gives 1M rather than 1.5M; anything below 1024 bytes, including 0, shows
				// 0KB.
				if (fileSize < 1024 * 1024) {
					cacheSize = fileSize / 1024 + "KB";
				} else if (fileSize < 1024 * 1024 * 1024) {
					cacheSize = fileSize / 1024 / 1024 + "M";
				} else
					cacheSize = fileSize / 1024 / 1024 / 1024 + "G";
				tv_cache_size.setText(cacheSize);
				break;
			case FLAG_CLEAR_CONFIRM:
				// Each call receives mHandler; the toast is built right after the three calls
				// return, using the size last stored in cacheSize.
				DataCleanManager.cleanCustomCache(path1, MySystemActivityNew.this,
						mHandler);
				DataCleanManager.cleanCustomCache(path2, MySystemActivityNew.this,
						mHandler);
				DataCleanManager.cleanCustomCache(path3, MySystemActivityNew.this,
						mHandler);
				Toast.makeText(MySystemActivityNew.this, "成功清除" + cacheSize + "缓存",
						Toast.LENGTH_LONG).show();
				break;
			// Code 3 starts MaoChaoDownLoadService with the APK URL in the downloadUrl extra; this
			// activity never posts this code itself.
			case 3:
				// 下载猫超
				Intent intent = new Intent();
				intent.putExtra("downloadUrl","https://www.mobileapp.example/download/maochao.apk");
				intent.setClass(MySystemActivityNew.this, MaoChaoDownLoadService.class);
				startService(intent);
				break;
			}
		}
	};
}
