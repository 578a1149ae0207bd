/*
 * A member search screen: typed text is sent as a paged search request, results fill a recycler
 * list, and each row can be followed. search asks ApiClient for a request tagged with this class,
 * and the reply comes back as a NetEvent to onEventMainThread, which filters it and passes it to
 * handleData for results or handleAddDate for a follow. The methods share the page counter, reset
 * to 0 for each new query and raised after each successful page, and searchContent, which
 * onLoadMore reuses. The clicked flag lets only one follow request run at a time, and mposition
 * and focusId record which row that request is for.
 */
package com.pelletia.maomeng.ui.view.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.PushService;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.SearchFriend;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.SearchFriendsRes;
import com.pelletia.maomeng.ui.adpter.SearchFriendAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.SearchFriendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.List;

public class SearchFriendActivity extends BaseActivity implements TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.recycler_anchor)
    TurRecyclerView recyclerView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rel_noone)
    RelativeLayout rel_noone;
    /**
     * Member id of the latest follow request; after a successful follow it names the push channel
     * to subscribe to.
     */
    private  String focusId;
    /**
     * True while the search field is empty, so the search label acts as cancel rather than search.
     */
    private boolean isBack = true;
    /**
     * Follow gate: set false when a follow request is sent, and set true again in handleAddDate's
     * onEnd.
     */
    private boolean clicked;
    /**
     * Adapter position of the row whose follow request is pending; handleAddDate updates that row.
     */
    private int mposition;
    /**
     * Index of the next page to request; 0 marks a fresh query, so handleData clears the list
     * before adding results.
     */
    private int page = 0;
    /**
     * Query kept so that onLoadMore fetches later pages of the same text, even after the field has
     * been edited.
     */
    private String searchContent;
    private SearchFriendAdapter adapterSearchFriend;
    private LinearLayoutManager linearLayoutManager;
    SearchFriendItemHolder.GuanZhuClcListener guanZhuClcListener;

    {
        // An instance initializer runs before any constructor body, so clicked is true and the
        // first follow tap goes through.
        pageName = "搜索好友";
        clicked = true;
    }

    public static void gotoSeaechFriendActivity(Activity mActivity){
        Intent intent = new Intent(mActivity, SearchFriendActivity.class);
        mActivity.startActivity(intent);

    }
    /**
     * On a success code, only the first data entry's status is read; "F" or "A" is copied onto the
     * row at mposition, and any other status leaves the row unchanged. Either way the list is
     * redrawn and the push channel for focusId is subscribed. A failure code only shows the server
     * message.
     */
    private void handleAddDate(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object o, Class<? extends NetResponseType> aClass) {
                AddFocusRes res = (AddFocusRes) o;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    String status = res.getData().get(0).getStatus();
                    SearchFriend searchFriend = adapterSearchFriend.getItem(mposition);
                    if ("F".equals(status)) {
                        searchFriend.setFriendStatus("F");
                    } else if ("A".equals(status)) {
                        searchFriend.setFriendStatus("A");
                    }
                    adapterSearchFriend.notifyDataSetChanged();
                    PushService.subscribe(SearchFriendActivity.this, focusId, SearchFriendActivity.class);
                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // Re-enables follow taps once the dispatcher ends this response.
                clicked = true;
            }
        }.dataSeparate(this, event);
    }
    /**
     * Search results: the first page replaces the list, and each later page is appended.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {

            // Overridden with an empty body, so super.onEnd is not run for search responses.
            @Override
            protected void onEnd() {

            }

            @Override
            public void onResSuccess(Object o, Class<? extends NetResponseType> aClass) {
                SearchFriendsRes searchFriendsRes = (SearchFriendsRes) o;
                if (searchFriendsRes.getCode() == NetResponseType.SUCCESS) {
                    List<SearchFriend> data = searchFriendsRes.getData();
                    // Example: a new query gets 10 rows at page 0, so the list is cleared, the 10
                    // rows are added and page becomes 1. The next load-more then asks for page 1,
                    // and its rows are appended.
                    if (page == 0) {
                        if (data.size() == 0) {
                            rel_noone.setVisibility(View.VISIBLE);
                        } else {
                            rel_noone.setVisibility(View.GONE);
                        }
                        adapterSearchFriend.clear();
                    }
                    adapterSearchFriend.addAll(data);
                    // The progress bar is hidden only when the response code is success.
                    progressBar.setVisibility(View.GONE);
                    page++;
                }
            }
        }.dataSeparate(this, event);
    }

    private void initBtnSearch() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * Called when an action is being performed.
             *
             * @param v        The view that was clicked.
             * @param actionId Identifier of the action.  This will be either the
             *                 identifier you supplied, or {@link EditorInfo#IME_NULL
             *                 EditorInfo.IME_NULL} if being called due to the enter key
             *                 being pressed.
             * @param event    If triggered by an enter key, this is the event;
             *                 otherwise, this is null.
             * @return Return true if you have consumed the action, else false.
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key; event is null for
                // soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchContent = edtSearch.getText().toString();
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.showLong("请输入猫咪号/主播名称");
                    } else {
                        page = 0;
                        search(searchContent, page);
                    }
                    // Returns true even for empty input, so the action is consumed and a toast is
                    // shown instead.
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps isBack and the label text in step with whether the field is empty.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    isBack = true;
                    tvSearch.setText("取消");
                } else {
                    isBack = false;
                    tvSearch.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Must run after setContentView, since binding looks up views in the inflated layout.
     */
    private void initSdk() {
        ButterKnife.bind(this);
    }

    private void initSearchRecycler() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Taps that arrive while a follow request is pending are dropped. The position and member
        // id are saved so that handleAddDate and the push subscription can use them.
        guanZhuClcListener = new SearchFriendItemHolder.GuanZhuClcListener() {
            @Override
            public void onGuanzhuClick(SearchFriend searchFriend, int position) {
                if (clicked) {
                    clicked = false;
                    mposition = position;
                    ApiClient.getInstance(SearchFriendActivity.this).followFriend(SearchFriendActivity.this, SearchFriendActivity.class, searchFriend.getMemberId());
                    focusId = searchFriend.getMemberId();
                }
            }
        };
        adapterSearchFriend = new SearchFriendAdapter(this, guanZhuClcListener);
        // Passes this activity as the load-more listener, which makes onLoadMore fire for later
        // pages.
        RecyclerViewHelper.setupRecyclerWithDecoration(this, this.recyclerView, adapterSearchFriend, this, null, 1, null);
        this.recyclerView.getSwipeRefreshLayout().setRefreshing(true);

    }

    private void initToolbar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationIcon(R.drawable.fanhui);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon simply closes the screen.
                finish();
            }
        });
    }

    private void initView() {
        initBtnSearch();
        initSearchRecycler();
        RippleUtil.setRippleBackground(2, tvSearch);
    }

    private void search(String searchContent, int page) {
        // getClass() tags the request so the reply's UI class passes the filter in
        // onEventMainThread.
        ApiClient.getInstance(this).searchMembers(this, getClass(), searchContent, page);
    }

    @OnClick({R.id.tv_search, R.id.edt_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.edt_search:
                // Tapping the field shows the search/cancel label again if cancel had hidden it.
                if (tvSearch.getVisibility() == View.GONE) {
                    tvSearch.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_search:
                // With text present the label searches from page 0, and a blank string sends
                // nothing. When the field is empty it cancels: it clears the text, hides itself
                // and closes the keyboard.
                if (!isBack) {
                    page = 0;
                    searchContent = edtSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        search(searchContent, page);
                    }
                } else {
                    // setText("") also fires the text watcher, which keeps isBack true and the
                    // label on cancel.
                    edtSearch.setText("");
                    tvSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initSdk binds views, and binding must come before initView
        // and initToolbar, which use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfriend);
        initSdk();
        initView();
        initToolbar();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events with no response type, and events meant for other screens, are ignored. The rest
        // are sent on by their response bean class.
        if (event.getResponseType() == null) return;
        if (event.getUIClass() != SearchFriendActivity.class) return;
        if (event.getBeanClass() == SearchFriendsRes.class) {
            handleData(event);
        } else if (event.getBeanClass() == AddFocusRes.class) {
            handleAddDate(event);
        }
    }

    @Override
    public void onLoadMore() {

        // Requests the next page of the saved query unless the helper reports that loading is
        // blocked or nothing more is left.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(adapterSearchFriend)) {
            search(searchContent, page);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends analytics page tracking here, paired with the start in onResume.
        MobclickAgent.onPageEnd("SearchFriendActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchFriendActivity");
        MobclickAgent.onResume(this);
    }
}
