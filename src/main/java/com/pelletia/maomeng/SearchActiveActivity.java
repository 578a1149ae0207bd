/*
 * Searches the user's activities by keyword and shows the results in a pull-to-refresh list that
 * loads results a page at a time. Pressing the search key or Enter shows a blocking spinner and
 * loads page 1; pulling down reloads page 1 and pulling up loads the next page. getData posts the
 * keyword, token and page number to Port.actMyadd; page 1 replaces the list and adapter, while
 * later pages append to the same list. The page field and mList are shared between the refresh
 * listeners, the search action and the network callback, and tapping a row opens that activity's
 * details.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.MyActiveSearchAdapter;
import com.pelletia.maomeng.bean.MyActiveListEntity;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshBase;
import com.pelletia.maomeng.myview.pullrefresh.PullToRefreshListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActiveActivity extends Activity {
    private PullToRefreshListView listview_active_search;
    /**
     * Holds every row the adapter shows; it is replaced on page 1 and appended to on later pages,
     * so item clicks must index this same list.
     */
    private List<MyActiveListEntity> mList = new ArrayList<MyActiveListEntity>();
    private MyActiveSearchAdapter adapter;
    private ClearEditText words_my_active_search;
    private ListView listView;
    private ProgressDialog progressDialog = null;
    /**
     * Current page number, reset to 1 by a new search or a pull-down and raised by 1 on each
     * pull-up.
     */
    public int page = 1;
    private TextView tv_cancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_active);
        initView();
    }

    private void initView() {
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        listview_active_search = (PullToRefreshListView) findViewById(R.id.listview_active_search);
        // BOTH enables pull-down for reload and pull-up for the next page.
        listview_active_search.setMode(PullToRefreshBase.Mode.BOTH);
        listView = listview_active_search.getRefreshableView();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SearchActiveActivity.this,FoundActiveDetailActivity.class);
                // The refreshable list puts a header row at position 0, so the first result
                // arrives as position 1 and needs the minus one.
                intent.putExtra("act_id",mList.get(position-1).getId());
                startActivity(intent);
            }
        });

        // 设置下拉刷新监听器
        listview_active_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, so after page 1 the first pull-up asks
                // for page 2.
                page = page + 1;
                getData(page);
            }
        });

        words_my_active_search = (ClearEditText) findViewById(R.id.words_my_active_search);

        words_my_active_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key-down; event can be
                // null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    progressDialog = new ProgressDialog(SearchActiveActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("搜索中，请稍等...");
                    // The spinner cannot be dismissed by the user, so the request callbacks
                    // dismiss it on success and on failure.
                    progressDialog.setCancelable(false);
                    Window dialogWindow = progressDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // Makes the dialog partly transparent while dimming the screen behind it at
                    // 0.8.
                    lp.alpha = 0.70f;
                    lp.dimAmount = 0.8f;
                    dialogWindow.setAttributes(lp);
                    progressDialog.show();
                    page = 1;
                    getData(page);
                    // Returning true consumes the key so the editor does not also act on it.
                    return true;
                }
                return false;
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The parameter shadows the page field, so the callback tests the page that was requested even
     * if the field changes before the reply arrives.
     */
    private void getData(final int page) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        // Sends a fixed "pages" value of 10 with the requested page number as "pageno".
        params.put("pages", "10");
        params.put("pageno", page + "");
        params.put("condition", "search");
        params.put("search", words_my_active_search.getText().toString().trim());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actMyadd, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Log.e("", "strMsg===>" + strMsg);
                Log.e("", "strMsg===>" + strMsg);
                Log.e("", "strMsg===>" + strMsg);
                // The dialog exists only after a keyboard search, and pull refreshes may run
                // before any search, hence the null check.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Ends the pull indicator on failure too, so the list does not stay stuck
                // refreshing.
                listview_active_search.onRefreshComplete();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    listview_active_search.onRefreshComplete();
                    JSONObject json = new JSONObject(t.toString());
                    Log.e("", "my_over_json===>" + json.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONArray array = json.getJSONArray("data");
                        // A first page gets a new list and a new adapter, so results from an
                        // earlier keyword disappear.
                        if (page == 1) {
                            mList = new Gson().fromJson(array.toString(), new TypeToken<List<MyActiveListEntity>>() {
                            }.getType());
                            adapter = new MyActiveSearchAdapter(SearchActiveActivity.this, mList);
                            listview_active_search.setAdapter(adapter);
                        } else {
                            List<MyActiveListEntity> MoreList = new Gson().fromJson(array.toString(), new TypeToken<List<MyActiveListEntity>>() {
                            }.getType());
                            int size = MoreList.size();
                            // An empty later page leaves the list and adapter untouched.
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    mList.add(MoreList.get(i));
                                }
                                // Appending before any adapter exists creates one over the
                                // accumulated list; otherwise the existing adapter is notified.
                                if (adapter == null) {
                                    adapter = new MyActiveSearchAdapter(SearchActiveActivity.this, mList);
                                    listview_active_search.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (code == 32) {
                        if (page == 1) {
                            mList = new ArrayList<MyActiveListEntity>();
                            adapter = new MyActiveSearchAdapter(SearchActiveActivity.this, mList);
                            listview_active_search.setAdapter(adapter);
                            Toast.makeText(SearchActiveActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SearchActiveActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Every other code shows the server's "msg" text and leaves the list as it
                        // was.
                        Toast.makeText(SearchActiveActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
