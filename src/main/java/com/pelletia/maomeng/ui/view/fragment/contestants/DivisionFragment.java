/*
 * Shows the war zones (战区) as a four-column grid and opens a school ranking screen for the tapped
 * zone. Once the view exists, onViewCreated binds the RecyclerView, configures its layout, and
 * sends a getAllWarZones request tagged with DivisionFragment.class. The reply arrives on
 * onEventMainThread as a NetEvent. Only events carrying this UI class and the DivisionRes bean
 * reach handleGetData, which builds a DivisionAdapter from the returned list and attaches it. The
 * adapter reports each tap through onItemClcListener, which passes the zone id and organisation
 * name to SchoolRankActivity.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelletia.maomeng.domain.bean.Division;
import com.pelletia.maomeng.domain.response.DivisionRes;
import com.pelletia.maomeng.ui.adpter.DivisionAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecoration;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolRankActivity;
import com.pelletia.maomeng.ui.viewholder.DivisionViewHolder;
import com.pelletia.maomeng.ui.weidgt.FullyGridLayoutManager;

import java.util.List;

/**
 * 战区
 */
public class DivisionFragment extends BaseFragment {

    View rootView;

    @Bind(R.id.recy_division)
    RecyclerView recy_division;
    private DivisionAdapter divisionAdapter;
    /**
     * Given to every adapter this fragment builds, so a tap on any zone cell opens the ranking
     * screen for that cell's id and name.
     */
    private DivisionViewHolder.DivisionOnItemClcListener onItemClcListener = new DivisionViewHolder.DivisionOnItemClcListener() {
        @Override
        public void onItemClick(String id,String orgName) {
            SchoolRankActivity.gotoSchoolRankActivity(getActivity(),id,orgName);
        }
    };

    public DivisionFragment() {
        pageName = "战区";
        pageClassName = "DivisionFragment";
    }

    /**
     * 获取数据
     */
    private void handleGetData(NetEvent event) {
        // Each successful response builds a new adapter from the whole list and replaces the
        // previous one. No rows are merged, so a repeated request just redraws the grid.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object responseEntity, Class<? extends NetResponseType> clzType) {
                DivisionRes res = (DivisionRes) responseEntity;
                // Any other code leaves the current adapter, if there is one, in place.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<Division> list = res.getData();
                    divisionAdapter = new DivisionAdapter(list,onItemClcListener);
                    recy_division.setAdapter(divisionAdapter);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * 请求网络数据
     */
    private void initData() {
        // The class tag sent with the request returns in the NetEvent and is checked in
        // onEventMainThread, so this fragment ignores replies meant for other screens.
        ApiClient.getInstance(getActivity()).getAllWarZones(DivisionFragment.class);
    }

    @Override
    protected void initCancleVolley(ClassHolder cht) {
        // Hands this fragment's runtime class to the ClassHolder supplied by BaseFragment.
        cht.setClazz(getClass());
    }

    public void initRecyclerView() {
        // Four columns, so 10 zones fill two full rows and a third row holding 2 cells.
        GridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4);
        // 设置滑动方向为纵向
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // 设置LayoutManager
        recy_division.setLayoutManager(manager);
        // Spacing value 3 is passed to SpaceItemDecoration for the gaps between cells.
        recy_division.addItemDecoration(new SpaceItemDecoration(3));
        recy_division.setItemAnimator(new DefaultItemAnimator());
        recy_division.setHasFixedSize(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in rootView, and that same field is passed back into the helper on
        // later calls.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_division, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent evt) {
        super.onEventMainThread(evt);
        // Both the response type and the UI class must match, so events with no response type, or
        // events for other screens, are dropped.
        if (evt.getResponseType() != null && evt.getUIClass() == DivisionFragment.class) {
            if (evt.getBeanClass() == DivisionRes.class) {
                handleGetData(evt);
            }
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come first, because initRecyclerView dereferences recy_division.
        ButterKnife.bind(this, view);

        initRecyclerView();

        // The request is sent only after the layout manager is set, so the adapter created from
        // the reply lands on a configured RecyclerView.
        initData();
    }

}
