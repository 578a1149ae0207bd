/*
 * Shows a paged list of live rooms the logged-in user follows, requested through ApiClient and
 * delivered back as NetEvents on the main thread, keeping only replies tagged with this fragment's
 * class. Refresh requests page 0 and load-more requests the current page; load-more is triggered
 * by the adapter or by scrolling near the end. Each successful page appends its rooms and advances
 * the page counter. Tapping a room's follow icon sends an attend or cancel-attend request and
 * holds that room in mDingYueRoom until the reply is handled; the reply flips the room's attend
 * flag, updates its push channel subscription and shows the server message. An empty-state layout
 * is shown whenever the adapter is empty after a list reply.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.PushService;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.bean.ShowItem;
import com.pelletia.maomeng.domain.response.ShowSubscriptionRes;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 直播展示(关注直播间fragment) ShowSubscription
 * 
 */
public class ShowSubscriptionFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

	@Bind(R.id.recycle)
	TurRecyclerView mTurRV;
	ShowAdapter mAdapter;

	private View rootView;
	/**
	 * Static, so setting it makes any instance reload on its next onResume; onRefresh clears it.
	 */
	public static boolean toRefresh = false;
	/**
	 * Next page index to request; reset to 0 on refresh and incremented after each reply that
	 * carries a room list.
	 */
	int page = 0;

	public ShowSubscriptionFragment() {
		pageName = "直播列表（订阅）";
		pageClassName = "ShowSubscriptionFragment";
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = AndroidUtils.getOrInflateView(rootView, inflater, 2130968754, this);// 防止重复加载view;
		return rootView;
	};

	@Override
	public void onViewCreated(View view) {
		// Fields must be bound before the adapter and recycler setup below use mTurRV.
		ButterKnife.bind(this, view);
		mAdapter = new ShowAdapter(getContext(), onItemClcListener, dingYueClcListener);
		// The fragment serves as both the refresh and the load-more listener; the scroll listener
		// adds a second trigger for load-more.
		RecyclerViewHelper.setupRecyclerCompact(getContext(), mTurRV, mAdapter, this, this, new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Fires when the last visible position is within the final four items, e.g. with
				// 20 items from position 16 on; dy > 0 limits it to downward scrolls, and
				// onLoadMore still filters these calls through RecyclerViewHelper.
				if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 4) {
					boolean isRefreshing = dy > 0;
					if (isRefreshing) {
						onLoadMore();
					}
				}
			}
		});
		// Loads the first page as soon as the view is ready.
		onRefresh();
	};

	ImageView mIv_right_dingyue;
	private ShowItemHolder.DingYueClcListener dingYueClcListener = new ShowItemHolder.DingYueClcListener() {
		@Override
		public void onDingYueClick(Room subscriptionAnchorReq, ImageView iv_right_dingyue, int position) {
			// The reply arrives later as an event, so the tapped icon, position, room and room id are
			// kept in fields; further taps are ignored until the reply has been handled.
			if (mDingYueRoom != null) {
				return;
			}
			mIv_right_dingyue = iv_right_dingyue;
			mDingYuePosition = position;
			if (UserHelper.isLogin()) {
				mDingYueRoom = subscriptionAnchorReq;
				subRoomId = subscriptionAnchorReq.getRoomId();
				// The current follow state picks the direction: a followed room sends cancel, any
				// other sends attend, both with the anchor id and this class as the reply tag.
				if (subscriptionAnchorReq.isAttend()) {// 取消订阅
					ApiClient.getInstance(getContext()).cancelAttendAnchor(getActivity(), ShowSubscriptionFragment.class,
							subscriptionAnchorReq.getAnchorId());
				} else {
					ApiClient.getInstance(getContext()).attendAnchor(getActivity(), ShowSubscriptionFragment.class,
							subscriptionAnchorReq.getAnchorId());
				}
			} else {
				// No request is sent and mDingYueRoom stays null, so the next tap is accepted.
				LoginActivity.gotoLoginActivity(getActivity());
			}
		}
	};

	private ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener() {
		@Override

		public void onItemClick(Room roomi) {
			// Opens the live viewer with the room's ids, anchor details, follow state, cover and
			// screen type.
			LiveAudienceViewActivity.gotoLiveAudienceViewActivity(getContext(), roomi.getRoomId(),
					roomi.getLeancloudRoomId(), roomi.getAnchorAvatar(), roomi.getAnchorId(), roomi.isAttend(),
					roomi.getLiveCover(), roomi.getScreenType());
		}
	};

	/**
	 * 获取订阅直播列表数据
	 */
	public void getPageData(int page) {
		// Logged-out users send no request, so no reply arrives and the list keeps what it already
		// shows.
		if (UserHelper.isLogin()) {
			ApiClient.getInstance(getContext()).getCategoryRoomList(getActivity(), ShowSubscriptionFragment.class, page, "", false);
		}

	}

	// 统一监听,数据获取后的回调
	@Override
	public void onEventMainThread(NetEvent event) {
		// Only replies tagged with this class by the requests above are handled.
		if (event.getResponseType() == null || event.getUIClass() != ShowSubscriptionFragment.class) {
			return;
		}
		if (event.getBeanClass() == ShowSubscriptionRes.class) {
			handleData(event);
		} else if (event.getBeanClass() == SubscriptionAnchorRes.class) {// 关注Anchor
			// Both follow replies share SubscriptionAnchorRes, so the request URL tells attend
			// from cancel.
			if (event.getApi().equals("https://core.example/api/v1/live/attendanchor")) {
				handleSubData(event);
			}
			if (event.getApi().equals("https://core.example/api/v1/live/cancelattendanchor")) {
				handleUnSubData(event);
			}
		}

	}

	/**
	 * 没有数据时显示
	 */
	@Bind(R.id.rt_nodingyue)
	RelativeLayout rt_nodingyue;

	final void checkDataCount() {
		// Changes visibility only when needed: shown while the adapter holds no rows, hidden
		// otherwise.
		if (mAdapter.getCount() == 0) {
			if (rt_nodingyue.getVisibility() != View.VISIBLE) {
				rt_nodingyue.setVisibility(View.VISIBLE);
			}
		} else {
			if (rt_nodingyue.getVisibility() == View.VISIBLE) {
				rt_nodingyue.setVisibility(View.GONE);
			}
		}
	}

	public void handleData(NetEvent event) {
		new ResponseDispatcher() {

			@Override
			protected void onEnd() {
				super.onEnd();
				checkDataCount();
				RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
			};

			@Override
			public void onResError(Context context, String error_string,
					Class<? extends com.evlavio.base.net.NetResponseType> class1) {
				mAdapter.add(null);
			}

			@Override
			public void onResSuccess(Object response,
					Class<? extends com.evlavio.base.net.NetResponseType> beanClass) {
				ShowSubscriptionRes resp = (ShowSubscriptionRes) response;
				if (resp.getCode() == NetResponseType.SUCCESS) {
					// Only the first ShowItem is read; a FloatActionEvent is posted before the
					// rooms are added, with its anchor flag set only when ShowItem.isAnchor
					// accepts the value.
					ShowItem info = resp.getData().get(0);// 只取第0个数据。
					String isAnchor = info.getIsAnchor();
					
					com.pelletia.maomeng.domain.event.FloatActionEvent floatActionEvent = new com.pelletia.maomeng.domain.event.FloatActionEvent();
					if(ShowItem.isAnchor(isAnchor)){
						floatActionEvent.setIsAnchor(true);
					}
					EventBus.getDefault().post(floatActionEvent);

					List<Room> roomList = info.getRooms();
					if (roomList != null) {
						// Page 0 replaces the list and later pages append; e.g. after a refresh
						// the first reply clears and adds rooms, page becomes 1, and the next
						// load-more requests page 1. A null room list leaves page unchanged.
						if (page == 0) {
							mAdapter.clear();
						}
						mAdapter.addAll(roomList);
						page++;
					}
				}

			}
		}.dataSeparate(getActivity(), event);
	}

	/**
	 * State for the one follow request in flight, set in onDingYueClick and read when its reply
	 * arrives.
	 */
	int mDingYuePosition;
	Room mDingYueRoom;
	String subRoomId;

	/**
	 * 订阅Anchor
	 * 
	 * @param event
	 */
	private void handleSubData(NetEvent event) {
		new ResponseDispatcher() {
			@Override
			protected void onEnd() {
				super.onEnd();
				// Clearing the room here accepts follow taps again once the reply is processed.
				mDingYueRoom = null;
			}

			@Override
			public void onResSuccess(Object response,
					Class<? extends com.evlavio.base.net.NetResponseType> beanClass) {
				SubscriptionAnchorRes dingyueres = (SubscriptionAnchorRes) response;
				if (dingyueres.getCode() == NetResponseType.SUCCESS) {
					// Updates the tapped room's follow flag and redraws the list so its icon
					// reflects the new state.
					Room info = mDingYueRoom;
					if (info != null) {
						info.setAttend(true);
						mAdapter.notifyDataSetChanged();
					}
					if (info != null && !TextUtils.isEmpty(subRoomId)) {
						// Subscribes the push service to the room id as a channel, passing the
						// hosting activity and its class.
						PushService.subscribe(getActivity(), subRoomId, getActivity().getClass());
					}
				}
				// The server's message is shown whether or not the code was SUCCESS.
				ToastUtils.showLong(dingyueres.getMessage());
			}
		}.dataSeparate(getActivity(), event);
	};

	/**
	 * 取消订阅
	 * 
	 * @param event
	 */
	private void handleUnSubData(NetEvent event) {
		new ResponseDispatcher() {
			@Override
			protected void onEnd() {
				super.onEnd();
				mDingYueRoom = null;
			}

			@Override
			public void onResSuccess(Object response,
					Class<? extends com.evlavio.base.net.NetResponseType> beanClass) {
				SubscriptionAnchorRes dingyueres = (SubscriptionAnchorRes) response;
				if (dingyueres.getCode() == NetResponseType.SUCCESS) {
					Room info = mDingYueRoom;
					if (info != null) {
						// Mirrors handleSubData with the flag set to false and the push channel
						// dropped.
						info.setAttend(false);
						mAdapter.notifyDataSetChanged();
					}
					if (info != null && !TextUtils.isEmpty(subRoomId)) {
						PushService.unsubscribe(getActivity(), subRoomId);
					}
				}
				ToastUtils.showLong(dingyueres.getMessage());
			}
		}.dataSeparate(getActivity(), event);
	};

	/**
	 * 取消网络响应
	 */
	@Override
	protected void initCancleVolley(ClassHolder volleyRequest) {
		// Passes this fragment's class to the holder, the same class the requests above are tagged
		// with.
		volleyRequest.setClazz(getClass());
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdapter.onEnd();
		// Clearing the room on pause accepts follow taps again; a reply arriving later then finds
		// no room and only shows its message.
		mDingYueRoom = null;
	}

	// 可见时按需刷新
	@Override
	public void onResume() {
		super.onResume();
		// Resets any loading indicator left from before the pause, then reloads only if toRefresh
		// was set.
		RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
		if (toRefresh) {
			onRefresh();
		}
	}

	// 加载更多数据 ;
	@Override
	public void onLoadMore() {
		// Skips the request when loading is blocked or the adapter reports no more data.
		if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
			getPageData(page);
		}
	}

	@Override
	public void onRefresh() {
		// When loading is blocked the refresh is dropped and toRefresh stays set, so the next
		// onResume tries again.
		if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
			getPageData(0);
			page = 0;
			toRefresh = false;
		}
	}
}
