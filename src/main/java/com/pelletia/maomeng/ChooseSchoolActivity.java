/*
 * Lets a new user pick a region and then a school, then registers the account under that school.
 * onCreate reads account and password from the intent and calls sysRegion(0) to fill the region
 * list. Its first entry, and any tapped entry, calls sysRegionSchool to fill the school list.
 * Tapping a school stores its fields in the "school" preferences file and calls regist(), which
 * posts the account to Port.Register and opens LoginActivity when the server reports code 0. Both
 * list requests hit Port.sysRegion and differ only in region_id and which element of the response
 * they read.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.AVInstallation;
import com.pelletia.maomeng.bean.Area;
import com.pelletia.maomeng.bean.School;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSchoolActivity extends BaseActivity {

	private ListView lvArea,lvSchool;
	/**
	 * areaList and areaNames are filled together, so row i of lvArea maps to areaList.get(i);
	 * schoolsList and schoolNames pair up the same way for lvSchool.
	 */
	private List<Area> areaList;
	private List<String> areaNames;
	private List<School> schoolsList;
	private List<String> schoolNames;
	private ArrayAdapter<String> adapterArea,adapterSchool;
	/**
	 * Each request creates a new dialog in this field, and its callbacks dismiss whatever dialog
	 * the field holds when they run.
	 */
	private ProgressDialog progressDialog;
	private String account,password,installationId;
	private String UMENGchannelName;
	private String un_id;
	private School school;
	private ProgressDialog myDialog = null;
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_school);
		
		Intent intent=getIntent();
		account=intent.getStringExtra("account");
		password=intent.getStringExtra("password");
		areaList=new ArrayList<Area>();
		schoolsList=new ArrayList<School>();
		areaNames=new ArrayList<String>();
		schoolNames=new ArrayList<String>();
		// Private preferences file where the tapped school's id, name, province and city are
		// saved.
		sharedPreferences =getSharedPreferences("school", MODE_PRIVATE);
		editor=sharedPreferences.edit();
		setHeaderShow();
		setTitle("选择学校");
		setLeftImgResource(R.drawable.icon_back);
		lvArea=(ListView) findViewById(R.id.lvArea);
		lvSchool=(ListView) findViewById(R.id.lvSchool);
		// Starts the region, then school, chain with region_id 0; the channel name and
		// installation id below are read only later, when a school is tapped.
		sysRegion(0);
		UMENGchannelName = getChannelName(ChooseSchoolActivity.this, "UMENG_CHANNEL");
		installationId = AVInstallation.getCurrentInstallation().getInstallationId();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	
	/**
	 * Shows a non-cancelable dialog and posts region_id as a decimal string; both callbacks
	 * dismiss the dialog before doing anything else.
	 */
	public void sysRegion(int id) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("区域加载中...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		AjaxParams params = new AjaxParams();
		params.put("token","");
		params.put("region_id", id+"");
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
			
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				progressDialog.dismiss();
				 System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					// Expected shape: code, then list.data, an array whose first element is itself
					// an array of objects; this method reads object 0 of it, and each row of its
					// list.data is an array converted item by item to strings for the Area
					// constructor.
					if (json.getInt("code") == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array = obj.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						JSONObject jsonObject = array2.getJSONObject(0);
						JSONObject objecttemp = jsonObject.getJSONObject("list");
						JSONArray arraydata = objecttemp.getJSONArray("data");
						// Cleared before refilling so a repeated load does not append duplicate
						// rows.
						areaList.clear();
						areaNames.clear();
						for (int i = 0; i < arraydata.length(); i++) {
							JSONArray array3 = (JSONArray) arraydata.get(i);
							List<String> listVisit = new ArrayList<String>();
							for (int k = 0; k < array3.length(); k++) {
								String cate1 = array3.get(k).toString();
								listVisit.add(cate1);
							}
							Area msgSystem = new Area(listVisit);
							areaList.add(msgSystem);
							areaNames.add(msgSystem.name);
						}
						// With no regions, no adapter or listener is set and no school request is
						// made.
						if(areaNames.size()>0){
							adapterArea=new ArrayAdapter<String>(ChooseSchoolActivity.this,android.R.layout.simple_list_item_1,areaNames);
							lvArea.setAdapter(adapterArea);
							lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									sysRegionSchool(areaList.get(position).region_id);

								}
							});
							// Loads the schools of the first region at once, so the school list is
							// filled without a tap.
							sysRegionSchool(areaList.get(0).region_id);

						}
					} else {
						// A non-zero code shows the server's msg text; in both branches the dialog
						// is already dismissed, so a JSONException only prints its stack trace.
						Toast.makeText(ChooseSchoolActivity.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Same request and parsing as sysRegion, but with the region's id string and reading object 1
	 * of the inner array instead of object 0.
	 */
	private void sysRegionSchool(String id){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("学校加载中...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		AjaxParams params = new AjaxParams();
		params.put("token","");
		params.put("region_id", id);
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {	
			
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				progressDialog.dismiss();
				 System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array = obj.getJSONArray("data");
						JSONArray array2 = array.getJSONArray(0);
						JSONObject jsonObject = array2.getJSONObject(1);
						JSONObject objecttemp = jsonObject.getJSONObject("list");
						JSONArray arraydata = objecttemp.getJSONArray("data");
						schoolsList.clear();
						schoolNames.clear();
						for (int i = 0; i < arraydata.length(); i++) {
							JSONArray array3 = (JSONArray) arraydata.get(i);
							List<String> listVisit = new ArrayList<String>();
							for (int k = 0; k < array3.length(); k++) {
								String cate1 = array3.get(k).toString();
								listVisit.add(cate1);
							}
							School msgSystem = new School(listVisit);
							schoolsList.add(msgSystem);
							schoolNames.add(msgSystem.name);
						}
						if(schoolNames.size()>0){
							adapterSchool=new ArrayAdapter<String>(ChooseSchoolActivity.this,android.R.layout.simple_list_item_1,schoolNames);
							lvSchool.setAdapter(adapterSchool);
							lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									// regist() only starts an asynchronous request, so the list is
									// locked and the preferences are committed right away, whether
									// or not registration later succeeds.
									school=schoolsList.get(position);
									un_id = school.un_id;
									regist();
									lvSchool.setClickable(false);
									editor.putString("un_id", school.un_id);
									editor.putString("name", school.name);
									editor.putString("province", school.province);
									editor.putString("provincename", school.provincename);
									editor.putString("city", school.city);
									editor.putString("cityname", school.cityname);
									editor.commit();
								}
							});
						}
					} else {
						Toast.makeText(ChooseSchoolActivity.this, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Returns the string meta-data value under key from the manifest, or null when ctx is null,
	 * the package is not found, there is no meta-data, or the key is missing.
	 */
	public static String getChannelName(Activity ctx, String key) {
		if (ctx == null) {
			return null;
		}
		String channelName = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						channelName = applicationInfo.metaData.getString(key);
					}
				}

			}
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return channelName;
	}

	 /**
	  * Builds the nickname by masking characters 3 to 6 of the account, e.g. 13812345678 becomes
	  * 138****5678; the account must have at least seven characters or setCharAt throws.
	  */
	 private void regist(){
		 AjaxParams params = new AjaxParams();
			StringBuffer nack = new StringBuffer(account);
		     nack.setCharAt(3, '*');
		     nack.setCharAt(4, '*');
		     nack.setCharAt(5, '*');
		     nack.setCharAt(6, '*');
	        params.put("account", account);
	        params.put("password",password);
	        params.put("msgtype", "1");
	        params.put("university_id", un_id);
	        params.put("gender", "0");
	        params.put("nickname",nack+"");
	        params.put("type", "1");
	        
	        params.put("UUID", installationId);
	        params.put("register_channel", UMENGchannelName);
			params.put("u_device", "android");
	        
	        FinalHttp fh = new FinalHttp();
			fh.post(Port.Register, params, new AjaxCallBack<Object>() {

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
						// On success the list stays locked, the server message is shown, a
						// cancelable empty progress dialog appears and LoginActivity is opened
						// through the BaseActivity helper.
						if (code == 0) {
							lvSchool.setClickable(false);
							Toast.makeText(ChooseSchoolActivity.this, json.getString("msg"),
									Toast.LENGTH_LONG).show();
							myDialog = ProgressDialog.show(ChooseSchoolActivity.this, "", "", true);
							myDialog.setCancelable(true);
							startActivity(LoginActivity.class);
						} else {
							// On a server-side refusal the school list is made clickable again so
							// another school can be tried.
							lvSchool.setClickable(true);
							Toast.makeText(ChooseSchoolActivity.this, json.getString("msg"),
									Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			
				}
			});
	 }
}
