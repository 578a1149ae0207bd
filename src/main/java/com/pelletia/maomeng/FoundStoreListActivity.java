/*
 * Shows a list of shops that is loaded once, when the screen opens. getSchool stores the school in
 * static fields, so a choice made elsewhere carries over to every later opening of this screen
 * until getSchool is called again. onCreate reads those fields for the title and for the
 * university_id parameter. The adapter wraps stores, which the GET callback refills in place.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.FoundStoreListAdapter;
import com.pelletia.maomeng.bean.Store;
import com.pelletia.maomeng.myview.BaseActivity;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops (the list the discover page shows in part) of the school picked last in MyPopupSelectSchool
 * (getSchool), all of them while none is picked. Tapping a shop opens its page (FoundStoreListAdapter).
 */
public class FoundStoreListActivity extends BaseActivity {
    private static String schoolName;
    private static String schoolId;
    private final List<Store> stores = new ArrayList<Store>();
    private FoundStoreListAdapter adapter;

    public static void getSchool(String school, String un_id) {
        schoolName = school;
        schoolId = un_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        // While no school has been picked, the title falls back to 店铺.
        setTitle(schoolName == null ? "店铺" : schoolName);
        adapter = new FoundStoreListAdapter(this, stores);
        list.setAdapter(adapter);
        AjaxParams params = new AjaxParams();
        params.put("university_id", schoolId);
        finalHttp.get("http://shop.example/index.php/Home/Interface/get_all_shops/", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // The body is read as a JSON array of Store; a body Gson cannot parse throws
                    // before the list is touched and is only logged.
                    List<Store> got = new Gson().fromJson(t, new TypeToken<List<Store>>() {
                    }.getType());
                    // Clearing and refilling the same list object keeps the adapter pointed at the
                    // current data.
                    stores.clear();
                    stores.addAll(got);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
