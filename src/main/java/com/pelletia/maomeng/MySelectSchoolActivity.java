/*
 * Loads every school once from the server into allSchool and lists the ones whose names contain
 * the search text. A tap hands the chosen school's id and name back to the caller and closes the
 * screen. When the load succeeds, the callback fills allSchool and then calls filter with an empty
 * string, so every school shows. Each later edit of the search box calls filter again over that
 * same master list. shown and the adapter's names are always rebuilt together, so a row position
 * indexes shown directly.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.bean.School;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校: all universities (Port.checkSchool with update=2, as MyPopupSelectSchool reads them), filtered by
 * the search box; a tap returns "university_id" and "university_name" with RESULT_OK.
 */
public class MySelectSchoolActivity extends BaseActivity {
    /**
     * The full list from the server, filled once in onSuccess and never narrowed by the search.
     */
    private final List<School> allSchool = new ArrayList<School>();
    /**
     * The schools now listed, in the same order as the adapter's rows; onItemClick reads it by row
     * position, so it must only change alongside the adapter, as it does in filter.
     */
    private final List<School> shown = new ArrayList<School>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_select_school);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_select_school));
        ListView lv_school = (ListView) findViewById(R.id.lv_school);
        // A fresh ArrayList is passed so that filter's clear and add can change the rows.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_school.setAdapter(adapter);
        lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position is valid in shown because filter adds each match to shown and to the
                // adapter in the same step.
                data.putExtra("university_id", shown.get(position).un_id);
                data.putExtra("university_name", shown.get(position).name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        ((EditText) findViewById(R.id.search_school)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are dropped, so a query of only spaces becomes "" and lists
                // every school.
                filter(s.toString().trim());
            }
        });
        load();
    }

    private void load() {
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("update", "2");
        // The reply is read only on success; a network failure just shows the error toast and
        // leaves the list empty.
        finalHttp.post(Port.checkSchool, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                dismissLoading();
                Toast.makeText(MySelectSchoolActivity.this, R.string.old_net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // A non-zero code shows the server's msg and leaves allSchool unfilled.
                    if (json.getInt("code") != 0) {
                        Toast.makeText(MySelectSchoolActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // id and name are required, since getString throws into the catch below;
                        // province and city fall back to "" through optString, and the other two
                        // fields are always "".
                        allSchool.add(new School(o.getString("id"), o.getString("name"), o.optString("province"), "",
                                o.optString("city"), ""));
                    }
                    // String.contains("") is true for every name, so this first pass shows all
                    // schools.
                    filter("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Case-sensitive substring match over allSchool; e.g. names "北京大学" and "清华大学" with words "北京"
     * leave one row in both shown and the adapter.
     */
    private void filter(String words) {
        shown.clear();
        adapter.clear();
        for (School s : allSchool) {
            if (s.name.contains(words)) {
                shown.add(s);
                adapter.add(s.name);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
