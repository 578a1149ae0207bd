/*
 * Shows the club screen by inflating its layout, finding one ListView and binding a
 * ClubDynamicListAdapter to a newly created list of ClubTrends. onCreateView calls initView, which
 * calls initListView, and setList runs first so the adapter never receives a null list.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ClubDynamicListAdapter;
import com.pelletia.maomeng.bean.ClubTrends;

import java.util.ArrayList;
import java.util.List;

// 俱乐部界面
public class ClubFragment extends Fragment {
	private Activity mContext;
	private ListView lv_fg_club_list;
	private ClubDynamicListAdapter clubDynamicListAdapter;
	private List<ClubTrends> list_club_dynamic;// 俱乐部圈子动态的集合

	/**
	 * Replaces list_club_dynamic with a new empty list on every call, so the adapter built in
	 * initListView always starts with no rows.
	 */
	private void setList() {
		list_club_dynamic = new ArrayList<ClubTrends>();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so initListView, which runs later from onCreateView, can pass the host activity to
		// the adapter.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// 获得fragment的layout
		View contentLayout = inflater.inflate(R.layout.fragment_club, container, false);
		Log.d("TAG", "FragmentMessage------onCreateView");
		initView(contentLayout);

		return contentLayout;
	}
	
	//子view的初化
	private void initView(View view) {
		lv_fg_club_list = (ListView) view.findViewById(R.id.lv_fg_club_list);
		initListView();
	}

	// 初始化ListView
	private void initListView() {
		setList();
		clubDynamicListAdapter = new ClubDynamicListAdapter(mContext,
				list_club_dynamic);
		lv_fg_club_list.setAdapter(clubDynamicListAdapter);

	}

}
