/*
 * Builds the profile menu screen. It fills the nickname and account-number labels from the
 * application's stored user and routes taps on the menu rows to their screens. init registers this
 * fragment as the click listener for all nine rows, and onClick maps each row's view id to an
 * activity class. The host activity is captured once in onCreateView and used as the context for
 * every launch.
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
import android.widget.LinearLayout;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.MyActiveManageActivity;
import com.pelletia.maomeng.MyClubActivity;
import com.pelletia.maomeng.MyFriendActivity;
import com.pelletia.maomeng.MyFriendDynamicActivity;
import com.pelletia.maomeng.MyInfoActivity;
import com.pelletia.maomeng.MyScoreActivity;
import com.pelletia.maomeng.MySystemActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.myview.CustomTextView;

public class MyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host activity captured in onCreateView. onClick uses it as the Intent context, so it must be
	 * set before any tap can arrive.
	 */
	private Activity mContent;
	private LinearLayout linear_my_header, linear_my_club, linear_my_active,
			linear_my_collect, linear_my_order, linear_my_score,
			linear_my_friend, linear_my_friend_dynamic, linear_my_setting;

	private CustomTextView nickname;
	private CustomTextView id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_my, container,
				false);
		mContent = getActivity();
		Log.d("TAG", "FragmentMessage------onCreateView");
		init(contentLayout);

		return contentLayout;
	}

	private void init(View view) {
		// Each row is looked up and wired to this fragment's onClick, where the switch tells the
		// rows apart by view id.
		linear_my_header = (LinearLayout) view
				.findViewById(R.id.linear_my_header);
		linear_my_header.setOnClickListener(this);

		linear_my_club = (LinearLayout) view.findViewById(R.id.linear_my_club);
		linear_my_club.setOnClickListener(this);

		linear_my_active = (LinearLayout) view
				.findViewById(R.id.linear_my_active);
		linear_my_active.setOnClickListener(this);

		linear_my_collect = (LinearLayout) view
				.findViewById(R.id.linear_my_collect);
		linear_my_collect.setOnClickListener(this);

		linear_my_order = (LinearLayout) view
				.findViewById(R.id.linear_my_order);
		linear_my_order.setOnClickListener(this);

		linear_my_score = (LinearLayout) view
				.findViewById(R.id.linear_my_score);
		linear_my_score.setOnClickListener(this);

		linear_my_friend = (LinearLayout) view
				.findViewById(R.id.linear_my_friend);
		linear_my_friend.setOnClickListener(this);

		linear_my_friend_dynamic = (LinearLayout) view
				.findViewById(R.id.linear_my_friend_dynamic);
		linear_my_friend_dynamic.setOnClickListener(this);

		linear_my_setting = (LinearLayout) view
				.findViewById(R.id.linear_my_setting);
		linear_my_setting.setOnClickListener(this);

		nickname = (CustomTextView) view.findViewById(R.id.nicknames);
		id = (CustomTextView) view.findViewById(R.id.id);

		// A nickname equal to the literal text "null" is shown as an empty label.
		if (!Applications.getInstance().getUser_2().nickname
				.equals("null")) {
			nickname.setText(Applications.getInstance().getUser_2().nickname);
		} else
			nickname.setText("");
		// The user object's id only decides whether a number follows the label prefix. The number
		// itself comes from Applications.getId().
		if (!Applications.getInstance().getUser_2().id.equals("null")) {
			id.setText("喵咪号："
					+ Applications.getInstance().getId());
		} else
			id.setText("喵咪号：");
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click and only gets a target class in the matching case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.linear_my_header:
			intent.setClass(mContent, MyInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_club:
			intent.setClass(mContent, MyClubActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_active:
			intent.setClass(mContent, MyActiveManageActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_score:
			intent.setClass(mContent, MyScoreActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_friend:
			intent.setClass(mContent, MyFriendActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_friend_dynamic:
			intent.setClass(mContent, MyFriendDynamicActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_my_setting:
			intent.setClass(mContent, MySystemActivity.class);
			startActivity(intent);
			break;
		// A row whose id has no case here starts nothing.
		default:
			break;
		}
	}

}
