/*
 * Shows the tracking history of one shipment. gotoExpressMsgActivity packs the carrier name and
 * waybill id into the intent. onCreate binds the views, and initData reads the values back, sets
 * up the list and requests tracking data only when both values are present. The reply arrives as a
 * NetEvent on onEventMainThread and is filtered by API address. handleData then refills the shared
 * listOrderExpress that the adapter displays, while isNoData switches between the list and the
 * empty-state panel.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.OrderExpress;
import com.pelletia.maomeng.domain.response.OrderExpressRes;
import com.pelletia.maomeng.ui.adpter.ExpressMsgAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressMsgActivity extends BaseActivity {
    @Bind(R.id.recycler_express_msg)
    RecyclerView mRecycler;
    @Bind(R.id.tv_express_name)
    TextView tvExpressName;
    @Bind(R.id.tv_express_id)
    TextView tvExpressId;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rl_no_express_msg)
    RelativeLayout rlNoExpressMsg;
    private ExpressMsgAdapter mAdapter;
    private String expressName;
    private String expressId;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Parameters come id first, then name, but both extras are stored by key, so callers only need
     * to keep the argument order right.
     */
    public static void gotoExpressMsgActivity(Context context,String expressId,String expressName){
        Intent intent = new Intent(context,ExpressMsgActivity.class);
        intent.putExtra("expressName",expressName);
        intent.putExtra("expressId",expressId);
        context.startActivity(intent);
    }

    /**
     * This same list instance is handed to the adapter in initData, so handleData must change it
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<OrderExpress> listOrderExpress = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_msg);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        expressName = getIntent().getStringExtra("expressName");
        expressId = getIntent().getStringExtra("expressId");

        // The header is hidden only when both values are empty; with just one present it still
        // shows.
        if(TextUtils.isEmpty(expressName) && TextUtils.isEmpty(expressId)){
            rlTop.setVisibility(View.GONE);
        }else {
            rlTop.setVisibility(View.VISIBLE);
        }

        tvExpressName.setText(expressName);
        tvExpressId.setText("运单号 : " + expressId);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new ExpressMsgAdapter(listOrderExpress,ExpressMsgActivity.this);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        // A request needs both values. For example, name "X" with an empty id shows the header,
        // sends nothing and falls through to the empty-state panel.
        if(!TextUtils.isEmpty(expressId) && !TextUtils.isEmpty(expressName)) {
            ApiClient.getInstance(this).getExpressInfo(getClass(),expressName, expressId);
        }else {
            isNoData(true);
        }
    }


    @OnClick({
            R.id.img_back
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Only events from the tracking endpoint are handled here; all others get just the base
        // class handling above.
        if (event.getApi().equals("https://store.example/mall-service/api/v1/kuaidi/info")) {
            handleData(event);
        }
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                // A failed response shows the empty state, while a successful one with null data
                // leaves the views exactly as they were.
                if(NetResponseType.isSuccess(object)){
                    List<OrderExpress> data = ((OrderExpressRes) object).getData();
                    if(data != null){
                        listOrderExpress.clear();
                        listOrderExpress.addAll(data);
                        // After clearing, every entry is announced as newly inserted from position
                        // 0; three records give the range 0 to 2.
                        mAdapter.notifyItemRangeInserted(0,listOrderExpress.size());
                        if(data.size() > 0){
                            isNoData(false);
                        }else {
                            isNoData(true);
                        }
                    }
                }else {
                    isNoData(true);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Exactly one of the list and the empty-state panel is visible after each call: true shows the
     * panel, false shows the list.
     */
    private void isNoData(boolean isNoData){
        if(isNoData){
            mRecycler.setVisibility(View.GONE);
            rlNoExpressMsg.setVisibility(View.VISIBLE);
        }else {
            mRecycler.setVisibility(View.VISIBLE);
            rlNoExpressMsg.setVisibility(View.GONE);
        }
    }
}
