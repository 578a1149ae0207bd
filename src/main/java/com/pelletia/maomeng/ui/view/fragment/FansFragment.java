/*
 * Shows a paged fans ranking for an anchor inside a BlacklistActivity host. initRecyclerView wires
 * the adapter and this listener and then starts a refresh; onRefresh and onLoadMore both call
 * initData, which asks ApiClient for page pageno, tagged with this class. The reply comes back as
 * a NetEvent to onEventMainThread, which hands MemberRes events to handleData. handleData rebuilds
 * the list and its header on page 0, appends on later pages, and advances pageno after each
 * non-null page, so pageno names the next page to fetch.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.domain.response.MemberRes;
import com.pelletia.maomeng.ui.adpter.BlackFansListAdapter;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.BlackFansItemHolder;
import com.pelletia.maomeng.ui.viewholder.FansFragmentHeaderView;
import com.pelletia.maomeng.ui.weidgt.NoRefreshRecyclerView;

import java.util.List;

public class FansFragment extends BaseFragment implements NoRefreshRecyclerView.RefreshLoadMoreListener {
    @Bind(R.id.recyclerview)
    NoRefreshRecyclerView recyclerView;
    View rootView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    private BlackFansListAdapter balackFansListAdapter;
    private BlacklistActivity mBlacklistActivity;
    private String mAnchorId;
    /**
     * Index of the next page to request; while it is 0 the next reply replaces the list and header
     * instead of appending to them.
     */
    private int pageno = 0;
    public FansFragment(){
        pageName = "粉丝榜";
        pageClassName = "FansFragment";
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_fans_rank, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        // Uses the same class that initData passes to ApiClient as the request tag.
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null
                && event.getUIClass() == FansFragment.class) {
            if (event.getBeanClass() ==  MemberRes.class) {
                handleData(event);
            }
        }
    }
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends the list's load-more state once the reply has been dispatched, so another
                // page can be asked for.
                recyclerView.setLoadMoreCompleted();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> type) {
                MemberRes res = (MemberRes)object;
                if (res.getCode() == NetResponseType.SUCCESS){
                    List<Member> datas = res.getData();
                    if (datas != null){
                        // The first page also rebuilds the header: the header view gets the whole
                        // list plus the cat info of the host activity, and when more than three
                        // members came back the first three are then removed so the rows start at
                        // the fourth; with five members, only members four and five are added as
                        // rows.
                        if (pageno == 0){
                            //清数据
                            balackFansListAdapter.clear();
                            //设置无数据样式
                            if(datas.size() == 0){
                                rlNodata.setVisibility(View.VISIBLE);
                                tv_nodata.setText("Ta还没有任何收获，就等你了！");
                                recyclerView.setVisibility(View.GONE);
                            }else{
                                rlNodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            balackFansListAdapter.clearHeader();
                            balackFansListAdapter.addHeader(new FansFragmentHeaderView(mBlacklistActivity.mDataEntity.getCatInfo(), datas, getContext()));
                            if (datas.size() > 3){
                                for (int i = 0; i < 3; i++) {
                                    if (datas.size() != 0){
                                        datas.remove(0);
                                    }
                                }
                            }
                        }
                        balackFansListAdapter.addAll(datas);
                        pageno++;
                    }
                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> type) {
                // An error marks no more and leaves pageno unchanged.
                balackFansListAdapter.add(null);
            }
        }.dataSeparate(getActivity(),netEvent);

    }
    @Override
    public void onRefresh() {
        // Reset before initData so the request carries page 0 and handleData treats the reply as a
        // fresh first page.
        pageno = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    public void initData(){
        if(TextUtils.isEmpty(mAnchorId)){
            // Without an anchor set through setAnchorId, the fans list of the current user is
            // requested.
            mAnchorId = UserHelper.getUserId();
        }
        ApiClient.getInstance(getContext()).getLiveFansList(this.getClass(), mAnchorId,pageno);
    }

    public void initRecyclerView(){
        BlackFansItemHolder.BlackOnItemClcListener listener = new BlackFansItemHolder.BlackOnItemClcListener() {
            @Override
            public void onItemClick(String userid) {
                // Tapping a row opens BlacklistActivity for that row's user id.
                BlacklistActivity.gotoBlackListActivity(getContext(), userid);
            }
        };
        balackFansListAdapter = new BlackFansListAdapter(getContext(),listener);
        // The listener and adapter are attached before refresh() is called, so the refresh runs
        // against a list that is ready to report to this fragment.
        recyclerView.setRefreshLoadMoreListener(this);
        recyclerView.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(balackFansListAdapter);
        recyclerView.refresh();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host; handleData later reads
        // mDataEntity from this activity to build the header.
        mBlacklistActivity = (BlacklistActivity) activity;
    }

    public void setAnchorId(String anchorId) {
        this.mAnchorId = anchorId;
    }
}
