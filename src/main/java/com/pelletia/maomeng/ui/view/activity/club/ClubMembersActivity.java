/*
 * Shows the members of one club: a leader slot, two deputy slots, three helper slots, a
 * five-column grid of ordinary members, and a button to apply for the leader post. requestData
 * asks ApiClient for the members of mOrgid. The reply arrives as a NetEvent in onEventMainThread,
 * where handleData keeps the first ClubMemberData of a successful response and marks the loading
 * page SUCCEED or ERROR. createLoadedView binds the layout and builds the screen from the stored
 * lists; the steps it calls read clubMemberData, so they need a loaded response. onActivityResult
 * turns the apply button gray after a successful application.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ClubMember;
import com.pelletia.maomeng.domain.bean.ClubMemberData;
import com.pelletia.maomeng.domain.response.ClubMemberRes;
import com.pelletia.maomeng.ui.adpter.ClubMembersAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecoration;
import com.pelletia.maomeng.ui.view.activity.BaseInitDataActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class ClubMembersActivity extends BaseInitDataActivity {

	/**
	 * Read from the launching intent, so each page keeps the club it was opened for;
	 * requestData and the apply button both read it.
	 */
	private String mOrgid;

	/**
	 * handleData assigns both lists directly from the response, so either can be null.
	 * notNomalMembers is split by member type into TZClubMember, FTList and GSList, and
	 * nomalMembers feeds the grid.
	 */
	private List<ClubMember> notNomalMembers;
	private List<ClubMember> nomalMembers;
	/**
	 * Holds the last TZ-type member found. It stays null when there is none, and setTuanzhangData
	 * then shows the apply area instead of the leader row.
	 */
	private ClubMember TZClubMember;

	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@Bind(R.id.iv_club_leader_lv)
	ImageView iv_club_leader_lv;
	@Bind(R.id.iv_club_leader)
	AvatarView iv_club_leader;
	@Bind(R.id.tv_club_leader_name)
	TextView tv_club_leader_name;
	@Bind(R.id.tv_club_leader_level)
	TextView tv_club_leader_level;

	@Bind(R.id.ll_tuanzhang)
	LinearLayout ll_tuanzhang;
	@Bind(R.id.rl_tuanzhang)
	RelativeLayout rl_tuanzhang;

	@Bind(R.id.btn_apply_for_tuanzhang)
	Button btn_apply_for_tuanzhang;

	@Bind(R.id.iv_club_leader_deputy_01)
	AvatarView iv_club_leader_deputy_01;
	@Bind(R.id.tv_club_leader_deputy_01_name)
	TextView tv_club_leader_deputy_01_name;
	@Bind(R.id.tv_club_leader_deputy_01_level)
	TextView tv_club_leader_deputy_01_level;
	@Bind(R.id.iv_club_leader_deputy_01_lv)
	ImageView iv_club_leader_deputy_01_lv;

	@Bind(R.id.iv_club_leader_deputy_02)
	AvatarView iv_club_leader_deputy_02;
	@Bind(R.id.tv_club_leader_deputy_02_name)
	TextView tv_club_leader_deputy_02_name;
	@Bind(R.id.tv_club_leader_deputy_02_level)
	TextView tv_club_leader_deputy_02_level;
	@Bind(R.id.iv_club_leader_deputy_02_lv)
	ImageView iv_club_leader_deputy_02_lv;

	@Bind(R.id.iv_club_leader_helper_01)
	AvatarView iv_club_leader_helper_01;
	@Bind(R.id.tv_club_leader_helper_01_name)
	TextView tv_club_leader_helper_01_name;
	@Bind(R.id.tv_club_leader_helper_01_level)
	TextView tv_club_leader_helper_01_level;
	@Bind(R.id.iv_club_leader_helper_01_lv)
	ImageView iv_club_leader_helper_01_lv;

	@Bind(R.id.iv_club_leader_helper_02)
	AvatarView iv_club_leader_helper_02;
	@Bind(R.id.tv_club_leader_helper_02_name)
	TextView tv_club_leader_helper_02_name;
	@Bind(R.id.tv_club_leader_helper_02_level)
	TextView tv_club_leader_helper_02_level;
	@Bind(R.id.iv_club_leader_helper_02_lv)
	ImageView iv_club_leader_helper_02_lv;

	@Bind(R.id.iv_club_leader_helper_03)
	AvatarView iv_club_leader_helper_03;
	@Bind(R.id.tv_club_leader_helper_03_name)
	TextView tv_club_leader_helper_03_name;
	@Bind(R.id.tv_club_leader_helper_03_level)
	TextView tv_club_leader_helper_03_level;
	@Bind(R.id.iv_club_leader_helper_03_lv)
	ImageView iv_club_leader_helper_03_lv;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	private ClubMemberData clubMemberData;

	private ClubMembersAdapter mClubMembersAdapter;

	@Bind(R.id.scrollView)
	ScrollView scrollView;

	/**
	 * Placeholder passed to a slot when its list has too few entries. The slot then shows whatever
	 * this object holds, with the default name wherever its name is empty.
	 */
	private ClubMember empty = new ClubMember();

	/**
	 * initNotNomalMembersData fills these in response order; the slot setters read fixed indexes 0
	 * to 2 from them.
	 */
	private List<ClubMember> FTList = new ArrayList<ClubMember>();
	private List<ClubMember> GSList = new ArrayList<ClubMember>();

	public ClubMembersActivity() {
		this.pageName = "社团成员";
	}

	/**
	 * Starts the page for one club. The id travels in the "orgId" extra, which onCreate reads back
	 * into mOrgid.
	 */
	public static void gotoClubMembersActivity(Context context, String orgId) {
		Intent intent = new Intent();
		intent.setClass(context, ClubMembersActivity.class);
		intent.putExtra("orgId", orgId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, whose loading page sends requestData at once.
		mOrgid = getIntent().getStringExtra("orgId");
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sorts posted members by type into the leader field and the two lists. A member whose type
	 * fails isTZ, isFT and isGS is dropped, and with several TZ members the last one is kept. On a
	 * null or empty list the method returns before clearing, so FTList and GSList keep their
	 * earlier contents.
	 */
	private void initNotNomalMembersData() {
		if (notNomalMembers == null || notNomalMembers.size() == 0)
			return;
		FTList.clear();
		GSList.clear();
		for (int i = 0; i < notNomalMembers.size(); i++) {
			ClubMember clubMember = notNomalMembers.get(i);
			String memberType = clubMember.getMemberType();
			if (ClubMember.isTZ(memberType)) {
				this.TZClubMember = clubMember;
			} else if (ClubMember.isFT(memberType)) {
				FTList.add(clubMember);
			} else if (ClubMember.isGS(memberType)) {
				GSList.add(clubMember);
			}
		}
	}

	private void initRV() {
		// Five columns per row; initView computes the grid height from the same figure of 5.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(true);
		mClubMembersAdapter = new ClubMembersAdapter(this);
		mRecyclerView.setAdapter(mClubMembersAdapter);
	}

	private void initToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The title is hidden, and tapping the navigation icon only calls finish.
		toolbar.setNavigationIcon(R.drawable.fanhui);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		// A null list is replaced by an empty one, so the row arithmetic and the adapter call can
		// run.
		if (nomalMembers == null)
			nomalMembers = new ArrayList<ClubMember>();
		// Rows are the member count divided by 5, rounded up. The height adds one extra row: 12
		// members give 2 rows plus 1 for the remainder of 2, so 3 rows and 80dp × 4; with no
		// members the height is 80dp.
		int countLine = nomalMembers.size() / 5;
		if (nomalMembers.size() % 5 != 0)
			countLine++;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ScreenUtils.getScreenW(), AndroidUtils.dpToPx(80)
				* (countLine + 1));
		mRecyclerView.setLayoutParams(params);
		ScrollView scrollView = this.scrollView;
		scrollView.invalidate();
		// The grid is filled first. The type split must run before setNotNomalMembersData, which
		// reads TZClubMember, FTList and GSList.
		this.mClubMembersAdapter.addClubMembers(nomalMembers);
		initNotNomalMembersData();
		setNotNomalMembersData();
	}

	private void initViewData() {
		initView();
	}

	//副团长
	private void setDeputy1(boolean isHasRight) {
		// Takes FTList entry 0 or the placeholder. isHasRight chooses the open-slot default name
		// or the closed-slot default name.
		ClubMember item;
		if (FTList.size() > 0) {
			item = FTList.get(0);
		} else {
			item = this.empty;
		}
		if (isHasRight) {
			setHeadItemData(iv_club_leader_deputy_01,
					tv_club_leader_deputy_01_name,
					tv_club_leader_deputy_01_level, iv_club_leader_deputy_01_lv,
					item);
		} else {
			setHeadItemNoOpenData(iv_club_leader_deputy_01,
					tv_club_leader_deputy_01_name,
					tv_club_leader_deputy_01_level, iv_club_leader_deputy_01_lv,
					item);
		}
	}

	//副团长
	private void setDeputy2(boolean isHasRight) {
		ClubMember item;
		if (FTList.size() > 1) {
			item = FTList.get(1);
		} else {
			item = this.empty;
		}
		if (isHasRight) {
			setHeadItemData(iv_club_leader_deputy_02,
					tv_club_leader_deputy_02_name,
					tv_club_leader_deputy_02_level, iv_club_leader_deputy_02_lv,
					item);
		} else {
			setHeadItemNoOpenData(iv_club_leader_deputy_02,
					tv_club_leader_deputy_02_name,
					tv_club_leader_deputy_02_level, iv_club_leader_deputy_02_lv,
					item);
		}
	}

	//干事
	private void setHelper1(boolean isHasRight) {
		// Same pattern as the deputy slots, using GSList entry 0; setHelper2 and setHelper3 use
		// entries 1 and 2.
		ClubMember item;
		if (GSList.size() > 0) {
			item = GSList.get(0);
		} else {
			item = this.empty;
		}

		if (isHasRight) {
			setHeadItemData(iv_club_leader_helper_01,
					tv_club_leader_helper_01_name,
					tv_club_leader_helper_01_level, iv_club_leader_helper_01_lv,
					item);
		} else {
			setHeadItemNoOpenData(iv_club_leader_helper_01,
					tv_club_leader_helper_01_name,
					tv_club_leader_helper_01_level, iv_club_leader_helper_01_lv,
					item);
		}
	}

	//干事
	private void setHelper2(boolean isHasRight) {
		ClubMember item;
		if (GSList.size() > 1) {
			item = GSList.get(1);
		} else {
			item = this.empty;
		}

		if (isHasRight) {
			setHeadItemData(iv_club_leader_helper_02,
					tv_club_leader_helper_02_name,
					tv_club_leader_helper_02_level, iv_club_leader_helper_02_lv,
					item);
		} else {
			setHeadItemNoOpenData(iv_club_leader_helper_02,
					tv_club_leader_helper_02_name,
					tv_club_leader_helper_02_level, iv_club_leader_helper_02_lv,
					item);
		}
	}

	//干事
	private void setHelper3(boolean isHasRight) {
		ClubMember item;
		if (GSList.size() > 2) {
			item = GSList.get(2);
		} else {
			item = this.empty;
		}

		if (isHasRight) {
			setHeadItemData(iv_club_leader_helper_03,
					tv_club_leader_helper_03_name,
					tv_club_leader_helper_03_level, iv_club_leader_helper_03_lv,
					item);
		} else {
			setHeadItemNoOpenData(iv_club_leader_helper_03,
					tv_club_leader_helper_03_name,
					tv_club_leader_helper_03_level, iv_club_leader_helper_03_lv,
					item);
		}
	}

	/**
	 * Fills one slot's four widgets. The name falls back to defaultStr when the member name is
	 * null or empty. A null or empty level hides the level icon and blanks the level text. The
	 * avatar view always receives the avatar, mark URL and member id.
	 */
	private void setItemData(AvatarView avatarView, TextView tv_name,
			TextView tv_level, ImageView iv_level, ClubMember item,
			String defaultStr) {

		String name = defaultStr;
		if (!TextUtils.isEmpty(item.getMemberName()))
			name = item.getMemberName();
		tv_name.setText(name);

		String level = item.getLevel();
		if (TextUtils.isEmpty(level)) {
			iv_level.setVisibility(View.GONE);
			tv_level.setText("");
		} else {
			iv_level.setVisibility(View.VISIBLE);
			tv_level.setText(item.getLevel());
		}
		avatarView.setAvatarView(item.getMemberAvatar(), item.getMarkUrl(),item.getMemberId());
	}

	private void setNotNomalDataFinal() {
		// managers sets how many of the five slots are open, in a fixed order: deputy 1, helper 1,
		// helper 2, deputy 2, helper 3. With 3, for example, deputy 1 and helpers 1 and 2 get the
		// open-slot default, while deputy 2 and helper 3 get the closed-slot default. Values
		// outside 0 to 5 match no case and leave all five slots unchanged.
		int managers = clubMemberData.getManagers();
		switch (managers) {
		case 0:
			setDeputy1(false);
			setDeputy2(false);
			setHelper1(false);
			setHelper2(false);
			setHelper3(false);
			break;
		case 1:
			setDeputy1(true);
			setDeputy2(false);
			setHelper1(false);
			setHelper2(false);
			setHelper3(false);
			break;
		case 2:
			setDeputy1(true);
			setDeputy2(false);
			setHelper1(true);
			setHelper2(false);
			setHelper3(false);
			break;
		case 3:
			setDeputy1(true);
			setDeputy2(false);
			setHelper1(true);
			setHelper2(true);
			setHelper3(false);
			break;
		case 4:
			setDeputy1(true);
			setDeputy2(true);
			setHelper1(true);
			setHelper2(true);
			setHelper3(false);
			break;
		case 5:
			setDeputy1(true);
			setDeputy2(true);
			setHelper1(true);
			setHelper2(true);
			setHelper3(true);
			break;
		}
	}

	private void setNotNomalMembersData() {
		setTuanzhangData();
		setNotNomalDataFinal();
	}

	/**
	 * With a leader, the leader row shows and the apply area hides. Without one, the apply button
	 * is gray when there are no ordinary members and red-pink otherwise. The isApplyTeamHead check
	 * comes last so that an earlier application overrides either outcome with the gray state.
	 */
	private void setTuanzhangData() {
		//没有团长就申请
		if (this.TZClubMember != null) {
			setHeadItemData(iv_club_leader, tv_club_leader_name,
					tv_club_leader_level, iv_club_leader_lv, TZClubMember);
			ll_tuanzhang.setVisibility(View.VISIBLE);
			rl_tuanzhang.setVisibility(View.GONE);
		} else {
			if (nomalMembers == null || nomalMembers.size() == 0) {
				setTuanzhangGray();
			} else {
				ll_tuanzhang.setVisibility(View.GONE);
				rl_tuanzhang.setVisibility(View.VISIBLE);
				btn_apply_for_tuanzhang.setBackgroundResource(R.drawable.btn_red_pink);
				btn_apply_for_tuanzhang.setTextColor(getResources().getColor(R.color.red_press));
			}
		}
		if (clubMemberData.isApplyTeamHead()) {
			setTuanzhangGray();
		}
	}

	/**
	 * Gray state: the apply area is shown, the leader row hidden, the button gets a gray
	 * background and black text. This only changes how the button looks; click decides separately
	 * from clubMemberData and nomalMembers.
	 */
	private void setTuanzhangGray() {
		ll_tuanzhang.setVisibility(View.GONE);
		rl_tuanzhang.setVisibility(View.VISIBLE);
		btn_apply_for_tuanzhang.setBackgroundResource(R.drawable.btn_gray);
		btn_apply_for_tuanzhang.setTextColor(getResources().getColor(
				R.color.black));
	}

	@OnClick(R.id.btn_apply_for_tuanzhang)
	public void click(View v) {
		// The checks run in order. An earlier application shows one toast, and an empty
		// ordinary-member list shows another. Only when both checks pass does
		// ApplyClubLeaderActivity open for a result, which onActivityResult then handles.
		switch (v.getId()) {
		case R.id.btn_apply_for_tuanzhang:
			if (clubMemberData.isApplyTeamHead()) {
				ToastUtils.showLong("你已申请过团长");
				return;
			}
			if (nomalMembers == null || nomalMembers.size() == 0) {
				ToastUtils.showLong("请先关注社团!");
				return;
			}
			ApplyClubLeaderActivity.gotoApplyClubLeaderActivityForResult(
					ClubMembersActivity.this, mOrgid);
			break;
		}
	}

	@Override
	protected View createLoadedView(Bundle savedInstanceState) {
		// Binding must come before initToolbar, initRV and initViewData, which all use bound
		// fields. initRV must also precede initViewData, because initView calls the adapter that
		// initRV creates.
		View succeedView = View.inflate(getBaseContext(),
				R.layout.activity_club_members, null);
		ButterKnife.bind(this, succeedView);
		initToolbar();
		initRV();
		initViewData();
		return succeedView;
	}

	public void handleData(NetEvent event) {
		new ResponseDispatcher() {
			@Override
			public void onResSuccess(Object bean,
					Class<? extends NetResponseType> beanClass) {
				// Only code 1 stores data, and only the first element of getData is used. Any
				// other code leaves clubMemberData as it was, so onEnd reports ERROR unless an
				// earlier load already set it.
				ClubMemberRes res = (ClubMemberRes) bean;
				if (1 == res.getCode()) {
					clubMemberData = res.getData().get(0);
					// 处理未普通成员数据
					notNomalMembers = clubMemberData.getNotNomalMembers();
					// 处理普通成员数据
					nomalMembers = clubMemberData.getNomalMembers();
				}
			}

			@Override
			protected void onEnd() {
				super.onEnd();
				// The load result depends only on whether clubMemberData is set, not on the code
				// of this particular response.
				setCurrentLoadResult(clubMemberData != null ? LoadingPage.LoadResult.SUCCEED
						: LoadingPage.LoadResult.ERROR);
			}
		}.dataSeparate(this, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for APPLY_CLUB_LEADER with applySuccess true records the application
		// locally and grays the button; the member list is not reloaded.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == ApplyClubLeaderActivity.APPLY_CLUB_LEADER) {
			boolean applySuccess = data.getBooleanExtra("applySuccess", false);
			if (applySuccess) {
				clubMemberData.setApplyTeamHead(true);
				setTuanzhangGray();
			}
		}
	}

	@Override
	public void onEventMainThread(NetEvent event) {
		super.onEventMainThread(event);
		// Events of other response classes go only to the base class. This keeps them out of
		// handleData, where the cast to ClubMemberRes would fail.
		if (event.getResponseType() != null
				&& event.getBeanClass() == ClubMemberRes.class)
			handleData(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name here matches the one in onResume, so each page start reported to
		// MobclickAgent has a matching end.
		MobclickAgent.onPageEnd("ClubMembersActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ClubMembersActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void requestData() {
		// The activity class is passed with the club id; the reply comes back later as a NetEvent,
		// which onEventMainThread filters by bean class.
		ApiClient.getInstance(this).getClubMembers(
				ClubMembersActivity.class, mOrgid);
	}

	/**
	 * Used for an open slot, with the open-slot default name; setHeadItemNoOpenData is identical
	 * except that it passes the closed-slot default.
	 */
	public void setHeadItemData(AvatarView avatarView, TextView tv_name,
			TextView tv_level, ImageView iv_level, ClubMember item) {
		setItemData(avatarView, tv_name, tv_level, iv_level, item, "此职位未认命");
	}

	public void setHeadItemNoOpenData(AvatarView avatarView, TextView tv_name,
			TextView tv_level, ImageView iv_level, ClubMember item) {
		setItemData(avatarView, tv_name, tv_level, iv_level, item,
				"此职位暂未开放(等级不足)");
	}
}
