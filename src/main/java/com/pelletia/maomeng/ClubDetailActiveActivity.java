/*
 * Shows one club's activities as a paged, pull-to-refresh list fetched from the server by
 * organisation id. onCreate reads org_id from the launching intent and requests page 1. onRefresh
 * and onLoadMore are called by the XListView; they change the shared page counter and call actorg
 * again. actorg's callback appends parsed rows to list_club_detail_active, builds the adapter on
 * page 1 and only notifies it on later pages, and stores the server's page totals in pageNumber
 * for onLoadMore to check. Failed or unparsable responses step page back through rollbackPage, so
 * the same page is requested next time.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//协会 ---活动
public class ClubDetailActiveActivity extends com.pelletia.maomeng.myview.BaseActivity implements XListView.IXListViewListener {

    /**
     * Next page to request, 1-based; onLoadMore raises it before the request and rollbackPage
     * lowers it again if that request fails.
     */
    private int page = 1;
    private XListView lv_club_detail_active;
    /**
     * list_club_detail_active backs the adapter and holds every loaded row;
     * list_club_detail_active2 is scratch space for rows of later pages.
     */
    private List<ActiveContent> list_club_detail_active, list_club_detail_active2;
    private ActiveListAdapter clubDetailActiveAdapter;
    private PageNumber pageNumber;
    private String org_id;
    private LinearLayout nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail_active);
        setHeaderShow();// 头部显示统一设置
        setTitle("社团活动");// 头部显示设置标题
        setLeftImgResource(R.drawable.icon_back);
        // Both lists exist before the first request, so the callback and onRefresh can add to and
        // clear them.
        list_club_detail_active = new ArrayList<ActiveContent>();
        list_club_detail_active2 = new ArrayList<ActiveContent>();
        initView();
        // org_id goes with every request and is passed on from the empty-state view, so it must
        // come from the intent that starts this screen.
        org_id = getIntent().getStringExtra("org_id");
        actorg(org_id, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        lv_club_detail_active = (XListView) findViewById(R.id.lv_club_detail_active);
        lv_club_detail_active.setPullLoadEnable(true);
        lv_club_detail_active.setXListViewListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);

        // The empty-state view opens ClubDetailMyPublishActivity for this org_id when
        // ClubDetailActivity.is_join is 1; any other value only shows a toast asking the user to
        // join.
        nodata.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClubDetailActivity.is_join == 1) {
                    Intent intent = new Intent(ClubDetailActiveActivity.this, ClubDetailMyPublishActivity.class);
                    intent.putExtra("org_id", org_id);
                    startActivity(intent);
                } else {
                    Toast.makeText(ClubDetailActiveActivity.this, "请先加入社团", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Posts org_id, the 1-based page, a page size of 10 and the user token to Port.actorg. The
     * page parameter is final and shadows the field, so the callback sees the page this request
     * asked for even if a refresh has since changed the field.
     */
    private void actorg(String id, final int page) {

        AjaxParams params = new AjaxParams();
        params.put("org_id", id);
        params.put("page", "" + page);
        params.put("pages", "10");
        params.put("token", Applications.user.token);

        FinalHttp fh = new FinalHttp();
        fh.post(Port.actorg, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Undo the page increment so the next load-more asks for this page again, then end
                // both spinners.
                rollbackPage(page);
                lv_club_detail_active.stopLoadMore();
                lv_club_detail_active.stopRefresh();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                // Spinners end before parsing, so they stop even when the body is not valid JSON.
                lv_club_detail_active.stopLoadMore();
                lv_club_detail_active.stopRefresh();
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");


                    // Code 0 carries data; code 32 shows the nodata view; any other code leaves
                    // the list and views as they are.
                    if (code == 0) {// 请求成功
                        nodata.setVisibility(View.GONE);
                        JSONObject obj = json.getJSONObject("list");

                        JSONArray array2 = obj.getJSONArray("header");


                        for (int i = 0; i < array2.length(); i++) {
                            String ac = (String) array2.get(i);
                        }
                        JSONArray array = obj.getJSONArray("data");
                        // Expected shape: data[0][0].item holds page, pages and countpage as
                        // strings, and data[0][1].list.data holds the rows, each an array whose
                        // values become strings for ActiveContent.
                        if (array.length() > 0) {
                            JSONArray jsonArray = array.getJSONArray(0);
                            JSONObject jsonObjec00 = jsonArray.getJSONObject(0);
                            JSONObject jsonObject22 = jsonObjec00.getJSONObject("item");
                            String pagee = jsonObject22.getString("page");
                            String pages = jsonObject22.getString("pages");
                            String countpage = jsonObject22.getString("countpage");
                            pageNumber = new PageNumber(pagee, pages, countpage);
                            JSONObject jsonObject = jsonArray.getJSONObject(1);
                            //拿到list
                            JSONObject listJsonObject = jsonObject.getJSONObject("list");

                            JSONArray dataArray = listJsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONArray arr = (JSONArray) dataArray.get(i);
                                List<String> list1 = new ArrayList<String>();
                                for (int k = 0; k < arr.length(); k++) {
                                    String cate1 = arr.get(k).toString();
                                    list1.add(cate1);
                                }
                                ActiveContent activeContent1 = new ActiveContent(list1);
                                // list_club_detail_active2 is emptied for each row, so on later
                                // pages addAll appends just that one row: rows A and B make list2
                                // [A] then [B], and the main list gains A then B, the same as on
                                // page 1.
                                list_club_detail_active2.clear();
                                if (page == 1) {
                                    list_club_detail_active.add(activeContent1);
                                } else {
                                    list_club_detail_active2.add(activeContent1);
                                    list_club_detail_active.addAll(list_club_detail_active2);
                                }
                            }
                        }


                        // Page 1 gets a fresh adapter over the shared list; later pages reuse the
                        // adapter built when page 1 was loaded.
                        if (page == 1) {
                            clubDetailActiveAdapter = new ActiveListAdapter(ClubDetailActiveActivity.this, list_club_detail_active);
                            lv_club_detail_active.setAdapter(clubDetailActiveAdapter);
                        } else {
                            clubDetailActiveAdapter.notifyDataSetChanged();
                        }


                    } else if (code == 32) {
                        nodata.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body rolls the page back like a network failure, but rows parsed
                    // before the error stay in the list.
                    rollbackPage(page);
                }
            }

        });

    }

    @Override
    public void onRefresh() {
        // Rows are cleared and redrawn before the request so stale rows vanish at once, and page 1
        // makes the callback build a new adapter.
        page = 1;
        list_club_detail_active.clear();
        if (clubDetailActiveAdapter != null) {
            clubDetailActiveAdapter.notifyDataSetChanged();
        }
        actorg(org_id, page);
    }

    @Override
    public void onLoadMore() {
        // countpage is the server's page total as a string; with countpage 3, loads go to pages 2
        // and 3 and then stop. Until a response sets pageNumber, loading more only stops the
        // footer.
        if (pageNumber != null && Integer.valueOf(pageNumber.getCountpage()) > page) {
            page++;
            list_club_detail_active2.clear();
            actorg(org_id, page);
        } else {
            lv_club_detail_active.stopLoadMore();
        }
    }

    /**
     * Steps back only when the failed page is above 1 and is still the current page. A failure
     * from an older request therefore cannot undo a refresh that has reset page to 1. For example,
     * a failure on page 3 leaves page at 2.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

}
