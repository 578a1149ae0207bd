/*
 * A swipe-refresh, paged list of rooms from getYcRoomList, with a placeholder that is shown
 * whenever the list is empty. Here page holds the next page to request. onRefresh asks for page 0
 * and resets the counter, and load-more asks for the current value. handleData advances page only
 * after a page with rooms arrives, and clears the adapter first when page is 0. The static
 * toRefresh flag makes onResume reload. Tapping a room opens the audience view; tapping subscribe
 * stores the room id if the user is logged in, and otherwise opens login.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.response.ShowSubscriptionRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class LiveFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

  @Bind(R.id.recycler_view) TurRecyclerView mTurRV;
  @Bind(R.id.rl_to_login) RelativeLayout rt_nodingyue;

  private View rootView;
  private ShowAdapter mAdapter;
  /**
   * Next page to request; it only advances on a successful page, so a failed load-more simply
   * retries the same number.
   */
  private int page = 0;
  private String subRoomId;
  /**
   * Static, so it is shared by every instance; once set to true, the next onResume refreshes and
   * onRefresh clears it again.
   */
  public static boolean toRefresh = false;
  private int mDingYuePosition;
  private ImageView mIv_right_dingyue;  //右边按钮

  public LiveFragment() {
    super();
    pageClassName = LiveFragment.class.getSimpleName();
    pageName = "直播列表（选手）";
  }

  /**
   * 检查数据数量
   */
  private void checkDataCount() {
    // The visibility checks avoid redundant set calls; the placeholder is hidden with GONE, so it
    // takes no layout space.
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

  /**
   * 分页获取数据
   */
  public void getPageData(int page) {
    // Tagged with LiveFragment.class, which onEventMainThread requires before handling the
    // response.
    ApiClient.getInstance(getContext()).getYcRoomList(LiveFragment.class, page);
  }

  /**
   * 同意将事件转交给各个接口处理
   */
  public void handleData(NetEvent event) {
    new ResponseDispatcher() {

      @Override protected void onEnd() {
        super.onEnd();
        checkDataCount();
        RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
      }

      @Override
      public void onResError(Context context, String message, Class<? extends NetResponseType> clazz) {
        mAdapter.add(null);
      }

      @Override
      public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
        ShowSubscriptionRes result = (ShowSubscriptionRes) res;
        // Success requires a non-empty data list, and only its first element's rooms are used.
        // Null rooms leave page unchanged. For example, a refresh at page 0 clears the adapter,
        // adds the rooms and sets page to 1, so the next load-more asks for page 1.
        if (result.getCode() == NetResponseType.SUCCESS && result.getData().size() > 0) {
          List<Room> rooms = result.getData().get(0).getRooms();
          if (rooms != null) {
            if (page == 0) {
              mAdapter.clear();
            }
            mAdapter.addAll(rooms);
            page++;
          }
        }
      }
    }.dataSeparate(getActivity(), event);
  }

  @Override protected void initCancleVolley(ClassHolder holder) {
    holder.setClazz(getClass());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_show_subscription, this);
    return rootView;
  }

  @Override public void onEventMainThread(NetEvent event) {
    // Handles an event only if all three conditions hold: a response type is present, the UI class
    // is this fragment, and the bean type is the room list.
    if (event.getResponseType() != null
        && event.getUIClass() == LiveFragment.class
        && event.getBeanClass() == ShowSubscriptionRes.class) {
      handleData(event);
    }
  }

  @Override public void onLoadMore() {
    if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
      getPageData(page);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Ends any loading indicator when the screen is left.
    RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
  }

  @Override public void onRefresh() {
    if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
      // The request is sent before page is reset, but its response is handled later as a
      // main-thread event, so handleData sees page as 0 and clears the list.
      getPageData(0);
      page = 0;
      toRefresh = false;
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (toRefresh) {
      onRefresh();
    }
  }

  @Override public void onViewCreated(View view) {
    ButterKnife.bind(this, view);

    mAdapter = new ShowAdapter(getContext(), onItemClcListener, dingYueClcListener);

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Uses the same near-end prefetch rule as the follow list: it fires within four items of
        // the end, and only while scrolling down.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
            >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
          onLoadMore();
        }
      }
    };
    // This fragment serves as both listeners; the onRefresh call that follows loads the first
    // page.
    RecyclerViewHelper.setupRecyclerCompact(getContext(), mTurRV, mAdapter, this, this, scrollListener);
    onRefresh();
  }

  private ShowItemHolder.DingYueClcListener dingYueClcListener = new ShowItemHolder.DingYueClcListener() {
    @Override public void onDingYueClick(Room room, ImageView view, int position) {
      // The view and position are recorded whether or not the user is logged in; only the room id
      // depends on login.
      mIv_right_dingyue = view;
      mDingYuePosition = position;
      if (UserHelper.isLogin()) {
        subRoomId = room.getRoomId();
      } else {
        LoginActivity.gotoLoginActivity(getActivity());
      }
    }
  };

  private ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener() {
    // Every argument comes straight from the tapped Room, with no checks.
    @Override public void onItemClick(Room bean) {
      // 观众观看直播
      LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(),
          bean.getRoomId(),
          bean.getLeancloudRoomId(),
          bean.getAnchorAvatar(),
          bean.getAnchorId(),
          bean.getLiveSquareCover(),
          bean.getScreenType(),
          bean.getLiveUrl());
    }
  };

}
