/*
 * Shows the paged list of live rooms, with an optional ad banner header, and lets the user follow
 * or unfollow a room's anchor. Requests go out through ApiClient tagged with this class. Their
 * results come back in onEventMainThread, which routes them by bean class to handlers that update
 * mAdapter. The page counter ties onRefresh, onLoadMore and handleData together: a refresh asks
 * for page 0 and its result replaces the list, while each later result appends rows and advances
 * the counter. A follow click stores the row position and room id in fields that the follow and
 * unfollow handlers read when the reply arrives.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.PushService;
import com.evlavio.base.modularity.banner.Banner;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.domain.bean.Recommonds;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.domain.bean.ShowItem;
import com.pelletia.maomeng.domain.event.FloatActionEvent;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;
import com.pelletia.maomeng.domain.response.ShowItemRes;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.ui.adpter.ShowAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.ShowAllHeaderItemView;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShowAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener
{
    private View rootView;
    @Bind(2131493049)
    TurRecyclerView mTurRV;
    /**
     * Holds the rooms. Once a banner is added it also holds one header row ahead of them, which
     * shifts every row position by one.
     */
    ShowAdapter mAdapter;

    ImageView mIv_right_dingyue;
    /**
     * Row position and room id from the latest follow click, read by handleSubData and
     * handleUnSubData when the reply arrives; a newer click overwrites them.
     */
    int mDingYuePosition;
    String subRoomId;

    /**
     * The next page to request; onRefresh resets it to 0, and each successful reply that has rooms
     * raises it by one.
     */
    int page = 0;
    /**
     * Public and static, so code outside this instance can set it; onResume then reloads from page
     * 0, and onRefresh clears the flag.
     */
    public static boolean toRefresh = false;

    /**
     * Stays null until an ad list with at least one URL arrives. Once it is set, onRefresh stops
     * asking for ads, and the follow handlers subtract one from row positions.
     */
    Banner banner;

    /**
     * Sets the page name fields inherited from BaseFragment.
     */
    public ShowAllFragment()
    {
        pageName = "直播列表（全部）";
        pageClassName = "ShowAllFragment";
    }

    public void getPageData(int pageIndex)
    {

        // Passes this class so that onEventMainThread can match the reply to this fragment.
        ApiClient.getInstance(getContext()).getRoomList(getActivity(), ShowAllFragment.class, pageIndex, "", false);
    }

    ShowItemHolder.DingYueClcListener onDingYueClcListener = new ShowItemHolder.DingYueClcListener()
    {
        @Override
        public void onDingYueClick(Room room,ImageView ivRg,int position)
        {
            // Kept for the reply handlers, which look up the room by this position.
            mIv_right_dingyue = ivRg;
            mDingYuePosition = position;
            // A logged-out user is sent to login, and no request goes out.
            if(UserHelper.isLogin())
            {
                subRoomId = room.getRoomId();
                // The room's current attend state picks the request: a followed room gets an
                // unfollow call, any other room gets a follow call, and both use the anchor id.
                if(room.isAttend()){
                    //取消关注用户接口
                    ApiClient.getInstance(getContext()).cancelAttendAnchor(getActivity(), ShowAllFragment.class, room.getAnchorId());
                }else{
                    //关注用户接口
                    ApiClient.getInstance(getContext()).attendAnchor(getActivity(), ShowAllFragment.class, room.getAnchorId());
                }
            }else{
                LoginActivity.gotoLoginActivity(getActivity());
            }
        }
    };

    ShowItemHolder.ShowOnItemClcListener onItemClcListener = new ShowItemHolder.ShowOnItemClcListener()
    {
        @Override
        public void onItemClick(Room room)
        {// 进入视频观看页面
            // Opens the live viewer with the room's ids, anchor details, follow state, cover and
            // screen type.
            LiveAudienceViewActivity.gotoLiveAudienceViewActivity(getContext(),room.getRoomId(),room.getLeancloudRoomId(),room.getAnchorAvatar(),room.getAnchorId(),room.isAttend(),room.getLiveCover(),room.getScreenType());

        }
    };

    @Override
    protected void initCancleVolley(ClassHolder request)
    {
        // Marks the request with this fragment's runtime class.
        request.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The result is kept in rootView and passed back in on the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, 2130968753, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view)
    {
        // Binding must come first, because the adapter setup below uses mTurRV.
        ButterKnife.bind(this, view);
        mAdapter = new ShowAdapter(getContext(),onItemClcListener,onDingYueClcListener);
        // This fragment acts as both the refresh listener and the load-more listener for the
        // helper.
        RecyclerViewHelper.setupRecyclerCompact(getContext(), mTurRV, mAdapter, this, this, new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // load more if last item is visible and we are scrolling down
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 4
                        && dy > 0)
                {
                    onLoadMore();
                }
            }
        });
        //获取当前页数据
        onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent eventBase)
    {
        // Only replies that have a response type and are addressed to this class are handled, and
        // the bean class picks the handler.
        if(eventBase.getResponseType() != null &&
            eventBase.getUIClass() == ShowAllFragment.class)
        {
            if (eventBase.getBeanClass() == ShowItemRes.class)
            {
                handleData(eventBase);

            }
            else if (eventBase.getBeanClass() == RecommondUrlRes.class)
            {
                // 顶部广告处理
                handleTopAdData(eventBase);
            }else if(eventBase.getBeanClass() == SubscriptionAnchorRes.class){
                // Follow and unfollow replies share SubscriptionAnchorRes, so the request URL
                // tells them apart.
                if(eventBase.getApi().equals("https://core.example/api/v1/live/attendanchor")){
                    handleSubData(eventBase);
                }else if(eventBase.getApi().equals("https://core.example/api/v1/live/cancelattendanchor")){
                    handleUnSubData(eventBase);
                }
            }
        }
    }

    /**
     * 处理数据
     * @param eventBase
     */
    public void handleData(NetEvent eventBase)
    {
        // The dispatcher's callbacks handle the parsed reply, and the onEnd override stops the
        // list's loading state.
        new ResponseDispatcher()
        {
            @Override
            protected void onEnd()
            {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String m, Class<? extends com.evlavio.base.net.NetResponseType> clz)
            {
                //TODO 分开异常
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends com.evlavio.base.net.NetResponseType> clz)
            {
                ShowItemRes showItemRes = (ShowItemRes) res;
                if (showItemRes.getCode() == NetResponseType.SUCCESS)
                {
                    // Only the first ShowItem in the data list is read.
                    ShowItem showItem = (ShowItem) showItemRes.getData().get(0);
                    String isAnchor = showItem.getIsAnchor();
                    // The event is posted on every successful reply; its anchor flag is set only
                    // when ShowItem.isAnchor accepts the reported value.
                    FloatActionEvent event = new FloatActionEvent();
                    if(ShowItem.isAnchor(isAnchor))
                    {
                        event.setIsAnchor(true);
                    }
                    EventBus.getDefault().post(event);
                    List<Room> rooms = showItem.getRooms();
                    // A null room list leaves both the list and the page counter unchanged.
                    if(rooms != null)
                    {
                        // Page 0 means a refresh, so old rows are cleared before new ones are
                        // added. For example, after a refresh the first reply clears, appends and
                        // sets page to 1, and the next load-more then asks for page 1.
                        if(page == 0)
                        {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(rooms);
                        page ++;
                    }
                }
            }
        }.dataSeparate(getActivity(), eventBase);
    }

    /**
     * 处理广告顶部数据
     * @param eventBase
     */
    private void handleTopAdData(NetEvent eventBase)
    {
        new ResponseDispatcher()
        {
            @Override
            public void onResSuccess(Object response, Class<? extends com.evlavio.base.net.NetResponseType> clz)
            {
                RecommondUrlRes res = (RecommondUrlRes) response;
                if (res.getCode() == NetResponseType.SUCCESS)
                {
                    // Only the first Recommonds entry is used.
                    Recommonds recommond = (Recommonds) res.getData().get(0);
                    List urls = recommond.getRecommonds();
                    Log.e("","urls===>"+urls.toString());
                    // An empty URL list leaves banner null, so the next refresh asks for ads
                    // again.
                    if(urls.size()>0)
                    {
                        banner = new Banner();
                        banner.items = new ArrayList();
                        banner.items.addAll(urls);
                        // The header row pushes every room down one position, and the follow
                        // handlers correct for this offset.
                        mAdapter.addHeader(new ShowAllHeaderItemView(banner, mTurRV, getContext()));
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }.dataSeparate(getActivity(), eventBase);
    }

    /**
     * 订阅处理
     * @param eventBase
     */
    private void handleSubData(NetEvent eventBase)
    {
        new ResponseDispatcher()
        {
            @Override
            public void onResSuccess(Object response, Class<? extends com.evlavio.base.net.NetResponseType> clz)
            {
                SubscriptionAnchorRes res = (SubscriptionAnchorRes) response;
                if (res.getCode() == NetResponseType.SUCCESS)
                {
                     // While the ad header is shown, the item index is one less than the row
                     // position used for the change notice. For example, row 3 reads item 2 and
                     // notifies row 3. Without the header the two values are equal.
                     Room room = (Room) mAdapter.getItem(mDingYuePosition-(banner != null ? 1 : 0));
                    // Updates the cached Room and redraws only that row, passing the room as the
                    // payload.
                    room.setAttend(true);
                     mAdapter.notifyItemChanged(mDingYuePosition,room);
                    // Subscribes to push for the room id stored at click time; this step is
                    // skipped when the id is empty.
                    if(!TextUtils.isEmpty(subRoomId))
                    {
                        PushService.subscribe(getActivity(),subRoomId,getActivity().getClass());
                    }
                }
                // The server's message is shown whether or not the code was success.
                ToastUtils.showLong(res.getMessage());
            }
        }.dataSeparate(getActivity(), eventBase);
    }

    /**
     * 取消订阅处理
     * @param eventBase
     */
    private void handleUnSubData(NetEvent eventBase)
    {
        new ResponseDispatcher()
        {
            @Override
            public void onResSuccess(Object response, Class<? extends com.evlavio.base.net.NetResponseType> clz)
            {
                SubscriptionAnchorRes res = (SubscriptionAnchorRes) response;
                if (res.getCode() == NetResponseType.SUCCESS)
                {
                    // Same offset as in the follow handler: the item is at position minus one while
                    // the ad header is shown, the notice uses the position.
                    Room room = (Room) mAdapter.getItem(mDingYuePosition-(banner != null ? 1 : 0));
                    // Clears the follow state on the cached room and redraws that row.
                    room.setAttend(false);
                    mAdapter.notifyItemChanged(mDingYuePosition,room);
                    if(!TextUtils.isEmpty(subRoomId))
                    {
                        // Drops the push subscription for the room id stored at click time.
                        PushService.unsubscribe(getActivity(),subRoomId);
                    }
                }
                ToastUtils.showLong(res.getMessage());
            }
        }.dataSeparate(getActivity(), eventBase);
    }

    @Override
    public void onRefresh()
    {
        // Does nothing while the helper reports that loading is blocked.
        if(!RecyclerViewHelper.isLoadBlocked(mAdapter))
        {
            // Ads are requested only until a banner has been built.
            if(banner == null)
            {
                ApiClient.getInstance(getContext()).getRecommendUrls(ShowAllFragment.class, "H");
            }
            // page is reset after the request is sent; the reply is handled later in
            // onEventMainThread, where page 0 makes handleData replace the list.
            getPageData(0);
            page = 0;
            toRefresh = false;
        }
    }

    @Override
    public void onLoadMore()
    {
        // Requests the page held in page, but skips the request while loading is blocked or the
        // helper reports no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))
        {
            getPageData(page);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears any loading state left from before the pause, then reloads if toRefresh was set.
        RecyclerViewHelper.finishLoading(mAdapter, mTurRV);
        if (toRefresh)
        {
            onRefresh();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mAdapter.onEnd();
    }

}
