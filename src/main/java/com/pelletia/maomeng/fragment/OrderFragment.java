/*
 * Lists the orders of one status in a ListView, fetched ten per page from the shop interface and
 * appended when the user scrolls to the footer, with swipe-to-refresh and a broadcast-triggered
 * reload. The int given to newInstance serves two roles: it is the order_status sent with each
 * request and the suffix of the broadcast action the fragment listens for while resumed. Every
 * load goes through getOrders, which sends the current page. A reload of 1 replaces the order list
 * and 0 appends to it, while the shared isRefreshFootIng flag keeps scroll and swipe loads from
 * overlapping.
 */
package com.pelletia.maomeng.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.OrderDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.OrderLvAdapter;
import com.pelletia.maomeng.bean.Order;
import com.pelletia.maomeng.listener.ListviewScrollListener;
import com.pelletia.maomeng.listener.impl.ListviewIScrollListener;
import com.pelletia.maomeng.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class OrderFragment extends BaseFragment {
    private static final String ARG_NUM = "num";
    private List<String> phones;
    /**
     * Backs orderLvAdapter, so each change is followed by notifyDataSetChanged; list item
     * positions index into it.
     */
    private List<Order> orders;
    private List<Order> orderLists;
    /**
     * Page size of 10; a response shorter than this marks the end of the data.
     */
    private int limit;
    private int skip;
    /**
     * One-based page number for the next request. It is reset to 1 for a reload and increased only
     * after a successful response.
     */
    private int page;
    private View footView;
    private OrderLvAdapter orderLvAdapter;
    private ListviewScrollListener listviewScrollListener;
    private ProgressBar pbInit;
    private int order_status;
    private MyReceiver myReceiver;
    private IntentFilter intentFilter;
    private int num;
    private SwipeRefreshLayout swipeLayout;
    private ListView lv;
    /**
     * True from the moment a request starts until its success or failure callback runs; scroll and
     * swipe loads return early while it is set.
     */
    private boolean isRefreshFootIng;
    /**
     * Passes num through the arguments Bundle, so onCreate can read it back when the fragment is
     * recreated.
     */
    public static OrderFragment newInstance(int num) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            num = getArguments().getInt(ARG_NUM);
        } else {
            // Without arguments the fragment falls back to status 1.
            num = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, null);
        pbInit = (ProgressBar) rootView.findViewById(R.id.pbInit);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        lv = (ListView) rootView.findViewById(R.id.lv);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.list_foot, null);
        lv.addFooterView(footView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orders = new ArrayList<Order>();
        isRefreshFootIng = false;
        limit = 10;
        skip = 0;
        page = 1;
        phones = new ArrayList<String>();
        orderLists = new ArrayList<Order>();
        order_status = this.num;

        // The action string depends on num, so each status instance reacts only to its own
        // broadcast.
        myReceiver = new MyReceiver();
        intentFilter = new IntentFilter(
                "com.hmkcode.android.USER_ACTION" + num);
        initOrders();

        // Initial load: the progress bar replaces the list until the first response, and the flag
        // is set so a scroll or swipe cannot start a second request meanwhile. Reload 0 suffices
        // here because orders is still empty.
        isRefreshFootIng = true;
        pbInit.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);
        getOrders(0);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void initOrders() {
        orderLvAdapter = new OrderLvAdapter(getActivity(), orders, finalBitmap, finalHttp, num);
        lv.setAdapter(orderLvAdapter);

        // Transparent dividers 5 dp high act as spacing between rows.
        lv.setDivider(new ColorDrawable(0x00000000));
        lv.setDividerHeight(Utils.dip2px(getActivity(), 5));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer view is not an order
                if (position >= orders.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order", (Serializable) orders.get(position));
                getActivity().startActivity(intent);
            }
        });
        listviewScrollListener = new ListviewScrollListener(lv, listviewIScrollListener, isRefreshFootIng);
        lv.setOnScrollListener(listviewScrollListener);

        swipeLayout.setOnRefreshListener(new SwipeRefresh());
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    ListviewIScrollListener listviewIScrollListener = new ListviewIScrollListener() {

        @Override
        public void unLoadView() {

        }

        @Override
        public void loadView() {
            // isFoot is set once a page comes back shorter than limit, so no further pages are
            // requested after the last one.
            if (isRefreshFootIng || isFoot) {
                return;
            }
            isRefreshFootIng = true;
            footView.setVisibility(View.VISIBLE);
            // Reload 0 appends the next page, because page was already advanced by the previous
            // success.
            getOrders(0);
        }
    };

    class SwipeRefresh implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A swipe during a running load is ignored; that load's callback still stops the swipe
            // indicator with setRefreshing(false).
            if (isRefreshFootIng) {
                return;
            }
            isRefreshFootIng = true;
            footView.setVisibility(View.GONE);
            page = 1;
            // Reload 1 makes the success callback clear orders before adding page 1, so the list
            // is replaced rather than extended.
            getOrders(1);
        }

    }

    /**
     * Unlike the swipe handler, this skips the isRefreshFootIng check, so each broadcast starts a
     * new page-1 request.
     */
    public void refreshOrders() {
        isRefreshFootIng = true;
        footView.setVisibility(View.GONE);
        page = 1;
        getOrders(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // fragment is resumed; each register is paired with exactly one unregister.
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Set when the last response held fewer than limit orders; loadView checks it.
     */
    private boolean isFoot = false;

    public void getOrders(final int reload) {
        String request = "http://shop.example/index.php/Home/Interface/get_orders_mm/";
        System.out.println(request);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("pagesize", "" + limit);
        ajaxParams.put("pageno", "" + page);
        ajaxParams.put("order_status", "" + order_status);


        finalHttp.post(request, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    System.out.println(t);
                    List<Order> orderList = gson.fromJson(t, new TypeToken<List<Order>>() {
                    }.getType());
                    if (reload == 1)
                        orders.clear();
                    for (int i = 0; i < orderList.size(); i++) {
                        Order order = orderList.get(i);
                        orders.add(order);
                    }

                    orderLvAdapter.notifyDataSetChanged();

                    // Advancing only on success means a failed request leaves page unchanged, so
                    // the next load retries the same page. Example with limit 10: page 2 returns
                    // 10 orders, so page becomes 3 and isFoot stays false. Page 3 then returns 4,
                    // so page becomes 4 and isFoot turns true.
                    page++;
                    if (orderList.size() == limit) {
                        isFoot = false;
                    } else {
                        isFoot = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Reached whether or not parsing threw, so the loading flag and indicators are
                // always reset and later loads are not blocked.
                isRefreshFootIng = false;
                pbInit.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                footView.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // On failure, orders and page are left as they were; only the loading state and
                // indicators are reset.
                isRefreshFootIng = false;
                pbInit.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                footView.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Triggered by the status-specific action registered in onResume; it shows num as a toast and
     * reloads page 1.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            toast(num + "");
            refreshOrders();
        }
    }

}
