/*
 * Shows a list of clubs fetched from the server and lets the user pick several of them to invite a
 * friend into. onCreateView builds an empty list and calls getMy, whose callback fills mList,
 * resizes addForInvited to match and installs the adapter. Tapping a row flips that row's flag in
 * addForInvited and swaps the invite icon. The confirm button joins the picked club ids through
 * inviteIds and, if any are picked, yaoqing posts them with the token and the friend id read from
 * MyFriendSchoolMateInfoActivity.userId.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.pelletia.maomeng.adapter.SchoolMateInviteClubAdapter;
import com.pelletia.maomeng.bean.MyClubsInvite;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolMateInviteClubFragment extends Fragment {
	private Activity mContext;
	private ListView mListView;

	private boolean flag = true;
	// 请求的页码
	private int page = 1;
	private List<MyClubsInvite> mList;// 与我相关的社团
	private SchoolMateInviteClubAdapter adapter;
	/**
	 * Starts empty until getMy's response arrives; after that it holds one flag per entry of
	 * mList, at the same index, which is how inviteIds maps picks to club ids.
	 */
	private boolean[] addForInvited = new boolean[0];// 邀请和收起邀请
	private Button sure;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(
				R.layout.fragment_school_mate_invite_club, container, false);
		Log.d("TAG", "FragmentMessage------onCreateView");
		// A fresh list is made each time the view is created, so rows from an earlier view are not
		// kept; getMy only appends to it.
		mList = new ArrayList<MyClubsInvite>();
		initView(contentLayout);
		// Loads the first page; the list stays empty until the response arrives.
		getMy(page);
		return contentLayout;
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.lv_hyshetuan);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView img_invite;
				img_invite = (ImageView) view.findViewById(R.id.img_invite);
				// The row position indexes addForInvited directly, so this relies on the adapter
				// showing rows in the same order as mList.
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
			public void onClick(View v) {
				// inviteIds returns an empty string when nothing is picked, so no request is sent
				// then.
				if (!inviteIds().equals("")) {
					yaoqing();
				}
			}
		});
	}

	/**
	 * 返回邀请的社团id
	 * 
	 * @return
	 */
	private String inviteIds() {
		// Left null until the first picked entry so the result has no leading comma; picking rows
		// 0 and 2 gives the id of row 0, a comma, then the id of row 2.
		StringBuilder result = null;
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
		// 没有选中任何社团时返回空串
		return result == null ? "" : result.toString();
	}

	private void yaoqing() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());// Token
		// inviteIds is computed again here, so the ids sent match the flags at the moment of the
		// post.
		params.put("org_id", inviteIds());// 邀请的组织id
		params.put("uid", MyFriendSchoolMateInfoActivity.userId);// 好友的id
		FinalHttp fh = new FinalHttp();
		fh.post(Port.orgInviteMember, params, new AjaxCallBack<Object>() {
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
					// Both branches show the server's msg, so success and refusal differ only in
					// the text shown.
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

	private void getMy(final int page) {

		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", "" + page);
		params.put("pages", "10");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.My, params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// The club rows sit several levels deep, at list.data[0][0].list.data, and
						// each row is an array of strings; any missing level throws JSONException,
						// which is only printed.
						JSONObject list = json.getJSONObject("list");
						JSONArray data = list.getJSONArray("data");
						JSONArray data0 = data.getJSONArray(0);
						JSONObject list2 = data0.getJSONObject(0);
						JSONObject jsonObject = list2.getJSONObject("list");
						JSONArray data2 = jsonObject.getJSONArray("data");
						System.out.println("data2=====" + data2);

						if (data2.length() > 0) {
							for (int i = 0; i < data2.length(); i++) {
								JSONArray array = data2.getJSONArray(i);
								List<String> sList = new ArrayList<String>();
								for (int j = 0; j < array.length(); j++) {
									String ssString = array.getString(j);
									sList.add(ssString);
								}
								MyClubsInvite myClub = new MyClubsInvite(sList);
								// Rows are appended, so mList keeps any rows that were already
								// loaded.
								mList.add(myClub);
							}
						}
						// Rebuilt for the whole of mList, so every earlier pick is cleared after
						// each load.
						addForInvited = new boolean[mList.size()];
						for (int i = 0; i < addForInvited.length; i++) {
							addForInvited[i] = false;
						}
						// A new adapter is created for each response rather than updating the old
						// one.
						adapter = new SchoolMateInviteClubAdapter(getActivity(), mList);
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
}
