/*
 * Shows an about screen with a fixed version label, a row that opens the advice screen, and a row
 * that hands update checking to the Umeng update agent. A second update path, checkVersion, reads
 * the installed version name, stores the current time in preferences, then runs getVersion to
 * fetch the latest version info over HTTP on a worker thread. getVersion's onPostExecute compares
 * versions and, when the server's is newer, offers to start DownLoadService with the download URL,
 * asking for confirmation again when Wi-Fi is not connected.
 */
package com.pelletia.maomeng;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.CheckVersion;
import com.pelletia.maomeng.util.HTTPTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         描述：关于我们页面
 * 
 */
public class AboutUsActivity extends BaseActivity{

	/**
	 * Preferences file named versionTime, holding the time of the last checkVersion call as a
	 * string of epoch milliseconds; init reads it and checkVersion overwrites it.
	 */
	private SharedPreferences myshSharedPreferences;
	private ProgressDialog myDialog = null;
	private ProgressDialog myDialog2 = null;
	private RelativeLayout rl_advice , checkVersion;
	/**
	 * downloadUrl, description and newVersion are written by doInBackground on a worker thread and
	 * read later on the UI thread in onPostExecute and the dialog click handlers.
	 */
	private String currentVersion, downloadUrl, description, versionTime, newVersion;
	/**
	 * Wi-Fi network info obtained once in init; the update dialog uses it to decide whether to
	 * download at once or warn about mobile data.
	 */
	private NetworkInfo mWifi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		setTitle("关于我们");
        setHeaderShow();
		init();
    }
	/**
	 * 
	 * 初始化视图
	 * 
	 */
	private void init() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		myshSharedPreferences = getSharedPreferences("versionTime", MODE_PRIVATE);
		// Stays null until checkVersion has stored a timestamp at least once.
		versionTime = myshSharedPreferences.getString("versionTime", null);
		TextView v = (TextView) findViewById(R.id.version);
		// The label shows this fixed string, not the package's versionName, so it does not follow
		// the installed version.
		String versionName = "2.0.1";// 版本号
		v.setText(versionName);
		
		rl_advice = (RelativeLayout) findViewById(R.id.rl_advice);
		rl_advice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(AboutUsActivity.this,
						MySystemAdviceActivity.class);
				AboutUsActivity.this.startActivity(it);
			}
		});
		checkVersion = (RelativeLayout) findViewById(R.id.checkVersion);
		checkVersion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				check();
			}
		});
	}


	private void check(){

		// The version row goes through the Umeng agent only; it does not call checkVersion or
		// getVersion.
		UmengUpdateAgent.forceUpdate(this);



	}

	/**
	 * 
	 * @Title: checkVersion 检测版本号
	 * @return void 返回类型
	 * @throws PackageManager.NameNotFoundException
	 */
	public void checkVersion() throws PackageManager.NameNotFoundException {
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				this.getPackageName(), 0);
		// currentVersion must be set before the task starts, because doInBackground falls back to
		// it on a JSON error and onPostExecute compares against it.
		currentVersion = packInfo.versionName;
		SharedPreferences.Editor myEditor = myshSharedPreferences.edit();
		// The timestamp is saved before the request, so it records the attempt even if the fetch
		// later fails.
		myEditor.putString("versionTime", String.valueOf(System
				.currentTimeMillis()));
		myEditor.commit();
		new getVersion().execute();
		
	}

	private class getVersion extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String url = Port.checkVersion;
			// A null response leaves s null, and onPostExecute then shows neither a dialog nor a
			// toast.
			String result = HTTPTools.DatebyparamsGet(url);
			String s = null;
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					newVersion = json.getString("number");
					downloadUrl = json.getString("url");
					description = json.getString("description");
					
				} catch (JSONException e) {
					e.printStackTrace();
					// On malformed JSON or a missing key, the installed version is returned
					// instead of null, so onPostExecute compares the installed version with
					// itself.
					newVersion = currentVersion;
				}
				s = newVersion;
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			final String s = result;
			if (s != null) {
				// Only a negative result opens the update dialog; zero or a positive result shows
				// the no-new-version toast.
				int compare = CheckVersion.compare(currentVersion, s);
				if (compare < 0) {
					 AlertDialog.Builder builder = new AlertDialog.Builder(AboutUsActivity.this);
					    builder.setTitle("您有新版本");
					    builder.setMessage("当前版本号:"+currentVersion+"\n"+"最新版本号:"
					    +s+"\n"+"更新内容:"+"\n"+description)
					           .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int id) {
					                   // User clicked OK button
					            	   if(mWifi.isConnected()){
					            		   	Intent intent=new Intent();
											// Both download branches pass the URL under the same
											// downloadUrl extra that DownLoadService is started
											// with.
											intent.putExtra("downloadUrl", downloadUrl);
											intent.setClass(AboutUsActivity.this,DownLoadService.class);
											startService(intent);
					            	   }else{
					            		   
					            		   // Without Wi-Fi a second dialog asks before starting
					            		   // the download over mobile data.
					            		   AlertDialog.Builder builder = new AlertDialog.Builder(AboutUsActivity.this);
										    builder.setTitle("真的要下载吗?");
										    builder.setMessage("当前正在使用流量,真的要下载吗？")
										           .setPositiveButton("更新", new DialogInterface.OnClickListener() {
										               public void onClick(DialogInterface dialog, int which) {
										            	   Intent intent=new Intent();
															intent.putExtra("downloadUrl", downloadUrl);
															intent.setClass(AboutUsActivity.this,DownLoadService.class);
															startService(intent);
										               }
										           })
										           .setNegativeButton("不更新", new DialogInterface.OnClickListener() {
										               public void onClick(DialogInterface dialog, int which) {
										                   dialog.dismiss();
										               }
										           });
										    AlertDialog dialog2 = builder.create();
										    dialog2.show();
					            	   }
					               }
					           })
					           .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int id) {
					                   // User cancelled the dialog
					            	   dialog.cancel();
					               }
					           });
					    AlertDialog dialog = builder.create();
					    dialog.show();
				
				} else {
					Toast.makeText(Applications.context, "暂无新版本",
							Toast.LENGTH_SHORT).show();
				}
			}
			if (myDialog != null) {
				myDialog.dismiss();
			}

		}
	}
}
