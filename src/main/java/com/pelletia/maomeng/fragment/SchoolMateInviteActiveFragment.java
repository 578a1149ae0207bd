/*
 * Lets the user pick from the activities they signed up for and invite a friend to them.
 * onCreateView sends an asynchronous post that fetches those activities; on success it turns each
 * data row into an ActiveContent, sizes a boolean selection array to match and binds the adapter.
 * Tapping a row flips its flag and swaps the invite icon. The confirm button joins the flagged
 * rows' ids with commas and, if the result is not empty, posts them with the friend's uid. mList
 * and addForInvited share indexes, so entry i of each describes the same row.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.SchoolMateInviteActiveAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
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
 * 邀请活动
 */

public class SchoolMateInviteActiveFragment extends Fragment {
	private ListView mListView;
	private Button sure;
	private Activity mContext;
	private List<ActiveContent> mList;
	private SchoolMateInviteActiveAdapter adapter;
	/**
	 * Entry i tells whether mList item i is selected. The array stays null until the first
	 * successful load and is recreated, all false, on every load.
	 */
	private boolean[] addForInvited;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获得fragment的layout
		View contentLayout = inflater.inflate(
				R.layout.fragment_school_mate_invite_active, container, false);
		// Created before actMyadd so the asynchronous callback has a list to clear and refill.
		mList = new ArrayList<ActiveContent>();
		// 获取报名的活动
		actMyadd();

		// Runs after the request is sent, but the response arrives asynchronously, so mListView is
		// assigned before onSuccess sets its adapter.
		initView(contentLayout);

		return contentLayout;
	}

	// 子view的初化
	private void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.lv_hyactiv);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						ImageView img_invite = (ImageView) view
								.findViewById(R.id.img_invite);
						// The selection lives only in this array, and the tapped row's icon is
						// changed to mirror it.
						addForInvited[position] = !addForInvited[position];
						if (addForInvited[position]) {
							img_invite.setImageResource(R.drawable.invite_blue);
						} else {
							img_invite.setImageResource(R.drawable.invite_white);
						}
					}

				});
		sure = (Button) view.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// With nothing selected, inviteIds returns an empty string and no request is sent;
				// yaoqing computes the same string again when it builds its parameters.
				if (!inviteIds().equals("")) {
					yaoqing();
				}
			}
		});

	}

	// 选中活动的id，用逗号分隔
	private String inviteIds() {
		// result stays null until the first selected item, so no leading comma is written. For
		// example, flags {true, false, true} with ids a and c at indexes 0 and 2 give "a,c", and
		// no selection gives an empty string.
		StringBuilder result = null;
		if (addForInvited == null) {
			return "";
		}

		for (int i = 0; i < addForInvited.length; i++) {
			if (addForInvited[i]) {
				if (result != null) {
					result.append(",").append(mList.get(i).id);
				} else {
					result = new StringBuilder(mList.get(i).id);
				}
			}
		}
		System.out.println(result);
		return result == null ? "" : result.toString();
	}

	private void actMyadd() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token); //app接口校验参数
		FinalHttp fh = new FinalHttp();
		// The response is read as JSON with code, msg and list fields. Code 0 means the rows are
		// loaded; any other code shows msg in a Toast.
		fh.post(Port.actMyadd, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					if (json.getInt("code") == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s = (String) array2.get(i);
						}
						// Cleared only after code is 0 and the list object has been read, so a
						// non-zero code keeps the previous rows.
						mList.clear();
						// Each element of data is itself an array of strings, and each whole row
						// becomes one ActiveContent, in the same order as the list rows.
						JSONArray array = obj.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONArray arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<String>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = (String) arr.get(k);
								list1.add(cate1);
							}
							ActiveContent msgSystem = new ActiveContent(list1);
							mList.add(msgSystem);
						}
						// Rebuilt to the new row count so its indexes line up with mList, which
						// drops any earlier selection. A new Java boolean array is already all
						// false, so the loop below only sets that value again.
						addForInvited = new boolean[mList.size()];
						for (int i = 0; i < addForInvited.length; i++)
							addForInvited[i] = false;
						adapter = new SchoolMateInviteActiveAdapter(
								getActivity(), mList);
						mListView.setAdapter(adapter);
					} else {
						Toast.makeText(getActivity(), json.getString("msg"),
								2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	private void yaoqing() { // act_id：活动id，多个用,分隔； uid：好友的id
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.user.token); //app接口校验参数
		// act_id is rebuilt from the current flags at send time. uid is whatever the static userId
		// field on MyFriendSchoolMateInfoActivity holds when the button is pressed.
		params.put("act_id", inviteIds());
		params.put("uid", MyFriendSchoolMateInfoActivity.userId);
		
		FinalHttp fh = new FinalHttp();
		fh.post(Port.invitemember, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					// Both outcomes show the server's msg, so the code value only chooses between
					// two identical branches.
					if (json.getInt("code") == 0) {

						Toast.makeText(getActivity(), json.getString("msg"),
								2000).show();
					} else {
						Toast.makeText(getActivity(), json.getString("msg"),
								2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
