/*
 * Lists the current user's clubs in a paged pull-to-refresh list and returns the tapped club to
 * the caller. onCreate resets the page to 1 and calls getMy; onRefresh and onLoadMore change the
 * page and call it again. getMy posts the page with a page size of 10, walks a nested JSON reply
 * into MyClubs objects and either rebuilds the adapter (page 1) or appends and notifies. Tapping a
 * row sets result 1002 with the club's id and name and closes the screen.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ClubNameListAdapter;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubListActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private List<MyClubs> mList;
	private List<MyClubs> datalClubs;
	/**
	 * These static fields are shared by every instance and outlive the screen; onCreate resets
	 * page so each new screen starts from page 1.
	 */
	private static XListView mListView;
	private static ClubNameListAdapter adapter;
	private static int page = 1;
	private LinearLayout back;
	private static boolean flag = false;
	private static int pos = 0;
	private static GifView loading;
	private CustomTextView sure;
	private String org_id;
	private String nameString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clublist);
		setHeaderGone();
		Intent intent = getIntent();
		org_id = intent.getStringExtra("org_id");
		nameString = intent.getStringExtra("nameString");
		initView();
		mList = new ArrayList<MyClubs>();
		datalClubs = new ArrayList<MyClubs>();
		loading.setVisibility(View.VISIBLE);
		page = 1;
		getMy(page);
	}

	private void initView() {
		loading = (GifView) findViewById(R.id.loading);
		loading.setMovieResource(R.drawable.loading1);
		mListView = (XListView) findViewById(R.id.club_list);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 Intent intent = new Intent();
				 // The tapped position is shifted by one, so list position 1 maps to mList index
				 // 0.
				 intent.putExtra("id", mList.get(position - 1).id);
				 intent.putExtra("clubName", mList.get(position - 1).name);
				 setResult(1002, intent);
				
				 finish();
				 
			}
		});
		back = (LinearLayout) findViewById(R.id.back33);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		sure = (CustomTextView) findViewById(R.id.sure);
	}

	private void getMy(int page) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", "" + page);
		// Fixed page size of 10 rows per request.
		params.put("pages", "10");
		System.out.println("params===" + params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.My, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loading.setVisibility(View.GONE);
				// The parameter shadows the static field, hence the qualified name. Rolling back
				// keeps paging in step: if loading page 3 fails, page returns to 2 and the next
				// load-more asks for 3 again.
				if (page > 1)
					ClubListActivity.page = page - 1;
				mListView.stopRefresh();
				mListView.stopLoadMore();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loading.setVisibility(View.GONE);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// Clubs sit at list.data[0][0].list.data, each an array of strings; any
						// missing level throws JSONException, which is only printed, leaving the
						// list unchanged.
						JSONObject list = json.getJSONObject("list");
						JSONArray data = list.getJSONArray("data");
						JSONArray data0 = data.getJSONArray(0);
						JSONObject list2 = data0.getJSONObject(0);
						JSONObject jsonObject = list2.getJSONObject("list");
						JSONArray data2 = jsonObject.getJSONArray("data");
						// Only page 1 clears the list; a later page with no rows leaves the shown
						// list as it was.
						if (page == 1) {
							mList.clear();
						}
						if (data2.length() > 0) {
							for (int i = 0; i < data2.length(); i++) {
								JSONArray array = data2.getJSONArray(i);
								List<String> sList = new ArrayList<String>();
								for (int j = 0; j < array.length(); j++) {
									String ssString = array.getString(j);
									sList.add(ssString);
								}
								MyClubs myClub = new MyClubs(sList);
								mList.add(myClub);
							}
						}
						if (page == 1) {
							adapter = new ClubNameListAdapter(
									ClubListActivity.this, mList);
							mListView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}

					} else {
						Toast.makeText(ClubListActivity.this,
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
	public void onRefresh() {
		page = 1;
		getMy(page);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; a failed request undoes this in onFailure.
		page = page + 1;
		getMy(page);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("按下了back键   onBackPressed()");
	}

}
