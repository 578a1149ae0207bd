/*
 * Shows one anchor's gift contribution ranking, with a total line and empty-state texts chosen by
 * whether the filter argument is "day". Both the anchor id and the filter come from the arguments
 * Bundle. Setup wires a refresh-only list and calls onRefresh, which requests the ranking and
 * keeps the returned tag. Only a reply carrying that tag and the room-rank API reaches handleData,
 * which replaces the whole list and sets the label texts. There is no paging.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.GiftBoardItem;
import com.pelletia.maomeng.domain.response.GiftBoardItemRes;
import com.pelletia.maomeng.ui.adpter.GiftBoardAdapter;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.GiftBoardViewHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftDonateBoardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_gift)
    TextView tvGift;
    @Bind(R.id.recycler)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @Bind(R.id.tv_nodata)
    TextView tvNoData;
    View rootView;
    List<GiftBoardItem> list = new ArrayList<>();
    private GiftBoardAdapter mAdapter;
    private String anchorId;
    /**
     * Tag returned by the latest ranking request; incoming events are matched against it.
     */
    private String requestTag;
    private String filter;
    GiftBoardViewHolder.OnAvatarClickListener mOnAvatarClickListener = new GiftBoardViewHolder.OnAvatarClickListener() {
        @Override
        public void onClick(String avatarUrl) {
            // Opens the blacklist screen for a result, passing the avatar URL and
            // GiftRecordActivity.from.
            BlacklistActivity.gotoBlackListActivityForResult(getActivity(), avatarUrl, GiftRecordActivity.from);
        }
    };

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_gift_board, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initData(view);
    }


    private void initData(View view) {
        // The fragment needs an arguments Bundle holding anchorId and filter. Without one,
        // getArguments() returns null and this line throws.
        anchorId = getArguments().getString("anchorId");
        filter = getArguments().getString("filter");
        mAdapter = new GiftBoardAdapter(getActivity(), mOnAvatarClickListener);
        // No load-more listener is passed, so the list reloads only through pull-to-refresh.
        RecyclerViewHelper.setupRecyclerWithDecoration(getActivity(), mTurRV, mAdapter, null, this, 0, null);
        // The first load goes through the same path as a manual refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        requestTag = ApiClient.getInstance(getActivity()).getRoomRank(this.getClass(), anchorId, filter);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() == null) return;
        String tag = event.getTag();
        // The tags are compared with ==, so only the String object returned by the most recent
        // getRoomRank call matches. A reply to an earlier request stops matching once a new
        // refresh has run.
        if (tag == requestTag && ("https://core.example/api/v1/live/roomrank".equals(event.getApi()))) {
            handleData(event);
        }
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> clazz) {
                if (NetResponseType.isSuccess(response)) {
                    List<GiftBoardItem> items = ((GiftBoardItemRes) response).getData();
                    // Each successful reply replaces the list outright, since the ranking arrives
                    // in one response.
                    mAdapter.clear();
                    mAdapter.addAll(items);

                    // The extra field is appended as-is after the label text.
                    String donateCoins = ((GiftBoardItemRes) response).getExtra();
                    // Any filter other than "day", null included, gets the second pair of texts.
                    if ("day".equals(filter)) {
                        tvNoData.setText("本日还没有人贡献");
                        tvGift.setText("本日总贡献" + donateCoins);
                    } else {
                        tvNoData.setText("当月还没有人贡献");
                        tvGift.setText("本月总贡献" + donateCoins);
                    }
                    // The empty-state view appears only for an empty ranking, and its text has
                    // already been set to match the filter.
                    if (items.size() == 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }
}
