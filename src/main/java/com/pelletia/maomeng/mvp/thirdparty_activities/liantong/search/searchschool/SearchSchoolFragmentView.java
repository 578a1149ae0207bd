/*
 * Shows school search results for a search box owned by SuperSoundSearchActivity. onCreate builds
 * a SearchSchoolPresenter and gives it this view, the shared ApiClient and a dispatcher.
 * onViewCreated binds the views, sets up the list and subscribes to the activity's search events.
 * A search stores its text and goes through onRefresh, which asks the presenter and shows the
 * spinner. The presenter answers through showData and setLoadingEnd, and it sits on the event bus
 * only between onResume and onPause.
 */
package com.pelletia.maomeng.mvp.thirdparty_activities.liantong.search.searchschool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.mvp.MVPBaseFragment;
import com.pelletia.maomeng.ui.adpter.FocusAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolDetailActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SuperSoundSearchActivity;
import com.pelletia.maomeng.ui.viewholder.FocusViewHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class SearchSchoolFragmentView extends MVPBaseFragment implements SwipeRefreshLayout.OnRefreshListener,SearchSchoolContract.View{
    @Bind(R.id.recycler_focus)
    TurRecyclerView turRecyclerFocus;
    FocusAdapter mAdapter;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    SearchSchoolContract.Presenter mPresenter;
    View rootView;
    SuperSoundSearchActivity activity;
    /**
     * Last search text. It starts empty, so a pull-to-refresh before any search runs searchSchool
     * with "".
     */
    private String searchContent = "";
    private void initData(){
        // The cast ties this fragment to SuperSoundSearchActivity; any other host throws
        // ClassCastException here.
        activity = (SuperSoundSearchActivity)getActivity();
        activity.setOnSearchSchoolListener(new SuperSoundSearchActivity.OnSearchSchoolListener() {
            @Override
            public void onSearch(String content) {
                  // Each search keeps its text, so a later pull-to-refresh repeats the same query.
                  searchContent = content;
                  onRefresh();
            }
        });
    }
    private void initRecycler(){
        mAdapter = new FocusAdapter(getActivity(), new FocusViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                // Clicks go through the presenter, which calls back jumpSchoolDetail to open the
                // school page.
                FocusMsg msg = mAdapter.getItem(position);
                mPresenter.showSchoolDetail(msg);

            }

            @Override
            public void focusCompetitor(String focusNo, int position) {

            }

            @Override
            public void focusUniversity(String universityNo, int position) {
            }
        });
        // Passing this as the refresh listener makes pull-to-refresh call onRefresh.
        RecyclerViewHelper.setupRecyclerLinearFully(getActivity(),turRecyclerFocus,mAdapter,null,this,null);
    }
    private void initView(android.view.View rootView){
        // Views must be bound before initRecycler, which uses turRecyclerFocus.
        ButterKnife.bind(this,rootView);
        initRecycler();
    }
    @Override
    public ResponseDispatcher getSeparate() {
        return null;
    }
    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    public boolean isActive() {
        // Lets the presenter drop results that arrive after the fragment is detached.
        return isAdded();
    }

    @Override
    public void jumpSchoolDetail(FocusMsg school) {
        SchoolDetailActivity.gotoSchoolDetailActivity(getActivity(),school.getId(),school.getName(),"N");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate, before onResume registers it, so it is fully set up
        // before any event can reach it.
        mPresenter = new SearchSchoolPresenter<SearchSchoolFragmentView>();
        mPresenter.setView(this);
        mPresenter.setSuperNetLogic(ApiClient.getInstance(getActivity()));
        // The presenter feeds its events to this dispatcher together with its own callback, which
        // is where search results are handled.
        mPresenter.setSeparate(new ResponseDispatcher(getActivity()) {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {

            }
        });
    }
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field and passed back to getOrInflateView on each call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_search, this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the presenter, so responses posted while the fragment is paused do not reach
        // it.
        mPresenter.onPause();
    }

    @Override
    public void onRefresh() {
        // Nothing happens while RecyclerViewHelper reports the adapter as blocked; the spinner
        // appears only when a search is actually sent.
        if(!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            mPresenter.searchSchool(searchContent);
            progressBar.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onViewCreated(android.view.View view) {
        initView(view);
        initData();
    }

    @Override
    public void setLoadingEnd() {
        RecyclerViewHelper.finishLoadingAlt(mAdapter,turRecyclerFocus);
        // Hides the spinner shown by onRefresh.
        progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showData(List<FocusMsg> list) {
         // Clears first so each result replaces the previous list rather than adding to it.
         mAdapter.clear();
         mAdapter.addAll(list);
    }
}
