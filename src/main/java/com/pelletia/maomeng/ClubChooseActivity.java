/*
 * Lets the user pick one of their clubs and then opens either the dynamic-publishing screen or the
 * activity-creation screen for it, chosen by the integer "flag" extra. Each time the screen is
 * created or resumed, getMy posts the session token to the club-list endpoint. It parses the
 * "data" array with Gson and splits the clubs by admin value into three lists, each with its own
 * adapter and list view. A section's header and item listener are set only when its list is
 * non-empty. Picking a club sets RESULT_OK, starts the target screen with the club id and finishes
 * this one.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.ClubChooseAdapter;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.net.Port;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title 选择社团
 */
public class ClubChooseActivity extends BaseActivity implements View.OnClickListener {

	private ImageView imgback;
	private MyListView listview_create;
	private MyListView listview_manage;
	private MyListView listview_join;
	private ClubChooseAdapter createAdapter;
	private ClubChooseAdapter manageAdapter;
	private ClubChooseAdapter joinAdapter;
	private List<MyClubsEntity> datalClubs;
	private TextView tv_create;
	private TextView tv_join;
	private TextView tv_manage;

	/**
	 * These three lists are handed to the adapters in initListView and are cleared and refilled in
	 * place on each reload rather than replaced, so the references the adapters hold stay the
	 * same.
	 */
	private List<MyClubsEntity> createLists = new ArrayList<MyClubsEntity>();
	private List<MyClubsEntity> manageLists = new ArrayList<MyClubsEntity>();
	private List<MyClubsEntity> joinLists = new ArrayList<MyClubsEntity>();
	/**
	 * Last parsed response. It is null until the first successful parse, and a non-null value
	 * signals that earlier results must be cleared before new ones are split.
	 */
	private List<MyClubsEntity> mList; // 社团数据列表
	private int page = 1;
	/**
	 * Read from the launching intent in onCreate. The value 0 sends a picked club to
	 * ClubPublishDynamicActivity, and any other value sends it to MyActiveCreateActivity.
	 */
	private int flag = 0;// flag为0为创建动态，flag为1为创建活动

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_choose);
		setTitle("我的社团");
		datalClubs = new ArrayList<MyClubsEntity>();

		// Defaults to 0 when the caller passes no flag, so the dynamic-publishing path is taken.
		flag = getIntent().getIntExtra("flag", 0);

		initListView();
		getMy(page);
		setHeaderGone();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets page to 1 and reloads, so every return to this screen fetches the club list
		// again.
		page = 1;
		getMy(page);// 获取我的社团数据
	}

	// 初始化ListView
	private void initListView() {
		// All three headers start hidden, and getMy makes a header visible only after its list
		// holds at least one club.
		tv_create = (TextView) findViewById(R.id.tv_create);
		tv_manage = (TextView) findViewById(R.id.tv_manage);
		tv_join = (TextView) findViewById(R.id.tv_join);
		// 状态为创建的title头部是否显示
		tv_create.setVisibility(View.GONE);
		// 状态为管理的title头部是否显示
		tv_manage.setVisibility(View.GONE);
		// 状态为加入的title头部是否显示
		tv_join.setVisibility(View.GONE);

		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		listview_create = (MyListView) findViewById(R.id.listview_create);
		listview_manage = (MyListView) findViewById(R.id.listview_manage);
		listview_join = (MyListView) findViewById(R.id.listview_join);

		// 创建适配器
		createAdapter = new ClubChooseAdapter(ClubChooseActivity.this,
				createLists);
		// Adapters are created once here but are attached to their list views only inside getMy's
		// success callback.
		manageAdapter = new ClubChooseAdapter(ClubChooseActivity.this,
				manageLists);
		joinAdapter = new ClubChooseAdapter(ClubChooseActivity.this, joinLists);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		default:
			break;
		}
	}

	// 获取网络数据
	private void getMy(int page) {
		// Posts the session token and an empty "words" value to the club-list endpoint. Results
		// arrive asynchronously in onSuccess, while onFailure leaves the current lists untouched.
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
				System.out.println("社团列表===============" + t.toString());

				// Skipped on the first load because mList is still null. On later loads it empties
				// every list and reattaches each adapter, so the views show the emptied lists
				// before the new data is split.
				if (null != mList) {
					mList.clear();
					createLists.clear();
					manageLists.clear();
					joinLists.clear();
					listview_create.setAdapter(createAdapter);
					listview_manage.setAdapter(manageAdapter);
					listview_join.setAdapter(joinAdapter);
				}

				try {
					JSONObject json = new JSONObject(t.toString());
					// A missing "code" or "data" key throws JSONException, which is only printed,
					// so the lists stay as they were after the clearing step above.
					int code = json.getInt("code");// 判断是否为0
					JSONArray array = json.getJSONArray("data");// 数据
					if (code == 0) {
						// TypeToken captures the generic List<MyClubsEntity> type so Gson can
						// build typed entities from the array text.
						Type type = new TypeToken<List<MyClubsEntity>>() {
						}.getType();
						mList = new Gson().fromJson(array.toString(), type);
						// A null result skips every header and adapter update. An empty result hides
						// all headers.
						if (null != mList) {
							// Admin "1" goes to created, "2" to managed and "0" to joined, and any
							// other value lands in no list and is not shown. Example: admins 1, 0,
							// 0 give one created club and two joined clubs.
							for (int i = 0; i < mList.size(); i++) {
								if ("1".equals(mList.get(i).getAdmin())) {
									createLists.add(mList.get(i));
								} else if ("2".equals(mList.get(i).getAdmin())) {
									manageLists.add(mList.get(i));
								} else if ("0".equals(mList.get(i).getAdmin())) {
									joinLists.add(mList.get(i));
								}
							}

							if (createLists.size() == 0) {
								tv_create.setVisibility(View.GONE);
							} else {
								tv_create.setVisibility(View.VISIBLE);
								listview_create.setAdapter(createAdapter);
								// arg2 is the clicked row position and is used directly as the
								// index into createLists.
								listview_create
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> arg0,
													View arg1, int arg2,
													long arg3) {
												// RESULT_OK is set before finishing, so a caller
												// that started this screen for a result learns that
												// a club was chosen.
												setResult(RESULT_OK);

												if (flag == 0) {
													Intent intent = new Intent(
															ClubChooseActivity.this,
															ClubPublishDynamicActivity.class);
													intent.putExtra("org_id",
															createLists.get(
																	arg2)
																	.getId());
													intent.putExtra("nameString", createLists.get(
															arg2).getName());
													startActivity(intent);
													ClubChooseActivity.this
															.finish();
												} else {
													Intent intent = new Intent();
													intent.setClass(
															ClubChooseActivity.this,
															MyActiveCreateActivity.class);
													intent.putExtra("org_id",
															createLists.get(
																	arg2)
																	.getId());
													// Only the created-club path passes "owner", as a
													// string built from the club's owner value. The
													// managed and joined paths send just "org_id" to
													// MyActiveCreateActivity.
													intent.putExtra("owner",
															"" + createLists.get(arg2).getOwner());
													startActivity(intent);
													ClubChooseActivity.this
															.finish();
												}

											}
										});
							}

							if (manageLists.size() == 0) {
								tv_manage.setVisibility(View.GONE);
							} else {
								tv_manage.setVisibility(View.VISIBLE);
								listview_manage.setAdapter(manageAdapter);
								listview_manage
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> arg0,
													View arg1, int arg2,
													long arg3) {
												setResult(RESULT_OK);

												if (flag == 0) {
													Intent intent = new Intent(
															ClubChooseActivity.this,
															ClubPublishDynamicActivity.class);
													intent.putExtra("org_id",
															manageLists.get(
																	arg2)
																	.getId());
													intent.putExtra("nameString", manageLists.get(
															arg2).getName());
													startActivity(intent);
													ClubChooseActivity.this
															.finish();
												} else {
													Intent intent = new Intent();
													intent.setClass(
															ClubChooseActivity.this,
															MyActiveCreateActivity.class);
													intent.putExtra("org_id",
															manageLists.get(
																	arg2)
																	.getId());
													startActivity(intent);

													ClubChooseActivity.this
															.finish();
												}

											}
										});
							}

							if (joinLists.size() == 0) {
								tv_join.setVisibility(View.GONE);
							} else {
								tv_join.setVisibility(View.VISIBLE);
								listview_join.setAdapter(joinAdapter);
								listview_join
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> arg0,
													View arg1, int arg2,
													long arg3) {
												setResult(RESULT_OK);

												if (flag == 0) {
													Intent intent = new Intent(
															ClubChooseActivity.this,
															ClubPublishDynamicActivity.class);
													intent.putExtra("org_id",
															joinLists.get(arg2)
																	.getId());
													intent.putExtra("nameString", joinLists.get(
															arg2).getName());
													startActivity(intent);
													ClubChooseActivity.this
															.finish();
												} else {
													Intent intent = new Intent();
													intent.setClass(
															ClubChooseActivity.this,
															MyActiveCreateActivity.class);
													intent.putExtra("org_id",
															joinLists.get(arg2)
																	.getId());
													startActivity(intent);
													ClubChooseActivity.this
															.finish();
												}

											}
										});
							}

						}

					} else {
						// A non-zero code shows the server's "msg" text and adds no clubs to the
						// lists.
						Toast.makeText(ClubChooseActivity.this,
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
