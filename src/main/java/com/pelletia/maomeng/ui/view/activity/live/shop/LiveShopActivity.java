/*
 * Shows an anchor's shop and hands the chosen goods to the order screen. It loads the room's goods
 * over the network, lets the user raise or lower a quantity for each item, and keeps a running
 * total. onCreate binds the views and sets up the list, then reads the intent extras and requests
 * the goods; the reply arrives in onEventMainThread. The adapter callbacks change counts in
 * listLiveShopItem and call calculatePrice, whose stored price decides whether the pay buttons do
 * anything.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.LiveShopItem;
import com.pelletia.maomeng.domain.response.LiveShopItemRes;
import com.pelletia.maomeng.ui.adpter.LiveShopGoodsRecyclerAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecorationLinear;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveShopActivity extends BaseActivity implements View.OnClickListener {
    private String anchorName, anchorId, roomId;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tv_head_title) TextView tvHeadTitle;
    @Bind(R.id.tv_price) TextView tvPrice;
    @Bind(R.id.tv_pay_anchor) TextView tvPayAnchor;
    @Bind(R.id.tv_pay_myself) TextView tvPayMyself;
    @Bind(R.id.recycler_goods) RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LiveShopGoodsRecyclerAdapter adapterShopGoods;
    /**
     * Holds the goods on screen, and each successful reply replaces the whole list. The adapter
     * callbacks look items up here by position, so they rely on the adapter showing this list in
     * the same order.
     */
    private List<LiveShopItem> listLiveShopItem = new ArrayList<>();

    /**
     * Last total set by calculatePrice. It stays 0 until goods are loaded, so taps on the pay
     * buttons are ignored until then.
     */
    private double price;

    /**
     * Always gives two decimals and at least one integer digit: 25 becomes 25.00 and 0.5 becomes
     * 0.50.
     */
    DecimalFormat df = new DecimalFormat("##0.00");

    /**
     * 主播
     */
    public static final int FLAG_ANCHOR = 0;

    /**
     * 自己
     */
    public static final int FLAG_ME = 1;

    private LiveShopGoodsRecyclerAdapter.OnClickListener onClickListener = new LiveShopGoodsRecyclerAdapter.OnClickListener() {
        @Override
        public void onClickAdd(View view, int position, TextView textView) {
            LiveShopItem liveShopItem = listLiveShopItem.get(position);
            // Quantity is capped at 999. A tap at the cap changes nothing, not even the total.
            if (liveShopItem.getCount() < 999) {
                liveShopItem.setCount(liveShopItem.getCount() + 1);
                textView.setText("" + liveShopItem.getCount());

                calculatePrice();
            }
        }

        @Override
        public void onClickReduce(View view, int position, TextView textView) {
            LiveShopItem liveShopItem = listLiveShopItem.get(position);
            // Quantity never goes below zero, and a tap at zero is ignored.
            if (liveShopItem.getCount() > 0) {
                liveShopItem.setCount(liveShopItem.getCount() - 1);
                textView.setText("" + liveShopItem.getCount());

                calculatePrice();
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            LiveShopItem liveShopItem = listLiveShopItem.get(position);

            ArrayList<String> imagesUrl = new ArrayList<String>();
            for (int i = 0; i < liveShopItem.getImages().size(); i++) {
                imagesUrl.add(liveShopItem.getImages().get(i).getUrl());
            }

            imageBrower(LiveShopActivity.this, imagesUrl, null, null);
        }
    };

    /**
     * Sums price times count over every item, then refreshes the total label and the pay button
     * styles. Prices are strings read with Double.parseDouble, so a price that is not a number
     * throws NumberFormatException. Example: an item at "12.5" with count 2 plus an item at "3"
     * with count 0 gives 25, shown as 25.00 after the label prefix.
     */
    private void calculatePrice() {
        float price1 = 0;
        for (LiveShopItem liveShopItem : listLiveShopItem) {
            double count = liveShopItem.getCount();
            price1 += Double.parseDouble(liveShopItem.getPrice()) * count;
        }

        price = price1;

        // A total of zero or less gives both pay buttons the plain border drawable and white text
        // on the pay-myself button. Any positive total switches them to their selector drawables
        // and orange text.
        if (price <= 0) {
            tvPayMyself.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_live_shop_pay));
            tvPayAnchor.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_live_shop_pay));
            tvPayMyself.setTextColor(0xffffffff);
        } else {
            tvPayMyself.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_buy_myself));
            tvPayAnchor.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_confirm_order_pay));
            tvPayMyself.setTextColor(0xfff5a100);
        }

        // A zero total is written as a bare 0 instead of going through df, so it shows 0 and not
        // 0.00.
        if (price1 == 0) {
            tvPrice.setText("合计: ¥ 0");
        } else {
            tvPrice.setText("合计: ¥ " + df.format(price1));
        }
    }

    @Override
    @OnClick({R.id.tv_pay_anchor, R.id.tv_pay_myself})
    public void onClick(View v) {
        // The two cases differ only in the flag. When the total is positive, each passes roomId,
        // anchorId and only the items with a count above zero to the order screen, and FLAG_ANCHOR
        // or FLAG_ME tells that screen which button was used.
        switch (v.getId()) {
            case R.id.tv_pay_anchor:
                if (price > 0) {

                    ArrayList<LiveShopItem> listLiveShopItem1 = new ArrayList<LiveShopItem>();
                    for (LiveShopItem liveShopItem : listLiveShopItem) {
                        if (liveShopItem.getCount() > 0) {
                            listLiveShopItem1.add(liveShopItem);
                        }
                    }

                    ConfirmOrderActivity.gotoConfirmOrderActivityForResult(LiveShopActivity.this, FLAG_ANCHOR, listLiveShopItem1, roomId, anchorId);
                }
                break;
            case R.id.tv_pay_myself:

                if (price > 0) {
                    ArrayList<LiveShopItem> listLiveShopItem1 = new ArrayList<LiveShopItem>();
                    for (LiveShopItem liveShopItem : listLiveShopItem) {
                        if (liveShopItem.getCount() > 0) {
                            listLiveShopItem1.add(liveShopItem);
                        }
                    }

                    ConfirmOrderActivity.gotoConfirmOrderActivityForResult(LiveShopActivity.this, FLAG_ME, listLiveShopItem1, roomId, anchorId);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the image viewer at index 0 with looping on. Names and times may be null, which is
     * what the item click passes.
     */
    protected static void imageBrower(Context context,
                                      ArrayList<String> urls, ArrayList<String> name,
                                      ArrayList<String> time) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_names", name);
        intent.putExtra("image_times", time);
        intent.putExtra("image_index", 0);
        intent.putExtra("is_loop", true);
        context.startActivity(intent);
    }

    /**
     * Entry point for this screen. initData reads back the three extras set here, so their keys
     * must match.
     */
    public static void gotoLiveShopActivity(Activity activity, String anchorName, String anchorId, String roomId) {
        Intent intent = new Intent(activity, LiveShopActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("anchorName", anchorName);
        intent.putExtra("roomId", roomId);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shop);
        // Views must be bound before initView uses them. initView must also create the adapter
        // before initData requests goods, because the reply's handler refreshes that adapter.
        initSdk();
        initView();
        initData();
    }

    private void initSdk() {
        ButterKnife.bind(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        initToolBar();
        tvHeadTitle.setText("盟店");

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new SpaceItemDecorationLinear(ScreenUtils2.dpToPx(4f)));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapterShopGoods = new LiveShopGoodsRecyclerAdapter(onClickListener);
        mRecyclerView.setAdapter(adapterShopGoods);
    }

    private void initData() {
        anchorName = getIntent().getStringExtra("anchorName");
        anchorId = getIntent().getStringExtra("anchorId");
        roomId = getIntent().getStringExtra("roomId");
        // Replaces the fixed title set in initView. If the anchorName extra is missing, string
        // concatenation turns it into null followed by the suffix.
        tvHeadTitle.setText(anchorName + "的盟店");
        getData();
    }

    private void getData() {
        ApiClient.getInstance(this).getRoomGoods(LiveShopActivity.this.getClass(), anchorId, 0);
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        // Only replies whose bean class is LiveShopItemRes are handled here. Other events get only
        // the superclass handling above.
        if (netEvent.getBeanClass() == LiveShopItemRes.class) {
            handleData(netEvent);
        }
    }

    private void handleData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object resObj, Class<? extends NetResponseType> classType) {
                if (NetResponseType.isSuccess(resObj)) {
                    LiveShopItemRes liveShopItemRes = (LiveShopItemRes) resObj;
                    // Counts are reset to zero because the selection exists only on this screen.
                    // calculatePrice then returns the total and the button styles to their empty
                    // state.
                    listLiveShopItem = liveShopItemRes.getData();
                    for (LiveShopItem liveShopItem : listLiveShopItem) {
                        liveShopItem.setCount(0);
                    }
                    adapterShopGoods.refresh(listLiveShopItem);
                    calculatePrice();
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, closes this screen and reports OK to its own
        // caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
