/*
 * Search results list whose rows open a school detail page, living inside
 * SuperSoundSearchActivity. At view creation it binds views, builds the recycler with a
 * FocusAdapter and registers a school-search listener on the host. Each search stores its text,
 * calls searchFocus and shows the spinner. Replies are matched by API string in onEventMainThread,
 * and handleData fills the adapter from a code-1 FocusRes. Refreshing re-sends the stored text
 * with pageno set back to 0.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.domain.response.FocusRes;
import com.pelletia.maomeng.ui.adpter.FocusAdapter;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolDetailActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SuperSoundSearchActivity;
import com.pelletia.maomeng.ui.viewholder.FocusViewHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    View rootView;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.recycler_focus)
    TurRecyclerView turRecyclerFocus;

    private FocusAdapter mAdapter;

    /**
     * When this is 0, handleData clears the adapter before adding, so a reply replaces the rows;
     * onRefresh resets it to 0.
     */
    private int pageno = 0;
    /**
     * Stores the text from the latest onSearch so that getPageData can repeat it on refresh.
     */
    private String searchContent = "";

    /**
     * Stays null until the first successful reply, then is replaced by each reply's list.
     */
    private List<FocusMsg> listFocus;

    SuperSoundSearchActivity activity;
    public SearchSchoolFragment() {
        pageName = "搜索学校";
        pageClassName = "SearchSchoolFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_search, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // The binding step has to come first, since both the recycler setup and the search
        // listener need the bound views.
        initSdk(view);
        initView();
        initData();
    }

    private void initData() {
        // This requires the host activity to be a SuperSoundSearchActivity, or the cast throws
        // ClassCastException.
        activity = (SuperSoundSearchActivity) getActivity();
        activity.setOnSearchSchoolListener(new SuperSoundSearchActivity.OnSearchSchoolListener() {
            @Override
            public void onSearch(String s) {
                searchContent = s;
                ApiClient.getInstance(getActivity()).searchFocus(getClass(), searchContent, "https://api.app.example/api/v1/yinc/finduniversity");
                progressBar.setVisibility(View.VISIBLE);
            }

        });
    }

    private void initSdk(View view) {
        ButterKnife.bind(this, view);
    }

    private void initView() {
        initRecycler();
    }

    private void initRecycler() {
        mAdapter = new FocusAdapter(getActivity(), new FocusViewHolder.OnItemClickListener() {
            @Override
            public void focusCompetitor(String targetId, int position) {

            }

            @Override
            public void focusUniversity(String targetId, int position) {

            }

            @Override
            public void onItemClick(View v, int position) {
                FocusMsg item = mAdapter.getItem(position);
                // Passes the row's id and name plus the flag "N" to the school detail screen.
                SchoolDetailActivity.gotoSchoolDetailActivity(getActivity(),item.getId(),item.getName(),"N");
            }
        });
        // This fragment is handed over as the single non-null listener argument; it qualifies
        // because it implements OnRefreshListener.
        RecyclerViewHelper.setupRecyclerLinearFully(getActivity(), turRecyclerFocus, mAdapter, null, this, null);

    }

    private void getPageData() {
        ApiClient.getInstance(getActivity()).searchFocus(getClass(), searchContent, "https://api.app.example/api/v1/yinc/finduniversity");
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);

        // Events whose API differs from the request string are left to the base class alone.
        if("https://api.app.example/api/v1/yinc/finduniversity".equals(event.getApi())){
            handleData(event);
        }
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends the list's loading state and hides the spinner that onSearch made visible.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, turRecyclerFocus);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> resClazz) {
                FocusRes res = (FocusRes) response;

                // Only code 1 changes the rows. A null data list is swapped for an empty one, so
                // at pageno 0 such a reply clears the rows.
                if (1 ==res.getCode()) {
                    listFocus = res.getData() != null ? res.getData() : new ArrayList<FocusMsg>();

                    // Each FocusMsg is tagged in place with type "U" and the search flag. For
                    // example, two results at pageno 0 leave the adapter holding exactly two "U"
                    // rows.
                    for(int i = 0; i< listFocus.size(); i++){
                        listFocus.get(i).setType("U");
                        listFocus.get(i).setIsSearch(true);
                    }

                    if (0 == pageno) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(listFocus);
                }
            }
        }.dataSeparate(getActivity(), event);

    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        LogUtils.log("refresh");
        // While RecyclerViewHelper reports the adapter as load-blocked, this refresh is ignored.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }
}
