/*
 * Screen listing the cities of one province for the user to pick. The launcher stores the province
 * in a static field and starts the activity with request code 1. onCreate builds the toolbar and a
 * vertical list, then hands the province's cities to the adapter. Tapping a city returns the
 * province and city ids as strings, plus their names, and finishes. Umeng page tracking starts in
 * onResume and ends in onPause.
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
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.CityModel;
import com.pelletia.maomeng.domain.bean.ProvinceModel;
import com.pelletia.maomeng.ui.adpter.AddressCityAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

import java.util.ArrayList;

public class CityActivity extends BaseActivity {
    /**
     * Province whose cities are shown. gotoCityActivityForResult sets it, and it is read in
     * onCreate and on each tap.
     */
    private static ProvinceModel mProvinceModel;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private AddressCityAdapter mAddressCityAdapter;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CityActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CityActivity");
        MobclickAgent.onResume(this);
    }

    public CityActivity() {
        // Sets the inherited pageName label for this screen.
        pageName = "选择地区";
    }

    public static void gotoCityActivityForResult(Activity context, ProvinceModel data) {
        Intent intent = new Intent();
        intent.setClass(context, CityActivity.class);
        context.startActivityForResult(intent, 1);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Storing the province after startActivityForResult works because onCreate runs later on
        // the main thread.
        mProvinceModel = data;
    }

    private void setUpData() {
        ArrayList<CityModel> citylist = mProvinceModel.getCity();
        mAddressCityAdapter = new AddressCityAdapter();
        recycler_view.setAdapter(mAddressCityAdapter);
        mAddressCityAdapter.setOnItemClickListener( new AddressCityAdapter.OnItemClick() {
            @Override
            public void onClick(CityModel city) {
                // Ids are converted to strings because AddressActivity reads them with
                // getStringExtra. The result travels on the launching intent.
                Intent data = getIntent();
                data.putExtra("provinceId", String.valueOf(mProvinceModel.getId()));
                data.putExtra("provinceName", mProvinceModel.getName());
                data.putExtra("cityId", String.valueOf(city.getId()));
                data.putExtra("cityName", city.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mAddressCityAdapter.notifyData(citylist);
    }

    protected void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        recycler_view.setHasFixedSize(false);
    }
    protected void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        // The back arrow finishes without setResult, so the caller gets RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityActivity.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a province there is nothing to list, so the activity finishes before inflating
        // the layout.
        if (mProvinceModel == null) {
            finish();
            return;
        }
        // Reuses the province list layout, which has the toolbar and recycler_view ids that the
        // binder looks up.
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        setUpData();
    }
}
