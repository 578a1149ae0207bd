/*
 * Lets the user pick a province and then a city, and returns both to the caller. onCreate binds
 * the views and prepares the list, then requests the provinces. The reply arrives in
 * onEventMainThread and fills a new adapter whose item click opens the city screen for that
 * province. When that screen comes back OK with request code 1, its province and city ids and
 * names are returned through this activity's own intent. Page start and end are reported to Umeng
 * analytics in onResume and onPause.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ProvinceModel;
import com.pelletia.maomeng.domain.response.ProvinceRes;
import com.pelletia.maomeng.ui.adpter.AddressProvinceAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 省份
 */
public class ProvinceActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    private AddressProvinceAdapter mAddressProvinceAdapter;

    public ProvinceActivity() {
        pageName = "选择地区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        setUpData();
    }

    protected void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(false);
    }

    private void setUpData() {
        ApiClient.getInstance(this).getProvinces(this, ProvinceActivity.class);
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Events with no response type are dropped before the class check. Unlike
        // LiveShopActivity, this handler does not call the superclass.
        if (netEvent.getResponseType() == null) return;
        if (netEvent.getBeanClass() == ProvinceRes.class) {
            handleData(netEvent);
        }
    }

    private void handleData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object resObj, Class<? extends NetResponseType> classType) {
                ProvinceRes provinceRes = (ProvinceRes) resObj;
                if (provinceRes.getCode() == NetResponseType.SUCCESS) {
                    ArrayList<ProvinceModel> provinceList = provinceRes.getData();
                    // Every successful reply creates a new adapter and click listener, replacing
                    // any previous adapter on the list.
                    mAddressProvinceAdapter = new AddressProvinceAdapter();
                    recycler_view.setAdapter(mAddressProvinceAdapter);
                    mAddressProvinceAdapter.setOnItemClickListener(new AddressProvinceAdapter.OnItemClick() {
                        @Override
                        public void onClick(ProvinceModel model) {
                            CityActivity.gotoCityActivityForResult(ProvinceActivity.this, model);
                        }
                    });
                    mAddressProvinceAdapter.notifyData(provinceList);
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("ProvinceActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProvinceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1 and OK are handled; any other result leaves this screen
        // open. The intent that started this screen is reused as the result, so it carries the
        // chosen values back to the caller.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = getIntent();
            intent.putExtra("provinceId", data.getStringExtra("provinceId"));
            intent.putExtra("provinceName", data.getStringExtra("provinceName"));
            intent.putExtra("cityId", data.getStringExtra("cityId"));
            intent.putExtra("cityName", data.getStringExtra("cityName"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Starts the picker with request code 0, so the caller receives the chosen province and city
     * in onActivityResult under that code. It also plays the push_left_in and push_left_out
     * animations.
     */
    public static void gotoProvinceActivityForResult(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ProvinceActivity.class);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
