/*
 * Builds the discovery screen, where three club tiles, three "more" links and the header image
 * each open their own activity through one shared click handler. The recommended-store list is
 * filled asynchronously: a FinalHttp GET is parsed by Gson into Store objects, and the list is
 * bound only when the response succeeds. The recent-activity list is a fixed two-entry list that
 * is bound at once. onCreateView inflates the layout, and initView then finds the views, registers
 * this fragment as their click listener and calls initListView, which loads both lists and sizes
 * the activity list.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.FoundActiveListActivity;
import com.pelletia.maomeng.FoundClubListActivity;
import com.pelletia.maomeng.FoundMyMessageActivity;
import com.pelletia.maomeng.FoundStoreListActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ClubDetailActiveAdapter;
import com.pelletia.maomeng.adapter.FoundActiveListAdapter;
import com.pelletia.maomeng.adapter.FoundStoreListAdapter;
import com.pelletia.maomeng.bean.Store;
import com.pelletia.maomeng.util.SetListHeight;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

//发现界面
public class FoundFragment extends Fragment implements View.OnClickListener {
	private Activity mContext;
	private RelativeLayout rl_found_club_one, rl_found_club_two,
			rl_found_club_three;
	private ListView lv_found_store, lv_found_active;// 推荐新店，近期活动
	private FoundStoreListAdapter foundStoreListAdapter; // 推荐新店的适配器
	private FoundActiveListAdapter foundActiveListAdapter; // 近期活动的适配器

	private TextView txt_found_store_more, txt_found_club_more,
			txt_found_active_more; // 更多
	private ImageView header_leftImg; // 返回的图片
	private List<String> list_store; // 推荐新店的集合
	private List<String> list_active; // 近期活动的集合

	/**
	 * One FinalHttp client and one Gson instance live as long as the fragment and are reused by
	 * each setList call.
	 */
	private FinalHttp finalHttp = new FinalHttp();
	private Gson gson = new Gson();
	/**
	 * Created once with the fragment and refilled in place by each successful store load, so each
	 * new adapter is given this same list object.
	 */
	private List<Store> stores = new ArrayList<Store>();


	// 加载推荐新店并填充近期活动
	private void setList() {
		String url = "http://shop.example/index.php/Home/Interface/get_all_shops/";
		// The request is asynchronous, so setList returns before any store arrives. lv_found_store
		// gets its adapter only in onSuccess, while list_active is filled and bound right away.
		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Any exception here, such as a body that is not a JSON array of stores, is caught
				// and dropped. The store list then keeps its previous adapter, or has none after a
				// first failed load.
				try {
					// TypeToken carries the generic type List<Store>, which a plain class literal
					// cannot express, so Gson can build Store elements.
					Type type = new TypeToken<List<Store>>() {
					}.getType();
					// The body is parsed as a JSON array of Store. stores is kept across calls, so
					// it is emptied before each successful load refills it.
					List<Store> list = gson.fromJson(t, type);
					stores.clear();
					for (int i = 0; i < list.size(); i++) {
						Store store = list.get(i);
						stores.add(store);
					}
					// A fresh adapter is created and set on every success, and getActivity() is
					// read when the callback runs, not when the request was sent.
					foundStoreListAdapter = new FoundStoreListAdapter(
							getActivity(), stores);
					lv_found_store.setAdapter(foundStoreListAdapter);
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
		// These two entries are fixed strings bound through ClubDetailActiveAdapter rather than
		// the foundActiveListAdapter field. This happens before setList returns, while the store
		// request may still be pending.
		list_active = new ArrayList<String>();
		list_active.add("篮球晋级赛");
		list_active.add("观影活动");
		lv_found_active.setAdapter(new ClubDetailActiveAdapter(getActivity(), list_active));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("TAG", "onCreateView()---");
		// 获得fragment的layout
		View contentLayout = inflater.inflate(R.layout.fragment_found, container,
				false);
		Log.d("TAG", "FragmentMessage------onCreateView");
		Log.i("TAG", "return contentLayout---");
		initView(contentLayout);

		return contentLayout;
	}

	// 子view的初化
	private void initView(View view) {
		// Every clickable view here uses this fragment as its listener, so each view id must match
		// a case in onClick to do anything.
		rl_found_club_one = (RelativeLayout) view
				.findViewById(R.id.rl_found_club_one);
		rl_found_club_one.setOnClickListener(this);// 跳到俱乐部详情页面
		rl_found_club_two = (RelativeLayout) view
				.findViewById(R.id.rl_found_club_two);
		rl_found_club_two.setOnClickListener(this);// 跳到俱乐部详情页面
		rl_found_club_three = (RelativeLayout) view
				.findViewById(R.id.rl_found_club_three);
		rl_found_club_three.setOnClickListener(this);// 跳到俱乐部详情页面
		lv_found_store = (ListView) view.findViewById(R.id.lv_found_store);
		lv_found_active = (ListView) view.findViewById(R.id.lv_found_active);
		txt_found_store_more = (TextView) view
				.findViewById(R.id.txt_found_store_more);
		txt_found_store_more.setOnClickListener(this);
		txt_found_club_more = (TextView) view
				.findViewById(R.id.txt_found_club_more);
		txt_found_club_more.setOnClickListener(this);
		txt_found_active_more = (TextView) view
				.findViewById(R.id.txt_found_active_more);
		txt_found_active_more.setOnClickListener(this);
		header_leftImg = (ImageView) view.findViewById(R.id.header_leftImg);
		header_leftImg.setOnClickListener(this);
		initListView();
	}

	// 初始化ListView
	private void initListView() {
		setList();
		// Runs after setList, when lv_found_active already holds its two-row adapter.
		// lv_found_store is not passed here because its adapter is set only later, when the
		// request succeeds.
		SetListHeight.setListViewHeightBasedOnChildren(lv_found_active);

	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click and given its target class by view id. All three club
		// tiles open ClubDetailActivity with no extras, so this intent does not tell the detail
		// screen which tile was tapped.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.header_leftImg:
			intent.setClass(getActivity(), FoundMyMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_found_club_more:
			intent.setClass(getActivity(), FoundClubListActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_found_club_one:
			intent.setClass(getActivity(), ClubDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_found_club_two:
			intent.setClass(getActivity(), ClubDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_found_club_three:
			intent.setClass(getActivity(), ClubDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_found_active_more:
			intent.setClass(getActivity(), FoundActiveListActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_found_store_more:
			intent.setClass(getActivity(), FoundStoreListActivity.class);
			startActivity(intent);
			break;
		// An unlisted id starts nothing, and the Intent is simply discarded.
		default:
			break;
		}
	}


}
