/*
 * Lets the user spread gold coins over their clubs. onCreate reads the coin balance from the
 * "goldCoin" extra, then getMy fetches the club list and builds a ClubContributeEntity per club,
 * defaulting to one coin and unchecked. It splits these by admin value into three lists, each
 * shown through its own adapter. Tapping the contribute button sums the coins of every checked
 * club via getSelectedValue and checks that sum against the balance. It then shows a progress
 * dialog and calls contribute, which posts the selection as a JSON array and closes the screen on
 * code 0.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ClubContributeListAdapterNew;
import com.pelletia.maomeng.bean.ClubContributeEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Title 俱乐部贡献
 */
public class ClubContributeActivity extends BaseActivity{
	private MyListView listview_create;
	private MyListView listview_manage;
	private MyListView listview_join;
	private ClubContributeListAdapterNew createAdapter;
	private ClubContributeListAdapterNew manageAdapter;
	private ClubContributeListAdapterNew joinAdapter;
	private TextView tv_create;
	private TextView tv_join;
	private TextView tv_manage;
	private LinearLayout backkk;
	
	private CustomTextView tv_contribute;
	private CustomTextView tv_jinbi;

	private List<ClubContributeEntity> createLists = new ArrayList<ClubContributeEntity>();
	private List<ClubContributeEntity> manageLists = new ArrayList<ClubContributeEntity>();
	private List<ClubContributeEntity> joinLists = new ArrayList<ClubContributeEntity>();
	private List<ClubContributeEntity> mList; //社团数据列表
	
	private ProgressDialog progressDialog;
	
	private int goldCoin;//金币数量
	/**
	 * Total coins of the checked clubs. Every getSelectedValue call recomputes it from zero, so it
	 * is current only right after such a call.
	 */
	private int selectCoin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_contribute);
		setHeaderGone();
		// A missing extra gives 0, which makes every contribute tap show the zero-balance toast.
		goldCoin = getIntent().getIntExtra("goldCoin", 0);
		initView();
		getMy();//获取我的社团数据
	}

	private void initView() {
		backkk = (LinearLayout)findViewById(R.id.backkk);
		backkk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		tv_contribute = (CustomTextView) findViewById(R.id.tv_contribute);
		tv_jinbi = (CustomTextView) findViewById(R.id.tv_jinbi);
		tv_jinbi.setText(String.valueOf(goldCoin));
		
		tv_create = (TextView) findViewById(R.id.tv_create);
		tv_manage = (TextView) findViewById(R.id.tv_manage);
		tv_join = (TextView) findViewById(R.id.tv_join);
		
		listview_create = (MyListView) findViewById(R.id.listview_create);
		listview_manage = (MyListView) findViewById(R.id.listview_manage);
		listview_join = (MyListView) findViewById(R.id.listview_join);

		createAdapter = new ClubContributeListAdapterNew(ClubContributeActivity.this,createLists);
		manageAdapter = new ClubContributeListAdapterNew(ClubContributeActivity.this,manageLists);
		joinAdapter = new ClubContributeListAdapterNew(ClubContributeActivity.this,joinLists);
		
		// Each adapter gets its list view and is attached right away. getMy later only calls
		// notifyDataSetChanged on them.
		createAdapter.setListView(listview_create);
		manageAdapter.setListView(listview_manage);
		joinAdapter.setListView(listview_join);
		
		listview_create.setAdapter(createAdapter);
		listview_manage.setAdapter(manageAdapter);
		listview_join.setAdapter(joinAdapter);
		
		tv_contribute.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Called first so selectCoin reflects the current checks. The string it returns is
				// discarded here, and contribute builds it again.
				getSelectedValue();
				// The checks run in order: zero balance, then a sum above the balance, then
				// nothing checked. Example: a balance of 3 with two checked clubs at one coin each
				// gives selectCoin 2, which passes and starts the request. A balance of 1 with the
				// same picks shows the shortage toast.
				if(goldCoin !=0){
					if(selectCoin <= goldCoin ){
						if(selectCoin == 0){
							Toast.makeText(ClubContributeActivity.this, "请先选择社团", Toast.LENGTH_SHORT).show();
						}else{
							// The button stays disabled until contribute's callback re-enables it,
							// so further taps are ignored while the request is in flight.
							tv_contribute.setEnabled(false);
							progressDialog = new ProgressDialog(ClubContributeActivity.this);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressDialog.setMessage("贡献中,请稍等...");
							progressDialog.setCancelable(true);
							progressDialog.setCanceledOnTouchOutside(false);
							// Backing out of the dialog closes the whole screen rather than only
							// the dialog.
							progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface arg0) {
									finish();
								}
								
							});
					        
					        Window window = progressDialog.getWindow();
					        WindowManager.LayoutParams lp = window.getAttributes();
					        // The dialog window is drawn at 0.7 opacity, and the content behind it
					        // is dimmed by 0.8.
					        lp.alpha = 0.7f;
					        lp.dimAmount = 0.8f;
							window.setAttributes(lp);
							progressDialog.show();
							
							contribute();
						}
						
					}else{
						Toast.makeText(ClubContributeActivity.this, "您可贡献的金币数量不足", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(ClubContributeActivity.this, "金币数为零，快去赚取金币吧", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	
	private void getMy() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("words", "");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.MyOrgList, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				// Runs only on a reload. On the first call mList is null and the lists are already
				// empty.
				if (null != mList) {
					mList.clear();
					createLists.clear();
					manageLists.clear();
					joinLists.clear();
				}
				
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");// 判断是否为0
					JSONArray array = json.getJSONArray("data");// 数据
					if (code == 0) {
						// Each entity is built by hand. Any missing key throws JSONException,
						// which is caught below and stops the loop before the lists are split, so
						// no rows are added.
						mList = new ArrayList<ClubContributeEntity>();
						for (int i = 0; i < array.length(); i++) {
							ClubContributeEntity entity = new ClubContributeEntity();							
							JSONObject object = (JSONObject) array.get(i);
							entity.setIdentificate_type(object.getString("identificate_type"));
							entity.setName(object.getString("name"));
							entity.setUniversity(object.getString("university"));
							entity.setBackground_pic(object.getString("background_pic"));
							entity.setOrg_id(Integer.valueOf(object.getString("id")));
							entity.setAdmin(object.getString("admin"));//0为加入，1为创建，2为管理
							entity.setThumb(object.getString("thumb"));
							// Every club starts with one coin and unchecked, so each ticked club
							// counts as one coin unless its coin value is changed later.
							entity.setCoin(1);
							entity.setIsChecked(false);
							mList.add(entity);
						}
						if (null != mList && mList.size() > 0) {
							for (int i = 0; i < mList.size(); i++) {
								if ("1".equals(mList.get(i).getAdmin())) {
									createLists.add(mList.get(i));
								} else if ("2".equals(mList.get(i).getAdmin())) {
									manageLists.add(mList.get(i));
								} else if ("0".equals(mList.get(i).getAdmin())) {
									joinLists.add(mList.get(i));
								}
							}
							
							// Headers are only ever hidden here, never shown, so a non-empty
							// section keeps the visibility it has from the layout.
							if (createLists.size() == 0) {
								tv_create.setVisibility(View.GONE);
							} else {
								// A refresh is used because each adapter was already attached in
								// initView and given the list that has just been refilled.
								createAdapter.notifyDataSetChanged();
							}

							if (manageLists.size() == 0) {
								tv_manage.setVisibility(View.GONE);
							} else {
								manageAdapter.notifyDataSetChanged();
							}
							
							if (joinLists.size() == 0) {
								tv_join.setVisibility(View.GONE);
							} else {
								joinAdapter.notifyDataSetChanged();
							}
							
							Log.e("", "createLists===>" + createLists.toString());
							Log.e("", "manageLists===>" + manageLists.toString());
							Log.e("", "joinLists===>" + joinLists.toString());
						}

					} else {
						Toast.makeText(ClubContributeActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/**
	 * Sends the selection rebuilt by getSelectedValue as "devoteobj", for example
	 * [{"org_id":7,"coin":1},{"org_id":9,"coin":1}].
	 */
	private void contribute(){
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("devoteobj", getSelectedValue());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgDevote, params, new AjaxCallBack<Object>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
				// Both outcomes re-enable the button and dismiss the dialog, so the user can try
				// again after a failure.
				tv_contribute.setEnabled(true);
				progressDialog.dismiss();
				Toast.makeText(ClubContributeActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				tv_contribute.setEnabled(true);
				progressDialog.dismiss();
				// Only a JSON body with code 0 shows the success toast and closes the screen.
				// A non-zero code shows the server message. Any other body leaves the screen open with no message.
				try {
					// 判断返回码是否为0
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						Toast.makeText(ClubContributeActivity.this, "恭喜您，贡献成功!", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(ClubContributeActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
	/*
	 * 拼接选中的项
	 */
	private String getSelectedValue(){
		// Walks the create, manage and join adapters in that order. It adds an org_id/coin object
		// for each checked entity and adds that entity's coin to selectCoin, which is reset first
		// so repeated calls do not double-count.
		JSONArray jsonArray = new JSONArray();
		selectCoin = 0;
		if(createAdapter !=null){
			try {
				for (int i = 0; i < createAdapter.mList.size(); i++) {
					if (createAdapter.mList.get(i).isChecked()) {
						JSONObject jsonobject = new JSONObject();
						jsonobject.put("org_id", createAdapter.mList.get(i).getOrg_id());
						jsonobject.put("coin", createAdapter.mList.get(i).getCoin());
						selectCoin += createAdapter.mList.get(i).getCoin();
						jsonArray.put(jsonobject);
					}
				}
			} catch (Exception e) {
				// An exception here stops only this list's loop. Objects already added stay in the
				// array, and the remaining lists are still read.
				e.printStackTrace();
			}
		}
		if(manageAdapter !=null){
			try {
				for (int i = 0; i < manageAdapter.mList.size(); i++) {
					if (manageAdapter.mList.get(i).isChecked()) {
						JSONObject jsonobject = new JSONObject();
						jsonobject.put("org_id", manageAdapter.mList.get(i).getOrg_id());
						jsonobject.put("coin", manageAdapter.mList.get(i).getCoin());
						selectCoin += manageAdapter.mList.get(i).getCoin();
						jsonArray.put(jsonobject);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(joinAdapter !=null){
			try {
				for (int i = 0; i < joinAdapter.mList.size(); i++) {
					if (joinAdapter.mList.get(i).isChecked()) {
						JSONObject jsonobject = new JSONObject();
						jsonobject.put("org_id", joinAdapter.mList.get(i).getOrg_id());
						jsonobject.put("coin", joinAdapter.mList.get(i).getCoin());
						selectCoin += joinAdapter.mList.get(i).getCoin();
						jsonArray.put(jsonobject);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		// With nothing checked this returns "[]" and selectCoin stays 0.
		String str = jsonArray.toString();
		Log.e("", "result===>" + str);
		return str;
	}
}
