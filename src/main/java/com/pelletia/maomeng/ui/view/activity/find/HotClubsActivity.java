/*
 * Shows a paged list of clubs from the server and lets the user open a club or a create-club web
 * page. onCreate binds the views, builds the adapter and calls onRefresh, which resets pageno to 0
 * and requests a page; onLoadMore, reached from the adapter or from the scroll listener, raises
 * pageno instead. Replies reach onEventMainThread, which lets only HotClubRes events through to
 * handleData. There page 0 replaces the adapter contents and any later page is appended, so pageno
 * links each request to how its result is applied.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.domain.response.HotClubRes;
import com.pelletia.maomeng.ui.adpter.HotClubsListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.viewholder.HotClubsItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class HotClubsActivity extends BaseActivity  
	implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener
{
	@Bind(R.id.recycler_view)  TurRecyclerView mTurRV;
	private HotClubsListAdapter	mAdapter;
	/**
	 * Static, so gotoHotClubsActivity sets it and click reads it later; all instances share the
	 * last value passed in.
	 */
	private static String createClubUrl;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	
	/**
	 * Page index sent with the request; 0 also tells handleData to clear the list before adding
	 * rows.
	 */
	private int pageno = 0;
	List<HotClub> clubs = new ArrayList<>();
	
	public HotClubsActivity() {
		this.pageName = "社团";
	}

	public static void gotoHotClubsActivity(Context context,String createClubUrl) {
		Intent intent = new Intent();
		intent.setClass(context, HotClubsActivity.class);
		context.startActivity(intent);
		HotClubsActivity.createClubUrl = createClubUrl;
	}
	
	private void initToolbar(){
		toolbar.setNavigationIcon(R.drawable.fanhui);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@OnClick({R.id.create_club})
	public void click(View v) {
		LogUtils.log("viewId", "viewId = " + v.getId() + v.toString());
		switch (v.getId()) {
		case R.id.create_club:
			ShopWebActivity.gotoShopWebActivity(this, createClubUrl, "");
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing comes back from this call; the list changes only when handleData later receives a
	 * HotClubRes event.
	 */
	public void getPageData() {
		ApiClient.getInstance(this).getMoreOrgs(HotClubsActivity.class, pageno);
	}

	public void handleData(NetEvent event) {
		new ResponseDispatcher(){
			@Override
			protected void onEnd() {
				super.onEnd();
				// Hands mAdapter and mTurRV to the helper to end the loading state once the
				// dispatch is over.
				RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
			}
			@Override
			public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
				HotClubRes res = (HotClubRes) obj;
				if(res.getCode() == NetResponseType.SUCCESS) {
					clubs = ((HotClubRes)obj).getData();

					// Example: after a refresh pageno is 0, so the old rows are cleared and the
					// new page replaces them; after one load-more pageno is 1 and the rows are
					// appended. A result whose code is not SUCCESS leaves the list unchanged.
					if(pageno==0) mAdapter.clear();
					mAdapter.addAll(clubs);
				}
			}
		}.dataSeparate(this,event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_clubs);

        ButterKnife.bind(this);
		
		initToolbar();
		
		mAdapter = new HotClubsListAdapter(this,onItemClcListener);
		
		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				// Loads more when the last visible position is within four of the end while
				// scrolling down: with 20 items, showing position 16 or later with dy > 0 calls
				// onLoadMore, and upward scrolls (dy <= 0) never do.
				if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
					onLoadMore();
				}
			}
		};
		
		RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, scrollListener);
		
		// Requests the first page right away, once the adapter and listeners are in place.
		onRefresh();
	}

	@Override
	public void onEventMainThread(NetEvent event) {
		// Only events that have a response type and the HotClubRes bean class reach handleData;
		// all others are dropped.
		if (event.getResponseType() == null || event.getBeanClass() != HotClubRes.class) {
			return;
		}
		handleData(event);
	}
	
	private HotClubsItemHolder.HotClubsOnItemClcListener onItemClcListener = new HotClubsItemHolder.HotClubsOnItemClcListener() {
		@Override
		public void onItemClick(HotClub club) {
			ClubDetailActivity.gotoClubDetailActivity(HotClubsActivity.this,club.getOrgId());
		}
	};

	@Override
	public void onLoadMore() {
		if(!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)){
			// pageno goes up before the request, so the page after the last loaded one is fetched;
			// when the helper reports loading blocked or nothing more, pageno stays as it is.
			pageno++;
			getPageData();
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging to 0 only when the helper reports no blocked load; otherwise the call does
		// nothing.
		if(!RecyclerViewHelper.isLoadBlocked(mAdapter)){
			pageno = 0;
			getPageData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume under the same page name, so the
		// analytics record each visible stretch.
		MobclickAgent.onPageEnd("HotClubsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HotClubsActivity");
		MobclickAgent.onResume(this);
	}
}
