/*
 * Shows a country list for picking a dialing code and returns the choice to the caller. Launched
 * for result with CHOOSECOUNTRY, it sets up a RecyclerView backed by the list field and requests
 * country codes. The reply arrives through onEventMainThread, where handleCountryData adds title
 * rows before it is appended to that list. Tapping a row returns its country code as the
 * "areaNumber" extra with RESULT_OK.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Country;
import com.pelletia.maomeng.domain.response.CountryRes;
import com.pelletia.maomeng.ui.adpter.ChooseCountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity {

    /**
     * Callers match this request code in onActivityResult to read the "areaNumber" extra.
     */
    public static final int CHOOSECOUNTRY = 22;    //请求码

    @Bind(R.id.recycler_country)
    RecyclerView mRecyclerView;

    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Shared by reference with the adapter, so rows are added to it in place and then announced
     * with a notify call.
     */
    private List<Country> list = new ArrayList<>();

    private ChooseCountryAdapter mAdapter;

    public static void gotoChooseCountryActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseCountryActivity.class), CHOOSECOUNTRY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new ChooseCountryAdapter(list, onClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // The request is asynchronous; the list stays empty until handle processes the reply.
        ApiClient.getInstance(this).getCountryCodes(getClass());
    }

    private ChooseCountryAdapter.OnClickListener onClickListener = new ChooseCountryAdapter.OnClickListener() {
        @Override
        public void onClick(int index, View v) {
            // The launching intent is reused to carry the result back.
            Intent intent = ChooseCountryActivity.this.getIntent();
            // The index is a position in the shared list, which also holds the inserted title
            // rows.
            intent.putExtra("areaNumber", list.get(index).getCountryCode());
            LogUtils.log(">>>>>>>>>>>>>" + list.get(index).getCountryCode());
            setResult(Activity.RESULT_OK, intent);
            ChooseCountryActivity.this.finish();
        }
    };


    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        if (baseEvent.getResponseType() != null) {
            handle(baseEvent);
        }
    }

    private void handle(NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> cls) {
                // Only a successful reply is applied, and its rows are added only when data is
                // non-null.
                if (NetResponseType.isSuccess(object)) {
                    CountryRes countryRes = (CountryRes) object;

                    List<Country> mList = countryRes.getData();
                    if (mList != null) {
                        handleCountryData(mList);
                        list.addAll(mList);
                    }

                    // Announces the whole list, starting at position 0, as newly inserted.
                    mAdapter.notifyItemRangeInserted(0, list.size());
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * Changes the reply list in place, so the field receives it with title rows already inserted.
     */
    private void handleCountryData(List<Country> list) {
        // Every server row becomes type 1, which separates country rows from the type 2 title rows
        // added below.
        for (Country country : list) {
            country.setType(1);
        }

        //类型为2-title
        Country country = new Country();
        country.setType(2);
        country.setTitle("热门国家和地区");
        // A fixed section title goes first, heading the rows that come before the first entry with
        // sort "0".
        list.add(0, country);

        int hot = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 1 && "0".equals(list.get(i).getSort())) {
                hot = i - 1;
                break;
            }
        }

        if (hot == -1) {
            list.remove(0);
        }

        // Keeps the previous first character as it is, not uppercased, for comparison with the
        // next row's raw first character.
        String mLetterTitle = "";
        // Walks the rows with sort "0" and inserts an uppercase letter title wherever the first
        // character of countryId changes. Example: ids "ad", "ae", "br" get a title "A" before
        // "ad" and "B" before "br", growing the list by 2. Grouping follows the server's order, so
        // a letter that reappears later gets another title.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 1 && "0".equals(list.get(i).getSort())) {
                if (!mLetterTitle.equals("" + list.get(i).getCountryId().charAt(0))) {
                    LogUtils.log(">>>>>>>>>>>>>>" + mLetterTitle + ">>>>>>>>>>>" + list.get(i).getCountryId().charAt(0));
                    mLetterTitle = "" + list.get(i).getCountryId().charAt(0);
                    country = new Country();
                    country.setType(2);
                    country.setTitle(mLetterTitle.toUpperCase());
                    list.add(i, country);
                    // Skips past the country row that the insertion shifted to the next position,
                    // so it is not checked twice.
                    i++;
                }
            }
        }
    }
}
