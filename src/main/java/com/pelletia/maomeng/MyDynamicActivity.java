/*
 * Shows the signed-in user's own posts in a list with pull-to-refresh and load-more, fetched from
 * the server ten at a time. onResume and onRefresh empty the shared static list and request page
 * 1, and onLoadMore asks for the next page while the last reply's countpage is greater than page.
 * Each reply is parsed into FriendTrends rows: page 1 gets a new adapter, later pages are appended
 * and the adapter is notified. The static zan, del and delnews work on the same static list and
 * adapter, so they can be called without an instance once onCreate has run.
 */
package com.pelletia.maomeng;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MyDynamicAdapter;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.bean.PageNumber;
import com.pelletia.maomeng.myview.BaseActivity;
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

/**
 * 我的动态
 */
public class MyDynamicActivity extends BaseActivity implements XListView.IXListViewListener {
    private LinearLayout back;
    private String uid;
    /**
     * Shared by the instance code and the static methods; its indexes are the ones zan, del and
     * delnews receive.
     */
    private static List<FriendTrends> list_dynamic_name;

    /**
     * Holds at most one entry at a time, because it is cleared before each parsed entry.
     */
    private static List<FriendTrends> list_dynamic_namemore;
    private XListView lv_dongtai;
    /**
     * 1-based page of the last request; onLoadMore raises it before requesting and a failed
     * request lowers it again.
     */
    private int page = 1;
    /**
     * Paging info from the last successful reply; while it is null, onLoadMore does nothing.
     */
    private PageNumber pageNumber;
    /**
     * Replaced on every page-1 reply; the static methods notify whichever adapter is current.
     */
    private static MyDynamicAdapter myFriendDynamicAdapter;
    private ProgressDialog myDialog = null;
    private ImageView iv_back, iv_add_dynamic;
    /**
     * Set in onCreate so the static del can build its dialog from an Activity context.
     */
    public static Context contextt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend_dynamic);
        contextt = this;
        setHeaderGone();
        list_dynamic_name = new ArrayList<FriendTrends>();
        list_dynamic_namemore = new ArrayList<FriendTrends>();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume and dismissed by either newsList callback.
        myDialog = ProgressDialog.show(MyDynamicActivity.this, "", "努力加载中...", true);
        myDialog.setCancelable(true);
        // Emptying the rows before reloading keeps entries from a previous visit from being shown
        // twice when page 1 is appended again.
        list_dynamic_name.clear();
        if (myFriendDynamicAdapter != null) {
            myFriendDynamicAdapter.notifyDataSetChanged();
        }
        page = 1;
        newsList(page);
    }

    /**
     * 添加帖子
     */
    @Override
    public void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        Intent header_rightImg = new Intent(MyDynamicActivity.this, ClubChooseActivity.class);
        startActivity(header_rightImg);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_add_dynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        iv_add_dynamic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent header_rightImg = new Intent(MyDynamicActivity.this, ClubChooseActivity.class);
                startActivity(header_rightImg);
            }
        });
        lv_dongtai = (XListView) findViewById(R.id.lv_dongtai);
        // onLoadMore turns this off once the last page is reached; onRefresh turns it back on.
        lv_dongtai.setPullLoadEnable(true);
        lv_dongtai.setXListViewListener(this);
        lv_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                Intent intent = new Intent(MyDynamicActivity.this, ClubDynamicReplyActivity.class);

                // The code treats click positions as one ahead of the list's indexes, so position
                // 1 opens the entry at index 0.
                intent.putExtra("news_id", list_dynamic_name.get(position - 1).id);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Requests one page of the user's posts by GET, with token, page number, page size 10 and user
     * id in the URL path.
     */
    private void newsList(int pages) {
        String url = "";
        if (Applications.user != null) {
            url = Port.newsList + "/token/" + Applications.getInstance().getToken() + "/page/" + pages
                    + "/pages/10/uid/" + Applications.getInstance().getId();
        }
        FinalHttp fh = new FinalHttp();
        Log.e("url", url);
        fh.get(url, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                myDialog.dismiss();
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                lv_dongtai.stopLoadMore();
                lv_dongtai.stopRefresh();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                myDialog.dismiss();
                System.out.println("我的动态===================" + t.toString());
                JSONObject json;
                try {
                    json = new JSONObject(t.toString());
                    int code = json.getInt("code");

                    if (code == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                            String s = (String) array2.get(i);
                        }
                        JSONArray array = obj.getJSONArray("data");
                        // The reply nests paging and rows in list.data[0]: element 1 carries item
                        // with page, pages and countpage, element 0 carries list.data, whose rows
                        // are string arrays.
                        JSONArray array3 = array.getJSONArray(0);
                        JSONObject jsonObjec00 = array3.getJSONObject(1);
                        JSONObject jsonObject22 = jsonObjec00.getJSONObject("item");
                        String pagee = jsonObject22.getString("page");
                        String pages = jsonObject22.getString("pages");
                        String countpage = jsonObject22.getString("countpage");
                        pageNumber = new PageNumber(pagee, pages, countpage);
                        JSONObject jsonObject = array3.getJSONObject(0);
                        JSONObject jsonObject2 = jsonObject.getJSONObject("list");
                        JSONArray array1 = jsonObject2.getJSONArray("data");
                        for (int i = 0; i < array1.length(); i++) {
                            // Each row's values are turned to strings in order and handed to
                            // FriendTrends, which takes its fields from that order.
                            JSONArray arr = (JSONArray) array1.get(i);
                            List<String> list1 = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();
                                list1.add(cate1);
                            }
                            FriendTrends friendTrends = new FriendTrends(list1);

                            list_dynamic_namemore.clear();

                            // Both branches append the entry once: page 1 adds it directly, and
                            // later pages copy the single entry held in list_dynamic_namemore, so
                            // rows keep the reply's order.
                            if (page == 1) {
                                list_dynamic_name.add(friendTrends);
                            } else {
                                list_dynamic_namemore.add(friendTrends);
                                list_dynamic_name.addAll(list_dynamic_namemore);
                            }
                        }
                        // A fresh adapter over the static list on page 1; later pages only need a
                        // notify because the adapter already holds that list.
                        if (page == 1) {
                            myFriendDynamicAdapter = new MyDynamicAdapter(MyDynamicActivity.this,
                                    list_dynamic_name);
                            lv_dongtai.setAdapter(myFriendDynamicAdapter);
                        } else {
                            myFriendDynamicAdapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(MyDynamicActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    lv_dongtai.stopLoadMore();
                    lv_dongtai.stopRefresh();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Toggles the like state of the entry at positoin. The flag and count change only after the
     * server answers code 0, and the entry is the one at positoin in list_dynamic_name when the
     * request is sent.
     */
    public static void zan(final int positoin) {
        final FriendTrends item = list_dynamic_name.get(positoin);
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("news_id", list_dynamic_name.get(positoin).id);

        System.out.println("params===" + params.toString());
        FinalHttp fh = new FinalHttp();
        // Sends token and news_id; the server decides whether this means like or unlike, and the
        // local flag simply flips on code 0.
        fh.post(Port.newsGoods, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        item.zan = !item.zan;
                        if (item.zan) {
                            // goods_count is kept as a string, so it is parsed, changed by one and
                            // turned back: "5" becomes "6" on like and "4" on unlike.
                            int a = Integer.parseInt(item.goods_count) + 1;
                            item.goods_count = a + "";
                        } else {
                            int a = Integer.parseInt(item.goods_count) - 1;
                            item.goods_count = a + "";
                        }

                        myFriendDynamicAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Asks for confirmation first; only the confirm button sends the delete, and cancel just
     * closes the dialog.
     */
    public static void del(final int positoin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextt);
        builder.setMessage("你确定要删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                delnews(positoin);
                dialog.cancel();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();

    }

    /**
     * Written on every delnews call. The success handler removes the row that its own call was
     * for, not the row at this index.
     */
    private static int pos;

    public static void delnews(final int positoin) {
        pos = positoin;
        // Capturing the entry here lets the reply remove the right row even if the list has
        // changed meanwhile.
        final FriendTrends item = list_dynamic_name.get(positoin);
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("news_id", list_dynamic_name.get(positoin).id);

        System.out.println("params===" + params.toString());
        FinalHttp fh = new FinalHttp();
        // Posts token and news_id; on code 0 the row is removed locally and the adapter notified,
        // with no refetch.
        fh.post(Port.delnews, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        list_dynamic_name.remove(item);
                        myFriendDynamicAdapter.notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        // Same reset as onResume without the progress dialog, and load-more is re-enabled since an
        // earlier last page may have turned it off.
        list_dynamic_name.clear();
        if (myFriendDynamicAdapter != null) {
            myFriendDynamicAdapter.notifyDataSetChanged();
        }
        page = 1;
        lv_dongtai.setPullLoadEnable(true);
        newsList(page);

    }

    @Override
    public void onLoadMore() {
        if (pageNumber != null) {
            // countpage must be non-empty to be parsed; for example with countpage "3", page 2
            // leads to a page 3 request while page 3 turns load-more off.
            if (pageNumber.getCountpage() != null && ("").equals(pageNumber.getCountpage()) == false) {
                if (Integer.valueOf(pageNumber.getCountpage()) > page) {
                    list_dynamic_namemore.clear();
                    page++;
                    newsList(page);
                } else {
                    lv_dongtai.setPullLoadEnable(false);
                }
            }
        }
    }
}
