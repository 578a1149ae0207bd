/*
 * Lists locally stored messages page by page and routes taps by each message's action. onCreate
 * opens the "MyMessage" database, then initRecyclerView registers this activity as the refresh and
 * load-more listener and calls refresh. onRefresh resets start to 0, and onLoadMore advances it by
 * pageNum; both then call initData. initData queries one page and appends it to myMessageNow,
 * which holds every loaded message in display order, backs the adapter, and is indexed by the
 * click handlers. A long press deletes a message from both the database and that list.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.adpter.MyMessageAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;
import com.pelletia.maomeng.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity implements RefreshRecyclerView.RefreshLoadMoreListener {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.recy_mymessage_detail)
	RefreshRecyclerView recy_mymessage_detail;

	private MyMessageAdapter myMessageAdapter;
	/**
	 * Offset of the page last requested: with pageNum 5 it goes 0, 5, 10 as more pages load, and a
	 * refresh sets it back to 0.
	 */
	private int start = 0;
	private int pageNum = 5;
	private List<MyMessage> myMessage = new ArrayList<>();
	/**
	 * myMessage holds only the latest queried page, while myMessageNow gathers all pages and must
	 * match the adapter's positions.
	 */
	private List<MyMessage> myMessageNow = new ArrayList<>();

	public MyMessageActivity() {
		pageName = "消息中心";
	}

	public static void gotoMyMessageActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MyMessageActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		ButterKnife.bind(this);
		// The database is initialized before initRecyclerView, which sets up the paths that end in
		// initData's queries.
		DbHelper.initDb(this, "MyMessage");
		initToolbar();
		initRecyclerView();
	}

	private void initToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(R.drawable.fanhui);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initData() {
		myMessage = DbHelper.queryPage(MyMessage.class, start, pageNum);
		if (myMessage.size() != 0) {
			// On a refresh the old list is cleared only when the query returns rows, so an empty
			// refresh leaves the earlier messages on screen.
			if (start == 0) {
				myMessageNow.clear();
			}
			myMessageNow.addAll(myMessage);
		} else {
			// An empty page marks the footer as having no more items, but the adapter is still
			// notified below with the unchanged list.
			myMessageAdapter.setFooterNoMore();
		}
		// Both the load-more and refresh indicators are stopped on every call, whichever one
		// started it.
		recy_mymessage_detail.setLoadMoreCompleted();
		recy_mymessage_detail.stopRefresh();
		myMessageAdapter.notifyData(myMessageNow);
	}

	public void initRecyclerView() {
		myMessageAdapter = new MyMessageAdapter();
		recy_mymessage_detail.setRefreshLoadMoreListener(this);
		recy_mymessage_detail.setOrientation(LinearLayoutManager.VERTICAL);
		recy_mymessage_detail.setAdapter(myMessageAdapter);
		recy_mymessage_detail.refresh();
		myMessageAdapter.setOnItemClickListener(new MyMessageAdapter.OnLongClick() {
			@Override
			public void onItemClick(int position) {
				// position indexes myMessageNow, so it must stay in step with the adapter's data.
				// Actions are matched by exact string, and any other action, as well as
				// "anchorauditfail", does nothing.
				MyMessage myMessage = myMessageNow.get(position);
				if ("activesquiz".equals(myMessage.getAction())) {
					HistoryActionActivity.gotoHistoryActionActivity(MyMessageActivity.this);
				} else if ("openlive".equals(myMessage.getAction())) {
					LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(MyMessageActivity.this, myMessage.getRoomId(), myMessage.getConversationId(), myMessage.getAvatar(),myMessage.getAnchorId(), myMessage.getLiveConver(),myMessage.getScreenType());
				} else if ("videoauditsuccess".equals(myMessage.getAction())) {
					BlacklistActivity.gotoBlackListActivity(MyMessageActivity.this, UserHelper.getUserId());
				} else if ("videoauditfail".equals(myMessage.getAction())) {
					BlacklistActivity.gotoBlackListActivity(MyMessageActivity.this, UserHelper.getUserId());
				} else if ("ycauditsuccess".equals(myMessage.getAction())) {
					ContestantHomePageActivity.gotoContestantHomePageActivity(MyMessageActivity.this, UserHelper.getUserId());
				} else if ("ycauditfail".equals(myMessage.getAction())) {
					PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(MyMessageActivity.this, true, false);
				} else if ("anchorauditsuccess".equals(myMessage.getAction())) {
					LiveAnchorViewActivity.gotoLiveAnchorViewActivity(MyMessageActivity.this);
				} else if ("anchorauditfail".equals(myMessage.getAction())) {

				}
			}

			@Override
			public void onItemLongClick(final int position) {
				new MaterialDialog.Builder(MyMessageActivity.this)
						.title("提示")
						.content("是否确定要删除这条消息")
						.positiveText("确定")
						.negativeText("取消")
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								//删除数据库中这条信息
								DbHelper.deleteWhere(MyMessage.class, "id", new String[]{String.valueOf(myMessageNow.get(position).getId())});
								myMessageNow.remove(position);
								myMessageAdapter.notifyContentItemRemoved(position);
							}
						}).show();
			}
		});
	}

	@Override
	public void onRefresh() {
		start = 0;
		initData();
	}

	@Override
	public void onLoadMore() {
		// start advances before the query, for example from 0 to 5, so initData fetches the next
		// page and appends it rather than clearing.
		myMessageAdapter.setFooterLoading();
		start = start + pageNum;
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume under the same page name, so the
		// analytics time covers only the period the screen is visible.
		MobclickAgent.onPageEnd("MyMessageActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMessageActivity");
		MobclickAgent.onResume(this);
	}
}
