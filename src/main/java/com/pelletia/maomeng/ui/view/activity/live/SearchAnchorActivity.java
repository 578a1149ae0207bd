/*
 * Lets the user search anchors by text and keeps a short local search history. Typing switches the
 * search label between cancel and search through isBack. A search sends the API request, saves the
 * text in the background, hides the history and shows the progress bar. The response comes in
 * through onEventMainThread and replaces listSearchAnchor; tapping a result opens the live room or
 * the blacklist screen, depending on live status. getHistory reads the history from the database
 * at startup, tapping an entry repeats that search, and the clear action deletes all saved
 * entries.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.SearchAnchor;
import com.pelletia.maomeng.domain.bean.SearchAnchorHistory;
import com.pelletia.maomeng.domain.response.SearchAnchorRes;
import com.pelletia.maomeng.ui.adpter.SearchAnchorAdapter;
import com.pelletia.maomeng.ui.adpter.SearchAnchorHistoryAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.utils.DbHelper;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAnchorActivity extends BaseActivity {
    private SearchAnchorHistoryAdapter adapterHistory;
    private SearchAnchorAdapter adapterSearchAnchor;
    private DividerItemDecoration dividerLine;
    @Bind({R.id.edt_search})
    EditText edtSearch;
    /**
     * Starts true to match the empty edit box, so tv_search closes the screen until text is typed.
     */
    private boolean isBack = true;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerHistory;
    @Bind({R.id.progress_bar})
    ProgressBar progressBar;
    @Bind({R.id.recycler_history})
    RecyclerView recyclerHistory;
    @Bind({R.id.recycler_anchor})
    RecyclerView recyclerView;
    private String searchContent;
    @Bind({R.id.tv_clean_history})
    TextView tvClean;
    @Bind({R.id.tv_history_head})
    TextView tvHistoryHead;
    @Bind({R.id.tv_search})
    TextView tvSearch;

    public SearchAnchorActivity() {
        this.pageName = "搜索主播";
    }

    @OnClick({R.id.tv_search, R.id.tv_clean_history})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // With the box empty the label acts as cancel and finishes the screen; once text
                // such as "cat" is typed isBack is false, and the tap searches that text.
                if (this.isBack) {
                    finish();
                    return;
                } else {
                    this.searchContent = this.edtSearch.getText().toString();
                    if (!TextUtils.isEmpty(this.searchContent)) {
                        search(this.searchContent);
                        return;
                    }
                    return;
                }
            case R.id.tv_clean_history:
                // Deletion runs in the background while the history list is hidden right away.
                // The header is set VISIBLE, so it stays shown.
                new delHistory().execute(new String[0]);
                hiddenHistory();
                this.tvHistoryHead.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchanchor);
        // initSdk must run first: it binds the views and prepares DbHelper, and initView and
        // initData both depend on those.
        initSdk();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchAnchorActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchAnchorActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Every event goes to handleData after the base handling; the API check inside picks out
        // the search responses.
        super.onEventMainThread(event);
        handleData(event);
    }

    private void handleData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object responseObject, Class<? extends NetResponseType> responseType) {
                // Only the search endpoint's response updates the results. The list is cleared
                // even when no data comes back, so older results do not remain. The progress bar
                // is hidden only on this path.
                if ("https://core.example/api/v1/live/searchanchor".equals(event.getApi())) {
                    if (((SearchAnchorRes) responseObject).getData().size() > 0) {
                        SearchAnchorActivity.this.listSearchAnchor.clear();
                        SearchAnchorActivity.this.listSearchAnchor.addAll(((SearchAnchorRes) responseObject).getData());
                        SearchAnchorActivity.this.adapterSearchAnchor.notifyDataSetChanged();
                    } else {
                        SearchAnchorActivity.this.listSearchAnchor.clear();
                        SearchAnchorActivity.this.adapterSearchAnchor.notifyDataSetChanged();
                    }
                    SearchAnchorActivity.this.progressBar.setVisibility(View.GONE);
                }
            }
        }.dataSeparate(this, event);
    }

    private void initSdk() {
        ButterKnife.bind(this);
        // Prepares DbHelper for the SearchAnchorHistory entries before any of the history tasks
        // run.
        DbHelper.initDb(this, "SearchAnchorHistory");
    }

    private void initView() {
        initBtnSearch();
        // initHistory must come before initSearchRecycler because it creates dividerLine, which
        // the result list reuses.
        initHistory();
        initSearchRecycler();
        RippleUtil.setRippleBackground(2, new View[]{this.tvSearch});
    }

    private void initData() {
        // Loads the history in the background; the list appears only if onPostExecute finds
        // entries.
        new getHistory().execute(new String[0]);
    }

    private void initBtnSearch() {
        this.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides IME_ACTION_SEARCH, only an Enter key event
                // searches. Both paths show a toast on empty input and consume the event.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    // A null event here means an editor action other than search, which is left
                    // unconsumed.
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                    SearchAnchorActivity.this.searchContent = SearchAnchorActivity.this.edtSearch.getText().toString();
                    if (TextUtils.isEmpty(SearchAnchorActivity.this.searchContent)) {
                        ToastUtils.showLong("请输入猫咪号/主播名称");
                    } else {
                        SearchAnchorActivity.this.search(SearchAnchorActivity.this.searchContent);
                    }
                    return true;
                }
                SearchAnchorActivity.this.searchContent = SearchAnchorActivity.this.edtSearch.getText().toString();
                if (TextUtils.isEmpty(SearchAnchorActivity.this.searchContent)) {
                    ToastUtils.showLong("请输入猫咪号/主播名称");
                } else {
                    SearchAnchorActivity.this.search(SearchAnchorActivity.this.searchContent);
                }
                return true;
            }
        });
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: an empty box, for example after the last character is
                // deleted, switches back to cancel mode.
                if (TextUtils.isEmpty(SearchAnchorActivity.this.edtSearch.getText().toString())) {
                    SearchAnchorActivity.this.isBack = true;
                    SearchAnchorActivity.this.tvSearch.setText("取消");
                    return;
                }
                SearchAnchorActivity.this.isBack = false;
                SearchAnchorActivity.this.tvSearch.setText("搜索");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initHistory() {
        this.linearLayoutManagerHistory = new LinearLayoutManager(this);
        this.linearLayoutManagerHistory.setOrientation(LinearLayoutManager.VERTICAL);
        // The history adapter is given listHistory, which getHistory fills later and then signals
        // with notifyDataSetChanged.
        this.adapterHistory = new SearchAnchorHistoryAdapter(this.listHistory, this);
        this.adapterHistory.setOnclickListener(this.onClickHistoryListener);
        this.dividerLine = new DividerItemDecoration(1);
        this.dividerLine.setSize(2);
        this.dividerLine.setColor(getResources().getColor(R.color.line_color));
        this.recyclerHistory.setLayoutManager(this.linearLayoutManagerHistory);
        this.recyclerHistory.addItemDecoration(this.dividerLine);
        this.recyclerHistory.setItemAnimator(new DefaultItemAnimator());
        this.recyclerHistory.setAdapter(this.adapterHistory);
    }

    private void initSearchRecycler() {
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.linearLayoutManager);
        this.recyclerView.addItemDecoration(this.dividerLine);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Receives listSearchAnchor, which handleData changes in place and then signals with
        // notifyDataSetChanged.
        this.adapterSearchAnchor = new SearchAnchorAdapter(this.listSearchAnchor, this);
        this.adapterSearchAnchor.setOnClickListener(this.onClickListener);
        this.recyclerView.setAdapter(this.adapterSearchAnchor);
    }

    private void search(String search) {
        // Sends the request and returns at once; the progress bar shown below stays up until
        // handleData receives the search response.
        ApiClient.getInstance(this).searchAnchor(getClass(), search);
        // Every search is saved or has its time refreshed, including one repeated from history.
        new saveHistory(search).execute(new String[0]);
        hiddenHistory();
        // Unlike the clear action, this also hides the header, so only the results and the
        // progress bar stay visible.
        this.tvHistoryHead.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void showHistory() {
        this.tvHistoryHead.setVisibility(View.VISIBLE);
        this.recyclerHistory.setVisibility(View.VISIBLE);
        this.tvClean.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the header alone; each caller sets its visibility.
     */
    private void hiddenHistory() {
        this.recyclerHistory.setVisibility(View.GONE);
        this.tvClean.setVisibility(View.GONE);
    }

    public static void gotoSeaechAnchorActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchAnchorActivity.class));
    }

    private List<SearchAnchor> listSearchAnchor = new ArrayList();
    private List<SearchAnchorHistory> listHistory = new ArrayList();
    private SearchAnchorAdapter.OnClickListener onClickListener = new SearchAnchorAdapter.OnClickListener() {
        @Override
        public void onItemClick(View view, int postiton) {
            // The tapped position indexes listSearchAnchor directly. Statuses other than "O" and
            // "S" do nothing.
            SearchAnchor searchAnchor = SearchAnchorActivity.this.listSearchAnchor.get(postiton);
            // "O": live now, "S": not live
            if ("O".equals(searchAnchor.getLiveStatus())) {
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(SearchAnchorActivity.this, searchAnchor.getRoomId(), searchAnchor.getLeancloudRoomId(), searchAnchor.getAnchorAvatar(), searchAnchor.getAnchorId(), searchAnchor.getLiveSquareCover(), searchAnchor.getScreenType(), searchAnchor.getLiveUrl());
            } else if ("S".equals(searchAnchor.getLiveStatus())) {
                BlacklistActivity.gotoBlackListActivity(SearchAnchorActivity.this, searchAnchor.getAnchorId());
            }
        }
    };
    private SearchAnchorHistoryAdapter.OnclickListener onClickHistoryListener = new SearchAnchorHistoryAdapter.OnclickListener() {
        @Override
        public void onItemClick(View view, int postiton) {
            // Setting the text also fires onTextChanged, which switches the label to search mode;
            // the cursor moves to the end before the search runs.
            SearchAnchorActivity.this.edtSearch.setText(SearchAnchorActivity.this.listHistory.get(postiton).getSearchContent());
            SearchAnchorActivity.this.edtSearch.setSelection(SearchAnchorActivity.this.listHistory.get(postiton).getSearchContent().length());
            SearchAnchorActivity.this.search(SearchAnchorActivity.this.listHistory.get(postiton).getSearchContent());
        }
    };

    // Loads at most the five first saved searches ordered by time
    private class getHistory extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Example: with 8 saved rows only the first 5 of the time-ordered list are kept; with
            // 3 rows all 3 are added, and with none the list stays empty.
            List<SearchAnchorHistory> list = DbHelper.queryOrdered(SearchAnchorHistory.class, "time");
            if (list.size() >= 5) {
                SearchAnchorActivity.this.listHistory.addAll(list.subList(0, 5));
                return null;
            }
            SearchAnchorActivity.this.listHistory.addAll(list.subList(0, list.size()));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // With no entries the list and the clear label are hidden and the header is left
            // untouched.
            if (SearchAnchorActivity.this.listHistory.size() > 0) {
                SearchAnchorActivity.this.adapterHistory.notifyDataSetChanged();
                SearchAnchorActivity.this.showHistory();
                return;
            }
            SearchAnchorActivity.this.hiddenHistory();
        }
    }

    // Stores a search, or updates its time when it was already saved
    private class saveHistory extends AsyncTask<String, String, String> {
        private String content;

        public saveHistory(String content) {
            this.content = content;
        }

        @Override
        protected String doInBackground(String... params) {
            long currentTime = System.currentTimeMillis();
            SearchAnchorHistory searchAnchorHistory = new SearchAnchorHistory(this.content, currentTime);
            // Example: the first search for "cat" finds no row and saves a new one; searching
            // "cat" again finds that row and only rewrites its time column with the new value.
            List<SearchAnchorHistory> listSaveHistory = DbHelper.queryWhere(SearchAnchorHistory.class, "searchContent", new String[]{this.content});
            if (listSaveHistory != null && listSaveHistory.size() > 0) {
                // Rows are matched by the searchContent column, and both the new time and the
                // content are passed as strings.
                DbHelper.updateColumns("time", new String[]{searchAnchorHistory.getTime() + ""}, "searchContent", new String[]{searchAnchorHistory.getSearchContent() + ""}, SearchAnchorHistory.class);
                return null;
            }
            DbHelper.save(searchAnchorHistory);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Started by the clear action. It has no onPostExecute, so nothing on screen changes when it
     * finishes.
     */
    private class delHistory extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Removes every saved history row off the main thread; the caller hides the list
            // itself.
            DbHelper.deleteAll(SearchAnchorHistory.class);
            return null;
        }
    }
}
