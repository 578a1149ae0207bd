/*
 * Shows a paged list of hot activities. onRefresh resets the page counter to 0 and onLoadMore
 * increments it, and both call getPageData, which asks ApiClient for that page. Replies come back
 * as NetEvents, and onEventMainThread routes them by bean class: list pages go to handleData and
 * plain CommonResponses go to handleDataWithNoData. handleData replaces the list on page 0 and
 * appends on later pages. onCreate wires the adapter, a scroll listener that triggers loading near
 * the end, and the refresh and load-more callbacks, then loads page 0.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.ui.adpter.HotActivesListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.HotClubsItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门活动榜
 */
public class HotActivesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		TurRecyclerArrayAdapter.OnLoadMoreListener
{
	public static void gotoHotActivesActivity(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, HotActivesActivity.class);
		context.startActivity(intent);
	}

	public static final int JINCAI = 765;
	public static final int TOUPIAO = 654;
	public static final int DEBATE = 345;
	public static final int ZHAOPIANQIANG = 876;
	@Bind(R.id.recycler_view)
TurRecyclerView mTurRV;
	@Bind(R.id.toolbar)
Toolbar toolbar;
	private HotActivesListAdapter mAdapter;

	/**
	 * Number of the page last requested. A result that arrives while it is 0 clears the adapter
	 * before adding.
	 */
	private int pageno = 0;
	/**
	 * handleDataWithNoData reads these after a successful CommonResponse to update the item at
	 * mClickZanPosition and its views.
	 */
	private ActiveItem mActiveitem;
	private TextView mZanTextView;// 点赞数View
	private ImageView mZanImageView;// 点赞View (点赞成功后变色)
	private int mClickZanPosition; // 需要更改的点赞位置

	public HotActivesActivity()
	{
		pageName = "热门活动榜";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_actives);
		ButterKnife.bind(this);
		initToolbar();
		mAdapter = new HotActivesListAdapter(this, activeListListener);
		// Fires onLoadMore when the last visible position is within the final four items and the
		// scroll moved down. For example, with 20 items, position 16 meets 16 >= 20 - 4, so a
		// downward scroll loads more, while a dy of 0 or less never does.
		RecyclerView.OnScrollListener mScrol = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// 向下滑动到倒数第4项时加载更多
				if (((LinearLayoutManager) recyclerView.getLayoutManager())
						.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4)
				{
					if (dy > 0) {
						onLoadMore();
					}
				}
			}
		};
		RecyclerViewHelper.setupRecyclerCompact(HotActivesActivity.this,
				mTurRV, mAdapter, HotActivesActivity.this, HotActivesActivity.this,mScrol);
		// Loads page 0 right away, so the list fills without a pull to refresh.
		onRefresh();
	}

	private void initToolbar()
	{
		toolbar.setNavigationIcon(R.drawable.fanhui);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * 获取更多数据
	 */
	public void getPageData()
	{
		// The request is tagged with this class, and the reply arrives through onEventMainThread.
		ApiClient.getInstance(this).getMoreActives(HotActivesActivity.class,pageno);

	}

	public void handleData(NetEvent mNetEvent)
	{
		new ResponseDispatcher()
		{
			@Override
			protected void onEnd()
			{
				super.onEnd();
				// The loading state is finished from the dispatcher's onEnd hook instead of from
				// onResSuccess.
				RecyclerViewHelper.finishLoadingAlt(
						mAdapter, mTurRV);
			}

			@Override
			public void onResSuccess(Object resObj, Class<? extends NetResponseType> resType)
			{
				ActiveListRes mHotActivesRes = (ActiveListRes) resObj;
				if (mHotActivesRes.getCode() == NetResponseType.SUCCESS)
				{
					// Only a SUCCESS code changes the list. actives then holds just this page, and
					// page 0 empties the adapter first so that a refresh replaces the list instead
					// of appending to it.
					actives = mHotActivesRes.getData();
					if(pageno == 0)
					{
						mAdapter.clear();
					}
					mAdapter.addAll(actives);

				}
			}
		}.dataSeparate(this, mNetEvent);
	}
	public void handleDataWithNoData(NetEvent mNetEvent)
	{
		new ResponseDispatcher()
		{
			@Override
			public void onResSuccess(Object resObj, Class<? extends NetResponseType> resType)
			{
				CommonResponse mCommonRes = (CommonResponse) resObj;
				// The server message is shown whatever the code.
				ToastUtils.showLong(mCommonRes.getMessage());
				if (mCommonRes.getCode() == NetResponseType.SUCCESS)
				{
					//将点赞后的数据赋值
					if(mActiveitem!=null)
					{
						// The stored item's count plus one is written to the adapter item at
						// mClickZanPosition (for example, 7 becomes 8), and the item is marked as
						// praised.
						mAdapter.getItem(mClickZanPosition).setPraiseCount(mActiveitem.getPraiseCount() + 1);
						mAdapter.getItem(mClickZanPosition).setPraise(true);
						mZanTextView.setText(String.valueOf(mActiveitem.getPraiseCount()));
					}
					// The icon changes only when an ImageView was stored, and this is checked
					// apart from mActiveitem.
					if(mZanImageView!=null)
					{
						mZanImageView.setImageResource(R.drawable.icon_zan_red);
					}
				}
			}
		}.dataSeparate(this, mNetEvent);
	}
	List<ActiveItem> actives = new ArrayList<ActiveItem>();

	// 此处处理消息，对应UI分开
	@Override
	public void onEventMainThread(NetEvent mNetEvent)
	{
		// 按返回的数据类型分发
		if (mNetEvent.getResponseType() != null)
		{
			// Dispatch is by bean class alone, with no check of the UI class, so any ActiveListRes
			// or CommonResponse event that reaches this activity is handled here.
			if (mNetEvent.getBeanClass() == ActiveListRes.class)
			{
				handleData(mNetEvent);
			}
			if(mNetEvent.getBeanClass() == CommonResponse.class)
			{
				handleDataWithNoData(mNetEvent);
			}
		}

	}

	@Override
	public void onLoadMore()
	{
		// Paging forward happens only when the helper reports loading as neither blocked nor
		// finished. The counter rises before the request, so handleData sees the new page number.
		if(!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
			pageno++;
			getPageData();
		}
	}
	private HotClubsItemHolder.HotClubsOnItemClcListener onItemClcListener = new HotClubsItemHolder.HotClubsOnItemClcListener()
	{
		@Override
		public void onItemClick(HotClub event)
		{
			ClubDetailActivity.gotoClubDetailActivity(HotActivesActivity.this, event.getOrgId());
		}
	};
	@Override
	public void onPause()
	{
		super.onPause();
		// Ends the analytics page and session that onResume opened, using the same page name.
		MobclickAgent.onPageEnd("HotActivesActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onRefresh()
	{
		// A refresh is skipped while loading is blocked, otherwise paging restarts at 0.
		if(!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
			pageno = 0;
			getPageData();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("HotActivesActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Created at construction, so it already exists when onCreate passes it to
	 * HotActivesListAdapter.
	 */
	ActiveListListener activeListListener = new ActiveListListener<ActiveItem>()
	{
		@Override
		public void zan(int position, ActiveItem activeItemm, int zanCount,final ImageView imageView,TextView textView)
		{

		}

		@Override
		public void comment(int position, ActiveItem activeItemm, int CommentCount)
		{

		}

		@Override
		public void jubao(int position, ActiveItem activeItemm, int jubaoCount)
		{

		}

	};


}
